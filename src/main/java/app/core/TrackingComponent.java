/*
 * Holds the per-component state that ActivityStateRunnable changes on resume and pause: a
 * background flag, a session timer, an engagement timer and a pause tracker. The engagement and
 * pause helpers point back to this component. The handler that pause timeouts are posted on is
 * created only when ensureHandler is called.
 */
package app.core;

import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.MeasurementHandler;
import com.google.android.gms.measurement.internal.EngagementTimer;

import hooks.PauseTracker;
import session.SessionTimer;

public final class TrackingComponent extends ServiceComponent {
   public MeasurementHandler handler;
   /**
    * Starts true, so before any resume the component counts as in the background. Only the resume
    * path shown clears it.
    */
   public boolean inBackground = true;
   public final SessionTimer sessionTimer = new SessionTimer(this);
   public final EngagementTimer engagementTimer;
   public final PauseTracker pauseTracker;

   public TrackingComponent(ServiceConfigHolder service) {
      super(service);
      EngagementTimer timer = new EngagementTimer();
      timer.owner = this;
      // The timer's delayed task is a kind-0 DelayedRunnable, and both stamps start at the same
      // elapsedRealtime value.
      timer.task = new DelayedRunnable(timer, this.service, 0);
      long now = SystemClock.elapsedRealtime();
      timer.lastUpdateTime = now;
      timer.startTime = now;
      this.engagementTimer = timer;
      PauseTracker tracker = new PauseTracker();
      tracker.component = this;
      this.pauseTracker = tracker;
   }

   @Override
   public final boolean isEnabled() {
      // Always returns false.
      return false;
   }

   // Creates the main-thread handler on first use.
   public final void ensureHandler() {
      // Must run on the worker thread. Later calls reuse the handler on the main looper.
      this.checkOnWorkerThread();
      if(this.handler == null) {
         this.handler = new MeasurementHandler(Looper.getMainLooper(), 0);
      }
   }
}
