// Stand-in for WorkManager's constraint tracker: its current state.
package trackers;

public class StateTracker {
    public Object currentState;
}
