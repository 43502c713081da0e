// Stand-in for the measurement worker's numbered task; code 19 marks the app gone to background after a pause.
package tasks;

import app.core.PauseTimeoutRunnable;
import app.core.TrackingComponent;

public final class IndexedTask implements Runnable {
    public final Object target;
    public final int code;

    public IndexedTask(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 19) {
            TrackingComponent component = (TrackingComponent) ((PauseTimeoutRunnable) target).owner.component;
            component.checkOnWorkerThread();
            component.service.prefs.wentToBackground.setValue(true);
            component.inBackground = true;
        }
    }
}
