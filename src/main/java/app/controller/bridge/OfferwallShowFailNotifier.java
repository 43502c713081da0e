/*
 * Runnable that reports a show failure and then an init failure, in that fixed order, to the same
 * listener, both with controller.message.
 */
package app.controller.bridge;

import com.ironsource.sdk.controller.NativeController;
import com.ironsource.sdk.listeners.OfferwallListener;

public final class OfferwallShowFailNotifier implements Runnable {
	public NativeController controller;
	public OfferwallListener listener;

	@Override
	public final void run() {
		listener.onOWShowFail(controller.message);
		listener.onOfferwallInitFail(controller.message);
	}
}
