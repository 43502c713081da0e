// Stand-in for Nearby's connection lifecycle listener interface (Play services, not served here).
package advertising;

import app.callback.Holder;
import b0.e_2;

public interface ConnectionListener {
    void onConnectionInitiated(String endpointId, e_2 info);

    void onConnectionResult(String endpointId, Holder result);

    void onDisconnected(String endpointId);
}
