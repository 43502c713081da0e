// Stand-in for the measurement activity pause tracker: its owner and pending timeout.
package hooks;

public class PauseTracker {
    public Object component;
    public Object pendingTask;
}
