package app.controller.bridge;

import android.content.Context;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.service.Connectivity.ConnectivityCallback;

public final class ConnectivityStopper implements Runnable {
	public WebController controller;
	public Context context;

	@Override
	public final void run() {
		try {
			ConnectivityCallback cb = controller.connectivityCallback;
			// Mirrors ConnectivityStarter but calls stop on the same object. A null
			// connectivityCallback is a no-op.
			if (cb != null) {
				cb.watcher.stop(context);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
