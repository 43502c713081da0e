package app.controller.bridge;

import android.widget.Toast;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.d_2;

public final class ToastPresenter implements Runnable {
	public WebController controller;
	public String title;
	public String message;

	@Override
	public final void run() {
		// The toast appears only when the static mode equals MODE_3's d; otherwise nothing
		// happens.
		if (WebController.getDebugMode() == d_2.d_3.MODE_3.d) {
			Toast.makeText(controller.contextProvider.getContext(), title + " : " + message, Toast.LENGTH_LONG).show();
		}
	}
}
