// Stand-in for Play services' listener registry (not served here): advertising and discovery by tag.
package nearby;

import com.google.android.gms.common.api.Status;
import advertising.AdvertisingParams;
import advertising.AdvertisingRegistration;
import advertising.ConnectionListener;
import holder.ListenerHandle;

import java.util.HashMap;

public final class ListenerManager {
    public final HashMap<String, ListenerHandle> handles = new HashMap<>();

    public ListenerHandle createHandle(ConnectionsClient client, Object listener, String tag) {
        return new ListenerHandle(listener, tag);
    }

    /** Registers the handle and starts advertising with the registration's parameters. */
    public CallTask register(ConnectionsClient client, AdvertisingRegistration registration) {
        // A second registration overwrites the first advertising and still returns SUCCESS, unlike
        // Nearby Connections, which fails with STATUS_ALREADY_ADVERTISING.
        handles.put(registration.handle.tag, registration.handle);
        AdvertisingParams params = registration.params;
        client.device.startAdvertising(params.endpointName, params.serviceId, (ConnectionListener) params.listenerHandle.listener, params.options.strategy);
        return new CallTask(Status.SUCCESS);
    }

    /** Drops the handle under tag and stops what it started. */
    public CallTask unregister(ConnectionsClient client, String tag) {
        if (handles.remove(tag) == null) {
            return new CallTask(Status.ERROR);
        }
        if (tag.equals("advertising")) {
            client.device.stopAdvertising();
        } else if (tag.equals("discovery")) {
            client.device.stopDiscovery();
        }
        return new CallTask(Status.SUCCESS);
    }
}
