// Stand-in for WorkManager's delayed work scheduler: hands work to the scheduler it wraps.
package scheduling;

import model.WorkItem;

public class WorkScheduler {
    public static final String TAG = "DelayedWorkTracker";
    public Delegate delegate;

    public interface Delegate {
        void scheduleWork(WorkItem... items);
    }
}
