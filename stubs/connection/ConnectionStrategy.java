// Stand-in for Nearby's Strategy (Play services, not served here): hosts and players meet only under the same one.
package connection;

public final class ConnectionStrategy {
    /** The one strategy host and players share: one host, many players. */
    public static final ConnectionStrategy STANDARD = new ConnectionStrategy(3);

    public final int topology;

    public ConnectionStrategy(int topology) {
        this.topology = topology;
    }
}
