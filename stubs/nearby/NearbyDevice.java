// Stand-in for the Nearby Connections service (Play services, not served here): an in-process medium, one device an activity.
package nearby;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import advertising.ConnectionListener;
import app.callback.EndpointListener;
import app.callback.Holder;
import app.callback.PayloadHandler;
import connection.ConnectionStrategy;
import endpoint.DiscoveredEndpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public final class NearbyDevice {
    /** Every device on the medium. */
    public static final ArrayList<NearbyDevice> DEVICES = new ArrayList<>();
    public static final Random RANDOM = new Random();

    /** A connection, pending or made, as one side sees it. */
    public static final class Link {
        public final NearbyDevice remote;
        public final ConnectionListener listener;
        public PayloadHandler payloads;
        public boolean accepted, connected;

        public Link(NearbyDevice remote, ConnectionListener listener) {
            this.remote = remote;
            this.listener = listener;
        }
    }

    public final Activity activity;
    /** The endpoint id other devices know this one by. */
    public final String id;
    public final ListenerManager listeners = new ListenerManager();
    public String name, advertisedService, discoveredService;
    public ConnectionListener advertiseListener;
    public ConnectionStrategy advertisedStrategy, discoveryStrategy;
    public EndpointListener discoveryListener;
    /** Endpoints reported to discoveryListener and not lost since. */
    public final ArrayList<String> found = new ArrayList<>();
    public final HashMap<String, Link> links = new HashMap<>();

    public NearbyDevice(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    /** The device the activity runs on. */
    public static NearbyDevice of(Activity activity) {
        for (Iterator<NearbyDevice> it = DEVICES.iterator(); it.hasNext(); ) {
            NearbyDevice device = it.next();
            if (device.activity == activity) {
                return device;
            }
            // devices of an earlier application instance (an earlier run) leave the medium
            if (device.activity.getApplication() != activity.getApplication()) {
                it.remove();
            }
        }
        String id;
        do {
            id = Integer.toString(46656 + RANDOM.nextInt(1632960), 36).toUpperCase();
        } while (find(id) != null);
        NearbyDevice device = new NearbyDevice(activity, id);
        DEVICES.add(device);
        return device;
    }

    static NearbyDevice find(String id) {
        for (NearbyDevice device : DEVICES) {
            if (device.id.equals(id) && !device.activity.isDestroyed()) {
                return device;
            }
        }
        return null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void startAdvertising(String name, String serviceId, ConnectionListener listener, ConnectionStrategy strategy) {
        this.name = name;
        advertisedService = serviceId;
        advertiseListener = listener;
        advertisedStrategy = strategy;
        for (NearbyDevice device : new ArrayList<>(DEVICES)) {
            announce(this, device);
        }
    }

    public void stopAdvertising() {
        advertisedService = null;
        advertiseListener = null;
        for (final NearbyDevice device : DEVICES) {
            final EndpointListener listener = device.discoveryListener;
            if (listener != null && device.found.remove(id)) {
                post(() -> {
                    if (device.discoveryListener == listener) listener.onEndpointLost(id);
                });
            }
        }
    }

    public void startDiscovery(String serviceId, EndpointListener listener, ConnectionStrategy strategy) {
        discoveredService = serviceId;
        discoveryListener = listener;
        discoveryStrategy = strategy;
        found.clear();
        for (NearbyDevice device : new ArrayList<>(DEVICES)) {
            announce(device, this);
        }
    }

    public void stopDiscovery() {
        discoveryListener = null;
        found.clear();
    }

    /** Tells seeker of host when host advertises what seeker looks for. */
    static void announce(final NearbyDevice host, final NearbyDevice seeker) {
        final EndpointListener listener = seeker.discoveryListener;
        if (host == seeker || listener == null || host.advertisedService == null || host.activity.isDestroyed()
                || seeker.activity.getApplication() != host.activity.getApplication()
                || !host.advertisedService.equals(seeker.discoveredService)
                || host.advertisedStrategy != seeker.discoveryStrategy || seeker.found.contains(host.id)) {
            return;
        }
        seeker.found.add(host.id);
        final DiscoveredEndpoint info = new DiscoveredEndpoint(host.name, 1);
        post(() -> {
            if (seeker.discoveryListener == listener) listener.onEndpointFound(host.id, info);
        });
    }

    /** Asks the advertising device endpointId to connect; both sides are told with one code. */
    public Status requestConnection(final String name, final String endpointId, final ConnectionListener listener) {
        final NearbyDevice remote = find(endpointId);
        // A request to an endpoint this side is already linked with gives ENDPOINT_UNKNOWN here,
        // where Nearby Connections answers STATUS_ALREADY_CONNECTED_TO_ENDPOINT.
        if (remote == null || remote.advertiseListener == null || links.containsKey(endpointId)) {
            return Status.ENDPOINT_UNKNOWN;
        }
        final String code = String.format("%04d", RANDOM.nextInt(10000));
        final ConnectionListener remoteListener = remote.advertiseListener;
        links.put(endpointId, new Link(remote, listener));
        remote.links.put(id, new Link(this, remoteListener));
        final String remoteName = remote.name;
        post(() -> listener.onConnectionInitiated(endpointId, new ConnectionInfo(remoteName, code)));
        post(() -> remoteListener.onConnectionInitiated(id, new ConnectionInfo(name, code)));
        return Status.SUCCESS;
    }

    /** Accepts a pending connection; once both sides accept they are connected. */
    public Status accept(String endpointId, PayloadHandler payloads) {
        Link link = links.get(endpointId);
        if (link == null || link.accepted) {
            return Status.ENDPOINT_UNKNOWN;
        }
        link.accepted = true;
        link.payloads = payloads;
        Link other = link.remote.links.get(id);
        if (other != null && other.accepted) {
            link.connected = other.connected = true;
            result(link.listener, endpointId, Status.SUCCESS);
            result(other.listener, id, Status.SUCCESS);
        }
        return Status.SUCCESS;
    }

    /** Rejects a pending connection: it fails on both sides. */
    public Status reject(String endpointId) {
        Link link = links.get(endpointId);
        if (link == null || link.connected) {
            return Status.ENDPOINT_UNKNOWN;
        }
        links.remove(endpointId);
        Link other = link.remote.links.remove(id);
        result(link.listener, endpointId, Status.CONNECTION_REJECTED);
        if (other != null) {
            result(other.listener, id, Status.CONNECTION_REJECTED);
        }
        return Status.SUCCESS;
    }

    static void result(final ConnectionListener listener, final String endpointId, final Status status) {
        post(() -> listener.onConnectionResult(endpointId, new Holder(status)));
    }

    /** Sends payload to a connected endpoint; it reaches that side's payload handler. */
    public Status send(String endpointId, final Payload payload) {
        Link link = links.get(endpointId);
        if (link == null || !link.connected) {
            return Status.ENDPOINT_UNKNOWN;
        }
        final NearbyDevice remote = link.remote;
        final Link other = remote.links.get(id);
        post(() -> {
            if (remote.links.get(id) == other && other.payloads != null) other.payloads.onPayloadReceived(id, payload);
        });
        return Status.SUCCESS;
    }

    /** Ends the connection with endpointId; the other side is told. */
    public Status disconnect(String endpointId) {
        Link link = links.remove(endpointId);
        if (link == null) {
            return Status.ENDPOINT_UNKNOWN;
        }
        final Link other = link.remote.links.remove(id);
        if (other != null) {
            if (other.connected) {
                post(() -> other.listener.onDisconnected(id));
            } else {
                result(other.listener, id, Status.CONNECTION_REJECTED);
            }
        }
        return Status.SUCCESS;
    }

    public void disconnectAll() {
        for (String endpointId : new ArrayList<>(links.keySet())) {
            disconnect(endpointId);
        }
    }
}
