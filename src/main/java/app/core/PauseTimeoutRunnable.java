/*
 * Fires when a paused activity stays paused past the delay set by ActivityStateRunnable. It does
 * no work on the handler's thread, but moves the follow-up to the service's worker.
 */
package app.core;

import hooks.PauseTracker;
import tasks.IndexedTask;

public final class PauseTimeoutRunnable implements Runnable {
    public final PauseTracker owner;
    /**
     * Wall-clock milliseconds when the pause was handled, kept apart from the activity's own
     * timestamp in activityTime.
     */
    public final long pausedAt;
    public final long activityTime;

    public PauseTimeoutRunnable(PauseTracker owner, long pausedAt, long activityTime) {
        this.owner = owner;
        this.pausedAt = pausedAt;
        this.activityTime = activityTime;
    }

    @Override
    public final void run() {
        TrackingComponent component = (TrackingComponent) this.owner.component;
        ServiceConfigHolder service = component.service;
        Worker worker = service.worker;
        ServiceConfigHolder.ensureRegistered(worker);
        // The follow-up is posted to the worker as an IndexedTask with index 19, wrapping this
        // runnable.
        worker.post(new IndexedTask(this, 19));
    }
}
