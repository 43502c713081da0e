// Stand-in for Play services' Nearby feature lists (not served here).
package nearby;

public final class NearbyFeatures {
    public static final String[] ADVERTISING_FEATURES = {"advertising"};
    /** Given to a remote.EndpointCall, it disconnects every endpoint. */
    public static final String[] DISCONNECT_FEATURES = {"disconnect"};
}
