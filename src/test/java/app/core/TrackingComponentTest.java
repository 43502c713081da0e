/*
 * Exercises TrackingComponent's resume (kind 0) and pause (kind 1) handling through
 * ActivityStateRunnable, and steps Robolectric's main looper by exact milliseconds so delayed work
 * fires at known times. Flags stored in prefs and config decide whether the engagement timer
 * restarts on resume and whether a pause cancels the pending engagement task. Smaller tests cover
 * the upload task draining the engine queue, DeferredAssignment's two modes and
 * DisabledMeasurement's initialization.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.measurement.internal.EngagementTimer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingComponentTest {
    final ServiceConfigHolder service = new ServiceConfigHolder(RuntimeEnvironment.getApplication(), Looper.getMainLooper());
    final TrackingComponent component = new TrackingComponent(service);
    final EngagementTimer timer = component.engagementTimer;
    /**
     * The cast lets tests schedule the timer's task directly and observe whether a resume or pause
     * cancels it.
     */
    final DelayedRunnable engagementTask = (DelayedRunnable) timer.task;

    void event(long time, int kind) {
        // The event time is passed explicitly and is separate from SystemClock, which only moves
        // when idle advances it.
        new ActivityStateRunnable(component, time, kind).run();
    }

    static void idle(long millis) {
        // Idling 1999 ms and then 1 ms lands exactly on the 2000 ms deadline, showing the
        // background switch is due at that moment and not earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pauseGoesToBackgroundAfterTwoSecondsUnlessResumed() {
        event(100L, 0);
        assertFalse(component.inBackground);
        // A resume while the service is inactive leaves resumedAt at 0; after the service is made
        // active, resumedAt is set.
        assertEquals(0L, component.sessionTimer.resumedAt);
        event(200L, 1);
        idle(1999L);
        assertFalse(component.inBackground);
        idle(1L);
        assertTrue(component.inBackground);
        assertTrue(service.prefs.wentToBackground.getValue());

        service.active = true;
        event(300L, 0);
        assertFalse(component.inBackground);
        // The resume also writes went_to_background as false to storage.
        assertFalse(service.prefs.getPreferences().getBoolean("went_to_background", true));
        assertTrue(component.sessionTimer.resumedAt > 0L);
        event(400L, 1);
        idle(1000L);
        event(500L, 0);
        idle(5000L);
        // A resume 1000 ms after the pause, before the 2000 ms deadline, cancels the background
        // switch, so even 5000 ms later the component is still in the foreground.
        assertFalse(component.inBackground);
    }

    @Test
    public void resumeRestartsEngagementTimerAsFlagsSay() {
        event(5000L, 0);
        // Without the went-to-background flag, a resume does not restart the timer at the event
        // time.
        assertTrue(timer.startTime != 5000L);
        service.prefs.wentToBackground.setValue(true);
        engagementTask.schedule(1000L);
        event(6000L, 0);
        assertEquals(6000L, timer.startTime);
        assertEquals(6000L, timer.lastUpdateTime);
        idle(2000L);
        // The resume with the flag restarts the timer at 6000 and cancels the scheduled engagement
        // task, so nothing is reported after 2000 ms.
        assertEquals(0L, service.timeReporter.lastTime);

        service.config.values.put("engagement_on_resume", true);
        service.prefs.wentToBackground.setValue(true);
        event(7000L, 0);
        // With engagement_on_resume set, the flag alone no longer restarts the timer; the
        // component must also be in the background.
        assertEquals(6000L, timer.startTime);
        component.inBackground = true;
        event(8000L, 0);
        assertEquals(8000L, timer.startTime);
    }

    @Test
    public void pauseCancelsEngagementTaskOnlyWithBackgroundEngagement() {
        engagementTask.schedule(1000L);
        event(100L, 1);
        idle(1000L);
        // Without background engagement, a pause leaves the task scheduled; it fires after 1000 ms
        // and stamps both the reporter and the timer with the elapsed clock.
        assertEquals(SystemClock.elapsedRealtime(), service.timeReporter.lastTime);
        assertEquals(SystemClock.elapsedRealtime(), timer.lastUpdateTime);

        service.timeReporter.lastTime = 0L;
        service.config.backgroundEngagement = true;
        engagementTask.schedule(1000L);
        event(200L, 1);
        idle(3000L);
        // With backgroundEngagement on, the pause cancels the task, so 3000 ms later nothing has
        // been reported.
        assertEquals(0L, service.timeReporter.lastTime);
    }

    @Test
    public void uploadTaskProcessesEngineQueue() {
        MeasurementEngine engine = new MeasurementEngine(service);
        final boolean[] ran = {false};
        engine.pendingTasks = new ArrayList<>(Collections.singletonList((Runnable) () -> ran[0] = true));
        // Selector 1 runs the upload component, and execute works synchronously, so the queue has
        // been drained by the next line.
        new DelayedRunnable(new UploadComponent(service, engine), service, 1).execute();
        assertTrue(ran[0]);
        assertTrue(engine.pendingTasks.isEmpty());
    }

    @Test
    public void deferredAssignmentPromotesOrClearsPending() {
        MeasurementTask task = new MeasurementTask();
        task.pending = "next";
        // Mode 0 copies pending into current and keeps pending. Mode 1 clears pending and leaves
        // current unchanged.
        new DeferredAssignment(task, 0).run();
        assertEquals("next", task.current);
        assertEquals("next", task.pending);
        new DeferredAssignment(task, 1).run();
        assertNull(task.pending);
        assertEquals("next", task.current);
    }

    @Test
    public void disabledMeasurementIsReadyWithoutSetup() {
        DisabledMeasurement disabled = new DisabledMeasurement(service);
        disabled.initialize();
        assertTrue(disabled.initialized);
    }
}
