/*
 * Handles an activity resume or pause on the measurement worker thread, picked by kind, with time
 * as the activity's timestamp. A resume may restart the engagement timer, cancels any pending
 * pause timeout, clears the background flags and tells the session timer. A pause logs, then posts
 * a PauseTimeoutRunnable on the component's handler to run after two seconds, and may cancel the
 * engagement task. Both paths first call ensureHandler, so the pause path's postDelayed has a
 * handler to use.
 */
package app.core;

import com.google.android.gms.measurement.internal.EngagementTimer;

import hooks.PauseTracker;
import session.SessionTimer;

public final class ActivityStateRunnable implements Runnable {
   public final TrackingComponent component;
   public final long time;
   /**
    * Zero selects the resume path; every other value selects the pause path.
    */
   public final int kind;

   public ActivityStateRunnable(TrackingComponent component, long time, int kind) {
      this.kind = kind;
      this.component = component;
      this.time = time;
   }

   @Override
   public final void run() {
        switch (this.kind) {
            case 0: {
                TrackingComponent component = this.component;
                component.checkOnWorkerThread();
                component.ensureHandler();
                ServiceConfigHolder serviceConfigHolder = component.service;
                ServiceLogger logger = serviceConfigHolder.logger;
                ServiceConfigHolder.ensureRegistered(logger);
                long time = this.time;
                Long boxedTime = time;
                logger.verbose.logValue(boxedTime, "Activity resumed, time");
                ConfigFlag flag = ConfigFlags.engagementOnResume;
                ServiceConfig config = serviceConfigHolder.config;
                boolean restart = false;
                // The engagement timer restarts when engagementOnResume is on and background
                // engagement is enabled or the component is in the background. With the flag off,
                // it restarts when background engagement is enabled or the stored wentToBackground
                // flag is set.
                if(config.getBoolean(null, flag)) {
                   if(config.isBackgroundEngagement() || component.inBackground) {
                      restart = true;
                   }
                } else if(config.isBackgroundEngagement()) {
                   restart = true;
                } else {
                   PrefsStore prefs = serviceConfigHolder.prefs;
                   ServiceConfigHolder.ensureStarted(prefs);
                   if(prefs.wentToBackground.getValue()) {
                      restart = true;
                   }
                }

                EngagementTimer engagementTimer = component.engagementTimer;
                // Restarting cancels the queued engagement task and sets both timer stamps to
                // this.time, so engagement is counted again from the resume.
                if(restart) {
                   ((TrackingComponent)engagementTimer.owner).checkOnWorkerThread();
                   ((DelayedRunnable)engagementTimer.task).cancel();
                   engagementTimer.startTime = time;
                   engagementTimer.lastUpdateTime = time;
                }

                PauseTracker pauseTracker = component.pauseTracker;
                TrackingComponent owner = (TrackingComponent)pauseTracker.component;
                owner.checkOnWorkerThread();
                // A resume within two seconds of a pause removes that pause's timeout, so it never
                // fires.
                PauseTimeoutRunnable pending = (PauseTimeoutRunnable)pauseTracker.pendingTask;
                if(pending != null) {
                   owner.handler.removeCallbacks(pending);
                }

                PrefsStore ownerPrefs = owner.service.prefs;
                ServiceConfigHolder.ensureStarted(ownerPrefs);
                // Both the stored flag and the in-memory flag are cleared, so the next resume only
                // restarts the timer if a later timeout or pause sets them again.
                ownerPrefs.wentToBackground.setValue(false);
                owner.checkOnWorkerThread();
                owner.inBackground = false;
                SessionTimer sessionTimer = component.sessionTimer;
                ((TrackingComponent)sessionTimer.owner).checkOnWorkerThread();
                // The session timer gets wall-clock time here, not this.time, and only while the
                // service is active.
                if(((TrackingComponent)sessionTimer.owner).service.isActive()) {
                   sessionTimer.handleResume(System.currentTimeMillis(), false);
                }
                return;
            }
            default: {
                TrackingComponent component = this.component;
                component.checkOnWorkerThread();
                component.ensureHandler();
                ServiceConfigHolder serviceConfigHolder = component.service;
                ServiceLogger logger = serviceConfigHolder.logger;
                ServiceConfigHolder.ensureRegistered(logger);
                long time = this.time;
                Long boxedTime = time;
                logger.verbose.logValue(boxedTime, "Activity paused, time");
                PauseTracker pauseTracker = component.pauseTracker;
                TrackingComponent owner = (TrackingComponent)pauseTracker.component;
                long now = System.currentTimeMillis();
                // The timeout records the wall-clock moment of the pause together with the
                // activity's own timestamp.
                PauseTimeoutRunnable timeout = new PauseTimeoutRunnable(pauseTracker, now, time);
                pauseTracker.pendingTask = timeout;
                // The task is stored as pendingTask before posting, so a resume within the 2000 ms
                // delay can find and remove it.
                owner.handler.postDelayed(timeout, 2000L);
                // With background engagement enabled, engagement stops counting at once instead of
                // waiting for the timeout.
                if(serviceConfigHolder.config.isBackgroundEngagement()) {
                   ((DelayedRunnable)component.engagementTimer.task).cancel();
                }
                return;
            }
        }
    }
}
