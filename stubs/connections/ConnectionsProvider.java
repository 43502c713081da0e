// Stand-in for Play services' Nearby entry point (not served here): the client of the activity's device.
package connections;

import android.app.Activity;

import nearby.ConnectionsClient;
import nearby.NearbyDevice;

public final class ConnectionsProvider {
    public static ConnectionsClient getClient(Activity activity) {
        return new ConnectionsClient(NearbyDevice.of(activity));
    }
}
