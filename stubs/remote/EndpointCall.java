// Stand-in for Play services' Nearby remote call (not served here): a disconnect of one endpoint or of all.
package remote;

import com.google.android.gms.common.api.Status;

import endpoint.DiscoveredEndpoint;
import nearby.ConnectionsClient;
import nearby.NearbyFeatures;

public final class EndpointCall {
    /** A DiscoveredEndpoint to disconnect, or NearbyFeatures.DISCONNECT_FEATURES for all. */
    public final Object arg;
    public final int kind;

    public EndpointCall(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    public Status run(ConnectionsClient client) {
        if (arg == NearbyFeatures.DISCONNECT_FEATURES) {
            client.device.disconnectAll();
            return Status.SUCCESS;
        }
        return client.device.disconnect(((DiscoveredEndpoint) arg).endpointName);
    }
}
