package app.controller.bridge;

import com.ironsource.sdk.controller.NativeController;

public final class AdUnitShowNotifier implements Runnable {
	public com.ironsource.sdk.listeners.AdUnitListener listener;
	public com.ironsource.sdk.g.AdProduct product;
	public NativeController controller;

	@Override
	public final void run() {
		// Passes product.id and controller.message; product must be non-null when run.
		listener.b(product.id, controller.message);
	}
}
