package app.controller.bridge;

import com.ironsource.sdk.controller.A_2;

public final class ControllerDelayedNotifier implements Runnable {
	public A_2 controller;

	@Override
	public final void run() {
		// Passes the same argument, 1, as ControllerReadyNotifier.
		controller.a(1);
	}
}
