// Stand-in for the measurement service as seen by its scheduled tasks: the worker they run on.
package app.core;

public interface ServiceHost {
    Worker getWorker();
}
