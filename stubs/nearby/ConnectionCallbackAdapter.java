// Stand-in for Play services' Nearby lifecycle callback wrapper (not served here).
package nearby;

import advertising.ConnectionListener;
import app.callback.Holder;
import b0.e_2;
import l1.b_2;

public final class ConnectionCallbackAdapter implements ConnectionListener {
    public final ConnectionsClient client;
    public final b_2 callback;

    public ConnectionCallbackAdapter(ConnectionsClient client, b_2 callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onConnectionInitiated(String endpointId, e_2 info) {
        callback.b(endpointId, info);
    }

    @Override
    public void onConnectionResult(String endpointId, Holder result) {
        callback.c(endpointId, result);
    }

    @Override
    public void onDisconnected(String endpointId) {
        callback.d(endpointId);
    }
}
