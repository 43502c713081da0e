package app.controller.bridge;

import com.ironsource.sdk.controller.s_2;
import com.ironsource.sdk.listeners.OfferwallListener;

public final class OfferwallCreditsFailNotifier implements Runnable {
	public OfferwallListener listener;
	public s_2 controller;

	@Override
	public final void run() {
		// Reports credit failure with controller.message; listener must be set before run.
		listener.onGetOWCreditsFailed(controller.message);
	}
}
