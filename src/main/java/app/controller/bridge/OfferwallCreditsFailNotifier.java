package app.controller.bridge;

import com.ironsource.sdk.controller.s_2;
import com.ironsource.sdk.j.e_2;

public final class OfferwallCreditsFailNotifier implements Runnable {
	public e_2 listener;
	public s_2 controller;

	@Override
	public final void run() {
		// Reports credit failure with controller.b; listener must be set before run.
		listener.onGetOWCreditsFailed(controller.b);
	}
}
