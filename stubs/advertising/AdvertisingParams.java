// Stand-in for Play services' Nearby advertising parameters (not served here).
package advertising;

import holder.ListenerHandle;

public final class AdvertisingParams {
    /** The name discovering players see. */
    public String endpointName;
    /** The service id players discover. */
    public String serviceId;
    /** Handle of the connection lifecycle listener. */
    public ListenerHandle listenerHandle;
    public AdvertiseOptions options;
}
