// Stand-in for WorkManager's constraint tracking worker: its lock, its constraints-unmet flag and its result future.
package androidx.work.impl.workers;

import futures.PendingFuture;

public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public boolean areConstraintsUnmet;
    public final PendingFuture future = new PendingFuture();
}
