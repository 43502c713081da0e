/*
 * Runnable that reads demandSourceName from params as a String and hands it, with
 * controller.message, to listener.d. A missing key passes null.
 */
package app.controller.bridge;

import com.ironsource.sdk.controller.NativeController;
import com.ironsource.sdk.listeners.DemandSourceListener;

import java.util.Map;

public final class DemandSourceNotifier implements Runnable {
	public NativeController controller;
	public Map params;
	public DemandSourceListener listener;

	@Override
	public final void run() {
		listener.d((String) params.get("demandSourceName"), controller.message);
	}
}
