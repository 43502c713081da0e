// Stand-in for Nearby's connection lifecycle callback (Play services, not served here).
package nearby;

import app.callback.Holder;

public abstract class ConnectionLifecycleCallback {
    /** A connection with endpointId was requested by either side. */
    public abstract void onConnectionInitiated(String endpointId, ConnectionInfo info);

    /** Both accepted (success) or either rejected (failure). */
    public abstract void onConnectionResult(String endpointId, Holder result);

    /** The other side disconnected. */
    public abstract void onDisconnected(String endpointId);
}
