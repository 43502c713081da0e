package app.callback;

import android.content.DialogInterface;

import com.solrotec.tambolahost.Ticket;

import k1.a_2;

/**
 * Answers a connection request dialog of a {@link Ticket}: {@code kind} 0
 * accepts the connection with the ticket's payload handler, any other value
 * rejects it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ActivityHolder owner;
    public final String endpointId;
    public final int kind;

    public DialogClickListener(ActivityHolder owner, String endpointId, int kind) {
        this.owner = owner;
        this.endpointId = endpointId;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int button) {
        switch (kind) {
            case 0:
                Ticket ticket = (Ticket) owner.activity;
                a_2.a(ticket).f(endpointId, ticket.firstClickHandler);
                break;
            default:
                a_2.a((Ticket) owner.activity).g(endpointId);
                break;
        }
    }
}
