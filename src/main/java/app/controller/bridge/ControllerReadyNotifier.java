package app.controller.bridge;

import com.ironsource.sdk.controller.A_2;

public final class ControllerReadyNotifier implements Runnable {
	public A_2 controller;

	@Override
	public final void run() {
		// Same call as ControllerDelayedNotifier: both pass 1 to controller.a.
		controller.a(1);
	}
}
