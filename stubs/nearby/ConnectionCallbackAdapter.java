// Stand-in for Play services' Nearby lifecycle callback wrapper (not served here).
package nearby;

import advertising.ConnectionListener;
import app.callback.Holder;

public final class ConnectionCallbackAdapter implements ConnectionListener {
    public final ConnectionsClient client;
    public final ConnectionLifecycleCallback callback;

    public ConnectionCallbackAdapter(ConnectionsClient client, ConnectionLifecycleCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onConnectionInitiated(String endpointId, ConnectionInfo info) {
        callback.onConnectionInitiated(endpointId, info);
    }

    @Override
    public void onConnectionResult(String endpointId, Holder result) {
        callback.onConnectionResult(endpointId, result);
    }

    @Override
    public void onDisconnected(String endpointId) {
        callback.onDisconnected(endpointId);
    }
}
