package app.controller.bridge;

import com.ironsource.sdk.controller.A_2;
import com.ironsource.sdk.g.e_2;

public final class ControllerDownloadFailNotifier implements Runnable {
	public A_2 controller;
	public e_2 error;

	@Override
	public final void run() {
		// controller.S must be set here; the error text follows a fixed prefix.
		controller.S.onControllerLoadFailed("controller html - failed to download - " + error.a);
	}
}
