// Stand-in for the measurement session timer: keeps the last resume time it handled.
package session;

public class SessionTimer {
    public final Object owner;
    public long resumedAt;

    public SessionTimer(Object owner) {
        this.owner = owner;
    }

    public void handleResume(long time, boolean force) {
        resumedAt = time;
    }
}
