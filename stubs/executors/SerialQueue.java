// Stand-in for WorkManager's serial executor: hands its queued tasks to the executor one at a time.
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialQueue {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public SerialQueue(Executor executor) {
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
