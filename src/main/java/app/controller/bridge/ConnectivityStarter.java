package app.controller.bridge;

import android.content.Context;

import com.ironsource.sdk.controller.A_2;
import com.ironsource.sdk.service.Connectivity.b_2;

public final class ConnectivityStarter implements Runnable {
	public A_2 controller;
	public Context context;

	@Override
	public final void run() {
		final A_2 wv = controller;
		final Context context = this.context;
		try {
			final int i = A_2.o0;
			b_2 cb = wv.T;
			// Does nothing when controller.T is unset. Errors are logged, never thrown.
			if (cb != null) {
				cb.a.a(context);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
