/*
 * Acts on the accept or cancel button of the connection dialog that ConnectionLifecycleListener
 * builds for a host90, answering the pending request from endpointId.
 */
package app.callback;

import android.content.DialogInterface;

import com.solrotec.tambolahost.host90;

/**
 * These are the host90 connection dialog buttons. type 0 hands endpointId and payloadHandler
 * to acceptConnection, and any other type hands endpointId to rejectConnection.
 */
public final class HostDialogListener implements DialogInterface.OnClickListener{

    /**
     * owner.owner must be a host90, so the lifecycle listener has to be built with a kind other
     * than 0 or 1, or the cast throws.
     */
    public final ConnectionLifecycleListener owner;
    public final String endpointId;
    public final int type;

    public HostDialogListener(ConnectionLifecycleListener owner, String endpointId, int type) {
        this.type = type;
        this.owner = owner;
        this.endpointId = endpointId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type){
            case 0:{
                host90 host = (host90)owner.owner;
                nearby.ConnectionsClient connectionsClient = connections.ConnectionsProvider.getClient(host);
                // Payloads from the accepted player go to host.payloadHandler, and the outcome
                // arrives later in onConnectionResult.
                connectionsClient.acceptConnection(this.endpointId, host.payloadHandler);
                break;
            }
            default:{
                host90 host = (host90)owner.owner;
                nearby.ConnectionsClient connectionsClient = connections.ConnectionsProvider.getClient(host);
                // A rejected request leaves its name in playerNames, and the failure branch of
                // onConnectionResult removes it.
                connectionsClient.rejectConnection(this.endpointId);
                break;
            }
        }

    }
}
