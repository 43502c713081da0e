// Stand-in for the measurement engagement timer: start (a) and last update (b) times, its task (c) and owner (d).
package com.google.android.gms.internal.ads;

public class P0_2 {
    public long a;
    public long b;
    public Object c;
    public Object d;
    public long engagedTime;

    // Adds the time since the last update to the engaged time.
    public boolean b(boolean force, long now, boolean endOfSession) {
        engagedTime += now - b;
        b = now;
        return true;
    }
}
