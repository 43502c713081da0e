// Stand-in for the measurement engagement timer: its start and last update times, its task and owner.
package com.google.android.gms.measurement.internal;

public class EngagementTimer {
    public long startTime;
    public long lastUpdateTime;
    public Object task;
    public Object owner;
    public long engagedTime;

    // Adds the time since the last update to the engaged time.
    public boolean recordEngagement(boolean force, long now, boolean endOfSession) {
        engagedTime += now - lastUpdateTime;
        lastUpdateTime = now;
        return true;
    }
}
