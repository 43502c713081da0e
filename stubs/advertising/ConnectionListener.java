// Stand-in for Nearby's connection lifecycle listener interface (Play services, not served here).
package advertising;

import app.callback.Holder;
import nearby.ConnectionInfo;

public interface ConnectionListener {
    void onConnectionInitiated(String endpointId, ConnectionInfo info);

    void onConnectionResult(String endpointId, Holder result);

    void onDisconnected(String endpointId);
}
