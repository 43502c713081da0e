// Stand-in for the measurement service's worker thread: a Handler on the given looper.
package app.core;

import android.os.Handler;
import android.os.Looper;

public class Worker {
    public final Handler handler;

    public Worker(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
