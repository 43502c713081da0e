// Stand-in for WorkManager's constraint tracking worker: its lock (g), retry flag (h) and result future (i).
package androidx.work.impl.workers;

import futures.PendingFuture;

public class ConstraintTrackingWorker {
    public final Object g = new Object();
    public boolean h;
    public final PendingFuture i = new PendingFuture();
}
