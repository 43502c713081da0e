// Stand-in for the measurement service's delayed task: runs execute on the worker after a delay unless cancelled.
package app.core;

public abstract class ScheduledTask {
    public final ServiceHost host;
    public final Runnable runner = new Runnable() {
        @Override
        public void run() {
            execute();
        }
    };

    public ScheduledTask(ServiceHost host) {
        this.host = host;
    }

    public abstract void execute();

    public void schedule(long delayMillis) {
        host.getWorker().handler.postDelayed(runner, delayMillis);
    }

    public void cancel() {
        host.getWorker().handler.removeCallbacks(runner);
    }
}
