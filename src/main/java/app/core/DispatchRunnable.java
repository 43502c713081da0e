/*
 * The cases reach into many unrelated owners, such as the measurement engine, the work scheduler,
 * constraint tracking, activity recreation and ad mediation. target and arg are cast to a
 * different type in each case, so a caller must pair the kind with objects of the types that case
 * casts to. Otherwise a ClassCastException is thrown.
 */
package app.core;

import android.app.Application;
import android.util.Log;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.ads.mediation.ironsource.IronSourceMediationAdapter;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import activity.RecreationCallbacks;
import activity.Recreator;
import checks.Checks;
import constraints.ConstraintWatcher;
import executors.SerialQueue;
import futures.PendingFuture;
import hooks.EventHook;
import model.WorkItem;
import rewards.EarnedReward;
import scheduling.WorkScheduler;
import trackers.StateTracker;
import work.RetryResult;
import work.WorkLogger;

// Runs one of several small tasks, chosen by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // Takes the argument first; the flag only tells this constructor apart.
    public DispatchRunnable(Object arg, Object target, int kind, boolean marker) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MeasurementEngine engine = (MeasurementEngine) this.target;
                engine.ensureInitialized();
                engine.getWorker().checkOnWorkerThread();
                // The pending list is created lazily. The runnable is appended and the engine's
                // queue processed right away on the worker thread.
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add((Runnable) this.arg);
                engine.processQueue();
                return;
            case 1:
                EventDispatcher dispatcher = ((AppMeasurementDynamiteService) this.arg).service.eventDispatcher;
                ServiceConfigHolder.ensureAttached(dispatcher);
                dispatcher.checkOnWorkerThread();
                dispatcher.checkReady();
                EventHook current = dispatcher.interceptor;
                EventHook hook = (EventHook) this.target;
                // Setting the same interceptor again is allowed. Replacing a different non-null
                // one fails the requireState check with "EventInterceptor already set."
                if (hook != current) {
                    Checks.requireState("EventInterceptor already set.", current == null);
                }
                dispatcher.interceptor = hook;
                return;
            case 2:
                WorkLogger.get().log(WorkScheduler.TAG, "Scheduling work " + ((WorkItem) this.target).id);
                ((WorkScheduler) this.arg).delegate.scheduleWork(new WorkItem[]{(WorkItem) this.target});
                return;
            case 3:
                // Each watcher gets the tracker's current state and has its callback updated with
                // that value.
                for (ConstraintWatcher watcher : (List<ConstraintWatcher>) this.target) {
                    watcher.currentValue = ((StateTracker) this.arg).currentState;
                    watcher.updateCallback(watcher.callback, watcher.currentValue);
                }
                return;
            case 4:
                // The finally block calls scheduleNext even when the wrapped runnable throws, so
                // one failure does not stall the queue's later tasks.
                SerialQueue queue = (SerialQueue) this.target;
                try {
                    ((Runnable) this.arg).run();
                    return;
                } finally {
                    queue.scheduleNext();
                }
            case 5:
                // Under the worker's lock, unmet constraints complete the future with a
                // RetryResult. Otherwise the future takes its outcome from the target future.
                synchronized (((ConstraintTrackingWorker) this.arg).lock) {
                    if (((ConstraintTrackingWorker) this.arg).areConstraintsUnmet) {
                        ((ConstraintTrackingWorker) this.arg).future.complete(new RetryResult());
                    } else {
                        ((ConstraintTrackingWorker) this.arg).future.completeFrom((PendingFuture) this.target);
                    }
                }
                return;
            case 6:
                ((RecreationCallbacks) this.target).target = this.arg;
                return;
            case 7:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.arg);
                return;
            case 8:
                try {
                    Method method = Recreator.stopWithReason;
                    // The variant that takes a reason string is used when it was found, and the
                    // two-argument one otherwise.
                    if (method != null) {
                        method.invoke(this.target, this.arg, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        Recreator.stopWithoutReason.invoke(this.target, this.arg, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                return;
            default:
                IronSourceMediationAdapter ironSourceMediationAdapter = (IronSourceMediationAdapter) this.arg;
                MediationRewardedAdCallback mediationRewardedAdCallback = ironSourceMediationAdapter.rewardedAdCallback;
                // Nothing happens without a rewarded callback. When there is one, video completion
                // is reported before the earned reward from target.
                if (mediationRewardedAdCallback != null) {
                    mediationRewardedAdCallback.onVideoComplete();
                    ironSourceMediationAdapter.rewardedAdCallback.onUserEarnedReward((EarnedReward) this.target);
                    return;
                }
                return;
        }
    }

}
