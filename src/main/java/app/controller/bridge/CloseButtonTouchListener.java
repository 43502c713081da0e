/*
 * Watches touches on the web controller for a tap near the configured close-button corner. On
 * finger-up it converts the tap into a distance from that corner. A tap inside the button box
 * cancels any running CloseEventTimer and stores a new one in controller.closeEventTimer, which
 * sends forceClose after 2 s unless closeConfirmed is set in the meantime. The touch is never
 * consumed.
 */
package app.controller.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.ironsource.environment.DeviceInfo;
import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.utils.Logger;
import com.ironsource.sdk.utils.SDKUtils;

public final class CloseButtonTouchListener implements View.OnTouchListener {
	public final WebController controller;

	public CloseButtonTouchListener(final WebController controller) {
		this.controller = controller;
	}

	public boolean onTouch(View view, MotionEvent motionEvent) {
		int touchX = 0;
		int touchY = 0;

		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			float touchXfloat = motionEvent.getX();
			float touchYfloat = motionEvent.getY();
			Logger.i(controller.logTag, "X:" + (int) touchXfloat + " Y:" + (int) touchYfloat);
			int screenWidth = DeviceInfo.getScreenWidth();
			int screenHeight = DeviceInfo.getScreenHeight();
			Logger.i(controller.logTag, "Width:" + screenWidth + " Height:" + screenHeight);
			touchX = (int) touchXfloat;
			touchY = (int) touchYfloat;
			int realX = SDKUtils.dpToPx(controller.closeButtonWidth);
			int realY = SDKUtils.dpToPx(controller.closeButtonHeight);
			// Mirrors the coordinates so that each one measures the distance from the chosen
			// corner. For example, on a 1080-wide screen a top-right tap at x=1050 becomes 30,
			// which is a hit when realX is at least 30.
			if ("top-right".equalsIgnoreCase(controller.closeButtonCorner)) {
				touchX = screenWidth - touchX;
			} else if ("top-left".equalsIgnoreCase(controller.closeButtonCorner)) {
			} else if ("bottom-right".equalsIgnoreCase(controller.closeButtonCorner)) {
				touchX = screenWidth - touchX;
				touchY = screenHeight - touchY;
			} else if ("bottom-left".equalsIgnoreCase(controller.closeButtonCorner)) {
				touchY = screenHeight - touchY;
			} else {
				touchX = 0;
				touchY = 0;
			}

			// A hit inside the closeButtonWidth by closeButtonHeight dp box clears closeConfirmed and
			// replaces any running timer, so each hit restarts the 2 s window.
			if ((touchX <= realX) && (touchY <= realY)) {
				controller.closeConfirmed = false;
				if (controller.closeEventTimer != null) {
					controller.closeEventTimer.cancel();
				}

				controller.closeEventTimer = new CloseEventTimer(this).start();
			}
		}

		return false;
	}
}
