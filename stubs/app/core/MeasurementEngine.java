// Stand-in for the measurement service's engine: its queue of pending tasks, run in order on the worker.
package app.core;

import java.util.List;

public class MeasurementEngine {
    public final ServiceConfigHolder service;
    public boolean initialized;
    public List<Runnable> pendingTasks;

    public MeasurementEngine(ServiceConfigHolder service) {
        this.service = service;
    }

    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Engine not initialized");
        }
    }

    public Worker getWorker() {
        return service.worker;
    }

    public void processQueue() {
        getWorker().checkOnWorkerThread();
        while (pendingTasks != null && !pendingTasks.isEmpty()) {
            pendingTasks.remove(0).run();
        }
    }
}
