/*
 * Scheduled task that runs one of two jobs, chosen by kind, on the object passed as target. Kind 0
 * treats the target as an EngagementTimer: it records engagement and reports the time. Every other
 * kind treats it as an UploadComponent and starts processing its queue.
 */
package app.core;

import android.os.SystemClock;

import com.google.android.gms.measurement.internal.EngagementTimer;

public final class DelayedRunnable extends ScheduledTask {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, ServiceHost host, int kind) {
        super(host);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            // TrackingComponent builds a kind-0 instance for its engagement timer, so this branch
            // runs when that timer's delayed task fires.
            case 0:
                EngagementTimer timer = (EngagementTimer) this.target;
                ((TrackingComponent) timer.owner).checkOnWorkerThread();
                TrackingComponent trackingComponent = (TrackingComponent) timer.owner;
                // Engagement is recorded with elapsedRealtime, the same monotonic clock
                // TrackingComponent uses to seed the timer's stamps.
                timer.recordEngagement(false, SystemClock.elapsedRealtime(), false);
                ServiceConfigHolder serviceConfigHolder = trackingComponent.service;
                TimeReporter reporter = serviceConfigHolder.getTimeReporter();
                reporter.report(SystemClock.elapsedRealtime());
                return;
            // The upload path fails through checkActive before it logs or touches the queue.
            default:
                UploadComponent upload = (UploadComponent) this.target;
                upload.checkActive();
                ServiceLogger logger = upload.service.logger;
                ServiceConfigHolder.ensureRegistered(logger);
                logger.verbose.log("Starting upload from DelayedRunnable");
                upload.engine.processQueue();
                return;
        }
    }
}
