/*
 * Runnable that only calls controller.a with 1, with no checks or other work.
 */
package app.controller.bridge;

import com.ironsource.sdk.controller.WebController;

public final class ControllerDelayedNotifier implements Runnable {
	public WebController controller;

	@Override
	public final void run() {
		controller.a(1);
	}
}
