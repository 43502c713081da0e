package app.controller.bridge;

import android.content.Context;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.service.Connectivity.b_2;

public final class ConnectivityStopper implements Runnable {
	public WebController controller;
	public Context context;

	@Override
	public final void run() {
		try {
			b_2 cb = controller.connectivityCallback;
			// Mirrors ConnectivityStarter but calls b on the same object. A null connectivityCallback is a no-op.
			if (cb != null) {
				cb.a.b(context);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
