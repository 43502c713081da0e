// Stand-in for Play services' Nearby Connections client (not served here): the calls of one device on the medium.
package nearby;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

import app.callback.EndpointListener;
import app.callback.PayloadHandler;
import connection.DiscoverySettings;
import holder.ListenerHandle;
import remote.EndpointCall;

import java.util.List;

public class ConnectionsClient {
    /** The device this client stands for, shared by every client of its activity. */
    public final NearbyDevice device;
    public final ListenerManager listenerManager;

    public ConnectionsClient(NearbyDevice device) {
        this.device = device;
        this.listenerManager = device.listeners;
    }

    /** Runs a call built with TaskApiCall: a remote.EndpointCall. */
    public CallTask executeCall(int kind, TaskApiCall call) {
        return new CallTask(((EndpointCall) call.call).run(this));
    }

    public ListenerHandle registerListener(Object listener, String type) {
        return new ListenerHandle(listener, type);
    }

    public CallTask startDiscovery(String serviceId, EndpointListener listener, DiscoverySettings settings) {
        // Starting again while already discovering replaces the listener and still succeeds,
        // unlike Nearby Connections, which fails with STATUS_ALREADY_DISCOVERING.
        listenerManager.handles.put("discovery", listenerManager.createHandle(this, listener, "discovery"));
        device.startDiscovery(serviceId, listener, settings.strategy);
        return new CallTask(Status.SUCCESS);
    }

    /** Accepts the connection with endpointId; its payloads go to handler. */
    public CallTask acceptConnection(String endpointId, PayloadHandler handler) {
        return new CallTask(device.accept(endpointId, handler));
    }

    /** Rejects the connection with endpointId. */
    public CallTask rejectConnection(String endpointId) {
        return new CallTask(device.reject(endpointId));
    }

    /** Requests a connection to endpointId under name. */
    public CallTask requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
        return new CallTask(device.requestConnection(name, endpointId, new ConnectionCallbackAdapter(this, callback)));
    }

    /** Sends payload to one endpoint. */
    public CallTask sendPayload(String endpointId, Payload payload) {
        return new CallTask(device.send(endpointId, payload));
    }

    /** Sends payload to each endpoint of the list. */
    public CallTask sendPayload(List<String> endpointIds, Payload payload) {
        Status status = Status.SUCCESS;
        for (String endpointId : endpointIds) {
            if (!device.send(endpointId, payload).isSuccess()) {
                status = Status.ENDPOINT_UNKNOWN;
            }
        }
        return new CallTask(status);
    }

    /** Stops discovery. */
    public void stopDiscovery() {
        listenerManager.unregister(this, "discovery");
    }

    /** Forgets endpointId on this side. */
    public void disconnectFromEndpoint(String endpointId) {
        // Only this side's link is dropped: the other side keeps its link and is not told, unlike
        // Nearby Connections, where the remote endpoint gets onDisconnected.
        device.links.remove(endpointId);
    }
}
