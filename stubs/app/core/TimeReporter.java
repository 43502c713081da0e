// Stand-in for the measurement service's receiver of engagement times: keeps the last one.
package app.core;

public class TimeReporter {
    public long lastTime;

    public void report(long time) {
        lastTime = time;
    }
}
