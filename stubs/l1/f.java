// Stand-in for Nearby's Payload (Play services, not served here): a bytes payload.
package l1;

public final class f {
    public final byte[] c;

    public f(byte[] c) {
        this.c = c;
    }

    public static f a(byte[] bytes) {
        return new f(bytes);
    }
}
