// Stand-in for the measurement service's holder of its parts (context, config, prefs, logger, worker).
package app.core;

import android.content.Context;
import android.os.Looper;

public class ServiceConfigHolder implements ServiceHost {
    public final Context context;
    public String appId;
    public boolean active;
    public final ServiceLogger logger = new ServiceLogger("FA");
    public final ServiceConfig config = new ServiceConfig();
    public final TimeReporter timeReporter = new TimeReporter();
    public final Worker worker;
    public final PrefsStore prefs;
    public final EventDispatcher eventDispatcher;

    // The worker runs its tasks on the given looper.
    public ServiceConfigHolder(Context context, Looper workerLooper) {
        this.context = context;
        this.worker = new Worker(workerLooper);
        this.prefs = new PrefsStore(this);
        this.eventDispatcher = new EventDispatcher(this);
        this.eventDispatcher.initialize();
    }

    public boolean isActive() {
        return active;
    }

    public TimeReporter getTimeReporter() {
        return timeReporter;
    }

    @Override
    public Worker getWorker() {
        return worker;
    }

    public static void ensureRegistered(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Only null-checks; the real service also throws when the part is not yet initialized.
     */
    public static void ensureStarted(Object part) {
        ensureRegistered(part);
    }

    public static void ensureAttached(Object part) {
        ensureRegistered(part);
    }
}
