package app.controller.bridge;

import com.ironsource.sdk.controller.s_2;
import com.ironsource.sdk.j.e_2;

public final class OfferwallShowFailNotifier implements Runnable {
	public s_2 controller;
	public e_2 listener;

	@Override
	public final void run() {
		// A show failure also fires the init-failure callback, with the same value, in this order.
		listener.onOWShowFail(controller.b);
		listener.onOfferwallInitFail(controller.b);
	}
}
