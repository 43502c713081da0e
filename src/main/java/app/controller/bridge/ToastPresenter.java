package app.controller.bridge;

import android.widget.Toast;

import com.ironsource.sdk.controller.A_2;
import com.ironsource.sdk.g.d_2;

public final class ToastPresenter implements Runnable {
	public A_2 controller;
	public String title;
	public String message;

	@Override
	public final void run() {
		// The toast appears only when the static mode equals MODE_3's d; otherwise nothing
		// happens.
		if (A_2.a() == d_2.d_3.MODE_3.d) {
			Toast.makeText(controller.m0.a(), title + " : " + message, Toast.LENGTH_LONG).show();
		}
	}
}
