package app.controller.bridge;

import com.ironsource.sdk.controller.NativeController;
import com.ironsource.sdk.listeners.OfferwallListener;

public final class OfferwallCreditsFailNotifier implements Runnable {
	public OfferwallListener listener;
	public NativeController controller;

	@Override
	public final void run() {
		// Reports credit failure with controller.message; listener must be set before run.
		listener.onGetOWCreditsFailed(controller.message);
	}
}
