package app.controller.bridge;

import android.os.CountDownTimer;

import com.ironsource.sdk.utils.Logger;

public final class CloseEventTimer extends CountDownTimer {
	// Callback fired on regular interval
	public void onTick(long millisUntilFinished) {
		Logger.i(touchListener.controller.logTag, "Close Event Timer Tick " + millisUntilFinished);
	}

	// Callback fired when the time is up
	public void onFinish() {
		Logger.i(touchListener.controller.logTag, "Close Event Timer Finish");
		// If controller.closeConfirmed became true during the window, it is cleared; otherwise
		// forceClose is sent.
		if (touchListener.controller.closeConfirmed) {
			touchListener.controller.closeConfirmed = false;
		} else {
			touchListener.controller.sendAction("forceClose");
		}
	}

	public final CloseButtonTouchListener touchListener;

	public CloseEventTimer(CloseButtonTouchListener parent) {
		// Runs 2000 ms, ticking every 500 ms.
		super(2000L, 500L);
		this.touchListener = parent;
	}
}
