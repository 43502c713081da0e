/*
 * Decides a pending connection request when a dialog button is pressed. The listener is given the
 * endpoint and a fixed kind when it is built. Both branches reach the nearby client through the
 * Ticket held in the owner's owner field.
 */
package app.callback;

import android.content.DialogInterface;

import com.solrotec.tambolahost.Ticket;

import connections.ConnectionsProvider;

/**
 * Answers a connection request dialog of a {@link Ticket}: {@code kind} 0
 * accepts the connection with the ticket's payload handler, any other value
 * rejects it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ConnectionLifecycleListener owner;
    public final String endpointId;
    public final int kind;

    public DialogClickListener(ConnectionLifecycleListener owner, String endpointId, int kind) {
        this.owner = owner;
        this.endpointId = endpointId;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int button) {
        switch (kind) {
            case 0:
                // Accepting passes the ticket's payload handler along, so messages from this
                // endpoint afterwards arrive in that handler.
                Ticket ticket = (Ticket) owner.owner;
                ConnectionsProvider.getClient(ticket).acceptConnection(endpointId, ticket.payloadHandler);
                break;
            default:
                ConnectionsProvider.getClient((Ticket) owner.owner).rejectConnection(endpointId);
                break;
        }
    }
}
