package app.core;

/**
 * Applies one change to the owner's pending and current values when run. No locking is done here.
 */
public final class DeferredAssignment
implements Runnable {
    public final int action;
    public final MeasurementTask owner;

    public DeferredAssignment(MeasurementTask measurementTask, int action) {
        this.action = action;
        owner = measurementTask;
    }

    // Action 0 promotes the pending value to the current one; any other action clears the pending value.
    @Override
    public void run() {
        switch (this.action) {
            case 0: {
                // Pending is left as it is, so both fields then refer to the same value.
                owner.current = owner.pending;
                return;
            }
        }
        owner.pending = null;
    }
}
