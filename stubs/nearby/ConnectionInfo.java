// Stand-in for Nearby's connection info (Play services, not served here).
package nearby;

public final class ConnectionInfo {
    /** The other side's name. */
    public final String endpointName;
    /** The code both sides are shown. */
    public final String authenticationToken;

    public ConnectionInfo(String endpointName, String authenticationToken) {
        this.endpointName = endpointName;
        this.authenticationToken = authenticationToken;
    }
}
