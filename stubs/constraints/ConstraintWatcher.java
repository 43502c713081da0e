// Stand-in for WorkManager's constraint controller: the tracker's last state and the callback told of it.
package constraints;

public class ConstraintWatcher {
    public Callback callback;
    public Object currentValue;

    public interface Callback {
        void onStateChanged(ConstraintWatcher watcher, Object state);
    }

    public void updateCallback(Callback callback, Object state) {
        if (callback != null) {
            callback.onStateChanged(this, state);
        }
    }
}
