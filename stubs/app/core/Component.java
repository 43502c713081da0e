// Stand-in for the measurement service's base part: its service and the worker-thread check.
package app.core;

public class Component {
    public final ServiceConfigHolder service;

    public Component(ServiceConfigHolder service) {
        this.service = service;
    }

    public void checkOnWorkerThread() {
        service.worker.checkOnWorkerThread();
    }
}
