package app.controller.bridge;

import com.ironsource.sdk.controller.s_2;
import com.ironsource.sdk.listeners.OfferwallListener;

/**
 * Reports an offerwall init failure, passing controller.message unchanged.
 */
public final class OfferwallInitFailNotifier implements Runnable {
	public OfferwallListener listener;
	public s_2 controller;

	@Override
	public final void run() {
		listener.onOfferwallInitFail(controller.message);
	}
}
