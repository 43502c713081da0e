package app.controller.bridge;

import android.widget.Toast;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.SdkEnums;

public final class ToastPresenter implements Runnable {
	public WebController controller;
	public String title;
	public String message;

	@Override
	public final void run() {
		// The toast appears only when the static mode equals MODE_3's value; otherwise nothing
		// happens.
		if (WebController.getDebugMode() == SdkEnums.DebugMode.MODE_3.value) {
			Toast.makeText(controller.contextProvider.getContext(), title + " : " + message, Toast.LENGTH_LONG).show();
		}
	}
}
