// Stand-in for Nearby's endpoint info (Play services, not served here).
package endpoint;

public final class DiscoveredEndpoint {
    /** The endpoint's name when discovered, the endpoint id in a disconnect request. */
    public final String endpointName;
    /** 1 discovered, 3 a disconnect request. */
    public final int kind;

    public DiscoveredEndpoint(String endpointName, int kind) {
        this.endpointName = endpointName;
        this.kind = kind;
    }
}
