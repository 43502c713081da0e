package app.controller.bridge;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.precache.DownloadError;

public final class ControllerDownloadFailNotifier implements Runnable {
	public WebController controller;
	public DownloadError error;

	@Override
	public final void run() {
		// controller.controllerListener must be set here; the error text follows a fixed prefix.
		controller.controllerListener.onControllerLoadFailed("controller html - failed to download - " + error.message);
	}
}
