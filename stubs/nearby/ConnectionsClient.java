// Stand-in for Play services' Nearby Connections client (not served here): the calls of one device on the medium.
package nearby;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.l_2;

import app.callback.EndpointListener;
import app.callback.PayloadHandler;
import connection.DiscoverySettings;
import holder.ListenerHandle;
import l1.b_2;
import l1.f;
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

    /** Runs a call built with l_2: a remote.EndpointCall. */
    public CallTask executeCall(int kind, l_2 call) {
        return new CallTask(((EndpointCall) call.d).run(this));
    }

    public ListenerHandle registerListener(Object listener, String type) {
        return new ListenerHandle(listener, type);
    }

    public CallTask startDiscovery(String serviceId, EndpointListener listener, DiscoverySettings settings) {
        listenerManager.handles.put("discovery", listenerManager.createHandle(this, listener, "discovery"));
        device.startDiscovery(serviceId, listener, settings.strategy);
        return new CallTask(Status.SUCCESS);
    }

    /** Accepts the connection with endpointId; its payloads go to handler. */
    public CallTask f(String endpointId, PayloadHandler handler) {
        return new CallTask(device.accept(endpointId, handler));
    }

    /** Rejects the connection with endpointId. */
    public CallTask g(String endpointId) {
        return new CallTask(device.reject(endpointId));
    }

    /** Requests a connection to endpointId under name. */
    public CallTask h(String name, String endpointId, b_2 callback) {
        return new CallTask(device.requestConnection(name, endpointId, new ConnectionCallbackAdapter(this, callback)));
    }

    /** Sends payload to one endpoint. */
    public CallTask i(String endpointId, f payload) {
        return new CallTask(device.send(endpointId, payload));
    }

    /** Sends payload to each endpoint of the list. */
    public CallTask j(List<String> endpointIds, f payload) {
        Status status = Status.SUCCESS;
        for (String endpointId : endpointIds) {
            if (!device.send(endpointId, payload).g()) {
                status = Status.ENDPOINT_UNKNOWN;
            }
        }
        return new CallTask(status);
    }

    /** Stops discovery. */
    public void l() {
        listenerManager.unregister(this, "discovery");
    }

    /** Forgets endpointId on this side. */
    public void n(String endpointId) {
        device.links.remove(endpointId);
    }
}
