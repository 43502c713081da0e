// Stand-in for Play services' Nearby task listener (not served here): logs a call's outcome.
package nearby;

import android.util.Log;

public final class ClientTaskListener {
    public final ConnectionsClient client;

    public ClientTaskListener(ConnectionsClient client) {
        this.client = client;
    }

    public void onComplete(CallTask task) {
        Log.d("NearbyConnections", "call on " + client.device.id + " ended with status " + task.status.statusCode);
    }
}
