// Stand-in for Nearby's payload transfer update (Play services, not served here).
package nearby;

public final class PayloadTransferUpdate {
}
