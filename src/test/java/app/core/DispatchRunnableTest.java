/*
 * Drives DispatchRunnable once for each integer selector from 0 to 9, pairing each selector with
 * the two arguments that case expects and checking the side effect the run leaves behind.
 * Collaborators, lambdas and the reflectively invoked stop stubs all record into one static list,
 * which setUp empties before every test. Tests that replace static Recreator fields put the old
 * values back in a finally block so later tests see them unchanged.
 */
package app.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.ads.mediation.ironsource.IronSourceMediationAdapter;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import activity.RecreationCallbacks;
import activity.Recreator;
import constraints.ConstraintWatcher;
import executors.SerialQueue;
import futures.PendingFuture;
import hooks.EventHook;
import model.WorkItem;
import rewards.EarnedReward;
import scheduling.WorkScheduler;
import trackers.StateTracker;
import work.RetryResult;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * The service holder is built on the Robolectric application and main looper, and some tests
     * check effects through it, such as the installed interceptor.
     */
    final ServiceConfigHolder service = new ServiceConfigHolder(RuntimeEnvironment.getApplication(), Looper.getMainLooper());
    /**
     * The list is static because the stop methods are static and are invoked by reflection without
     * any test instance state, so this is the only place they can write to.
     */
    static final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() {
        calls.clear();
    }

    // The platform's stop methods, as the test plays them.
    public static void stop(Object token, boolean saveState, String reason) {
        calls.addAll(asList(token, saveState, reason));
    }

    public static void stop(Object token, boolean saveState) {
        calls.addAll(asList(token, saveState));
    }

    /**
     * Always throws, so a reflective call arrives wrapped in an invocation exception and exercises
     * the path that logs the failure instead of rethrowing it.
     */
    public static void fail(Object token, boolean saveState) {
        throw new RuntimeException("Unable to stop activity");
    }

    @Test
    public void queuesTaskAndProcessesQueue() {
        MeasurementEngine engine = new MeasurementEngine(service);
        // With the engine marked initialized, selector 0 runs the task at once and afterwards
        // leaves pendingTasks empty.
        engine.initialized = true;
        new DispatchRunnable(engine, 0, (Runnable) () -> calls.add("task")).run();
        assertEquals(asList("task"), calls);
        assertTrue(engine.pendingTasks.isEmpty());
    }

    @Test
    public void interceptorCanOnlyBeReplacedBySameHook() {
        AppMeasurementDynamiteService entry = new AppMeasurementDynamiteService();
        entry.service = service;
        EventHook hook = new EventHook() { };
        // Installing the same hook a second time is accepted, but a different EventHook instance
        // throws IllegalStateException and the first hook stays installed as the interceptor.
        new DispatchRunnable(hook, 1, entry).run();
        new DispatchRunnable(hook, 1, entry).run();
        assertThrows(IllegalStateException.class, () -> new DispatchRunnable(new EventHook() { }, 1, entry).run());
        assertSame(hook, service.eventDispatcher.interceptor);
    }

    @Test
    public void schedulesWorkThroughDelegate() {
        WorkScheduler scheduler = new WorkScheduler();
        // The delegate receives the items as an array, and asList spreads them so calls ends up
        // holding exactly the one scheduled item.
        scheduler.delegate = items -> calls.addAll(asList(items));
        WorkItem item = new WorkItem("w1");
        new DispatchRunnable(item, 2, scheduler).run();
        assertEquals(asList(item), calls);
        assertEquals("Scheduling work w1", ShadowLog.getLogsForTag(WorkScheduler.TAG).get(0).msg);
    }

    @Test
    public void watchersGetTrackerStateAndCallback() {
        ConstraintWatcher a = new ConstraintWatcher();
        ConstraintWatcher b = new ConstraintWatcher();
        // Both watchers share one callback, so the expected order a then b shows the list is
        // walked in order and each watcher gets the tracker's current state.
        a.callback = b.callback = (watcher, state) -> calls.addAll(asList(watcher, state));
        StateTracker tracker = new StateTracker();
        tracker.currentState = "charging";
        new DispatchRunnable(asList(a, b), 3, tracker).run();
        assertEquals("charging", b.currentValue);
        assertEquals(asList(a, "charging", b, "charging"), calls);
    }

    @Test
    public void serialQueueAdvancesEvenWhenTaskThrows() {
        // The queue hands its next task to calls::add here, so whatever it passes on is recorded
        // rather than run.
        SerialQueue queue = new SerialQueue(calls::add);
        Runnable next = () -> { };
        queue.tasks.add(next);
        // The task's exception still propagates out of run, yet calls must hold next, which shows
        // the queue moves on even after a failed task.
        assertThrows(IllegalStateException.class, () -> new DispatchRunnable(queue, 4, (Runnable) () -> {
            throw new IllegalStateException();
        }).run());
        assertEquals(asList(next), calls);
    }

    @Test
    public void workerRetriesOrTakesFutureResult() {
        PendingFuture result = new PendingFuture();
        result.complete("done");
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        // A completed future is handed to the worker as its result "done". Once
        // areConstraintsUnmet is set, the same future is ignored and the worker's future holds a
        // RetryResult instead.
        new DispatchRunnable(result, 5, worker).run();
        assertEquals("done", worker.future.value);
        worker = new ConstraintTrackingWorker();
        worker.areConstraintsUnmet = true;
        new DispatchRunnable(result, 5, worker).run();
        assertTrue(worker.future.value instanceof RetryResult);
    }

    @Test
    public void recreationCallbacksTargetAndUnregister() {
        RecreationCallbacks callbacks = new RecreationCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                calls.add(activity);
            }
        };
        // Selector 6 stores its second argument as the callbacks' target.
        new DispatchRunnable(callbacks, 6, "activity").run();
        assertEquals("activity", callbacks.target);
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(callbacks);
        // Selector 7 unregisters the callbacks from the application, so creating an activity
        // afterwards never reaches onActivityCreated and calls stays empty.
        new DispatchRunnable(app, 7, callbacks).run();
        Robolectric.buildActivity(Activity.class).create();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void stopsActivityByReflection() throws Exception {
        // Saved here and restored in finally because these static fields outlive this test.
        Method withReason = Recreator.stopWithReason;
        Method withoutReason = Recreator.stopWithoutReason;
        try {
            Recreator.stopWithReason = getClass().getMethod("stop", Object.class, boolean.class, String.class);
            // With stopWithReason set, the stub receives the token, saveState false and the reason
            // "AppCompat recreation". Once that field is null, the two-argument method is used and
            // gets only the token and false.
            new DispatchRunnable(this, 8, "token").run();
            Recreator.stopWithReason = null;
            Recreator.stopWithoutReason = getClass().getMethod("stop", Object.class, boolean.class);
            new DispatchRunnable(this, 8, "token").run();
            assertEquals(asList("token", false, "AppCompat recreation", "token", false), calls);
            // A failure inside the stop method arrives wrapped: logged, not thrown.
            Recreator.stopWithoutReason = getClass().getMethod("fail", Object.class, boolean.class);
            new DispatchRunnable(this, 8, "token").run();
            // Other runtime exceptions (here no method) are dropped silently.
            Recreator.stopWithoutReason = null;
            new DispatchRunnable(this, 8, "token").run();
            // Only the wrapped failure writes a log entry. The null-method run is dropped without
            // one, so exactly one entry is expected.
            assertEquals(1, ShadowLog.getLogsForTag("ActivityRecreator").size());
        } finally {
            Recreator.stopWithReason = withReason;
            Recreator.stopWithoutReason = withoutReason;
        }
    }

    @Test
    public void rewardedVideoCompletesThenRewards() {
        IronSourceMediationAdapter adapter = new IronSourceMediationAdapter();
        EarnedReward reward = new EarnedReward();
        // This first run happens before any rewarded callback is set; it must neither throw nor
        // record anything.
        new DispatchRunnable(reward, 9, adapter).run();
        adapter.rewardedAdCallback = new MediationRewardedAdCallback() {
            @Override
            public void onVideoComplete() {
                calls.add("complete");
            }

            @Override
            public void onUserEarnedReward(EarnedReward earned) {
                calls.add(earned);
            }
        };
        new DispatchRunnable(reward, 9, adapter).run();
        // onVideoComplete must come before onUserEarnedReward, and the reward passed on is the
        // same object that was given to the runnable.
        assertEquals(asList("complete", reward), calls);
    }
}
