package app.controller.bridge;

import android.content.Context;

import com.ironsource.sdk.controller.A_2;
import com.ironsource.sdk.service.Connectivity.b_2;

public final class ConnectivityStarter implements Runnable {
	public A_2 controller;
	public Context context;

	@Override
	public final void run() {
		try {
			b_2 cb = controller.T;
			// Does nothing when controller.T is unset. Errors are logged, never thrown.
			if (cb != null) {
				cb.a.a(context);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
