// Stand-in for the IronSource SDK's worker thread (an ad service, not served here).
package com.ironsource.environment.thread;

import android.os.HandlerThread;
import android.os.Looper;

public class WorkerThread {
    public static HandlerThread thread;

    /** The worker thread's looper, started on first use. */
    public static synchronized Looper getLooper() {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("SdkWorker");
            thread.start();
        }
        return thread.getLooper();
    }
}
