package app.controller.bridge;

import com.ironsource.sdk.controller.WebController;

public final class ControllerReadyNotifier implements Runnable {
	public WebController controller;

	@Override
	public final void run() {
		// Same call as ControllerDelayedNotifier: both pass 1 to controller.a.
		controller.a(1);
	}
}
