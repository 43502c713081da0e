// Stand-in for Nearby's Payload (Play services, not served here): a bytes payload.
package nearby;

public final class Payload {
    public final byte[] bytes;

    public Payload(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Payload fromBytes(byte[] bytes) {
        return new Payload(bytes);
    }
}
