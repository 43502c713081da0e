/*
 * Acts on the accept or cancel button of the connection dialog that ConnectionLifecycleListener
 * builds for a bingo75 screen, answering the pending nearby request from endpointId.
 */
package app.callback;

import android.content.DialogInterface;

import com.solrotec.tambolahost.bingo75;

/**
 * These are the bingo75 connection dialog buttons. type 0 hands endpointId and payloadHandler to
 * acceptConnection, and any other type hands endpointId alone to rejectConnection.
 */
public final class BingoDialogListener implements DialogInterface.OnClickListener {

    /**
     * owner.owner must be a bingo75, so the lifecycle listener has to be built with kind 1. Any
     * other screen makes the cast throw ClassCastException.
     */
    public final ConnectionLifecycleListener owner;
    public final String endpointId;
    public final int type;

    public BingoDialogListener(ConnectionLifecycleListener owner, String endpointId, int caseNumber) {
        this.type = caseNumber;
        this.owner = owner;
        this.endpointId = endpointId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                bingo75 bingo = (bingo75) owner.owner;
                // The client is fetched from ConnectionsProvider for the activity each time, not
                // read from bingo.connectionsClient.
                nearby.ConnectionsClient connectionsClient = connections.ConnectionsProvider.getClient(bingo);
                // Payloads on the accepted connection go to bingo.payloadHandler.
                connectionsClient.acceptConnection(endpointId, bingo.payloadHandler);
                break;
            }
            default: {
                bingo75 bingo = (bingo75) owner.owner;
                nearby.ConnectionsClient connectionsClient = connections.ConnectionsProvider.getClient(bingo);
                connectionsClient.rejectConnection(endpointId);
            }
        }
    }
}
