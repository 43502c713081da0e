package app.controller.bridge;

import com.ironsource.sdk.controller.s_2;
import com.ironsource.sdk.j.e_2;

/**
 * Reports an offerwall init failure, passing controller.b unchanged.
 */
public final class OfferwallInitFailNotifier implements Runnable {
	public e_2 listener;
	public s_2 controller;

	@Override
	public final void run() {
		listener.onOfferwallInitFail(controller.b);
	}
}
