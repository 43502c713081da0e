// Stand-in for Nearby's endpoint info (Play services, not served here).
package endpoint;

public final class DiscoveredEndpoint {
    /** The endpoint's name when discovered, the endpoint id in a disconnect request. */
    public final String b;
    /** 1 discovered, 3 a disconnect request. */
    public final int kind;

    public DiscoveredEndpoint(String b, int kind) {
        this.b = b;
        this.kind = kind;
    }
}
