// Stand-in for Nearby's connection info (Play services, not served here).
package b0;

public final class e_2 {
    /** The other side's name. */
    public final String b;
    /** The code both sides are shown. */
    public final String c;

    public e_2(String b, String c) {
        this.b = b;
        this.c = c;
    }
}
