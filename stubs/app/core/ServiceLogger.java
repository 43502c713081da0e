// Stand-in for the measurement service's logger: a verbose channel on the platform log.
package app.core;

import android.util.Log;

public class ServiceLogger {
    public final String tag;
    public final Channel verbose = new Channel();

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public final class Channel {
        public void log(String message) {
            Log.v(tag, message);
        }

        public void logValue(Object value, String message) {
            Log.v(tag, message + ": " + value);
        }
    }
}
