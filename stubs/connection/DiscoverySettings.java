// Stand-in for Nearby's discovery options (Play services, not served here).
package connection;

public final class DiscoverySettings {
    public ConnectionStrategy strategy;
}
