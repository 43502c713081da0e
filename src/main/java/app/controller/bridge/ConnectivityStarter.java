/*
 * Runnable that starts the watcher held by controller.connectivityCallback, using context.
 * ConnectivityStopper stops the watcher of whatever callback is assigned when it runs, so keep the
 * same callback assigned between the two runs.
 */
package app.controller.bridge;

import android.content.Context;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.service.Connectivity.ConnectivityCallback;

public final class ConnectivityStarter implements Runnable {
	public WebController controller;
	public Context context;

	@Override
	public final void run() {
		try {
			ConnectivityCallback cb = controller.connectivityCallback;
			// Does nothing when controller.connectivityCallback is unset. Errors are logged, never
			// thrown.
			if (cb != null) {
				cb.watcher.start(context);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
