package app.core;

import android.os.SystemClock;

/**
 * Kind 0 fires the engagement timer and reports the time; any other kind starts processing the
 * upload queue.
 */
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
            case 0:
                com.google.android.gms.internal.ads.P0_2 timer = (com.google.android.gms.internal.ads.P0_2) this.target;
                ((TrackingComponent) timer.d).checkOnWorkerThread();
                TrackingComponent trackingComponent = (TrackingComponent) timer.d;
                // elapsedRealtime is read twice, so the two calls may see slightly different
                // values.
                timer.b(false, SystemClock.elapsedRealtime(), false);
                ServiceConfigHolder serviceConfigHolder = trackingComponent.service;
                TimeReporter reporter = serviceConfigHolder.getTimeReporter();
                reporter.report(SystemClock.elapsedRealtime());
                return;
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
