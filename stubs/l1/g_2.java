// Stand-in for Nearby's payload transfer update (Play services, not served here).
package l1;

public final class g_2 {
}
