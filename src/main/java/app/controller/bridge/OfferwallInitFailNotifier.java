/*
 * Runnable whose two fields must be assigned before it runs. Unlike OfferwallShowFailNotifier, it
 * makes a single listener call and checks neither field for null.
 */
package app.controller.bridge;

import com.ironsource.sdk.controller.NativeController;
import com.ironsource.sdk.listeners.OfferwallListener;

/**
 * Reports an offerwall init failure, passing controller.message unchanged.
 */
public final class OfferwallInitFailNotifier implements Runnable {
	public OfferwallListener listener;
	public NativeController controller;

	@Override
	public final void run() {
		listener.onOfferwallInitFail(controller.message);
	}
}
