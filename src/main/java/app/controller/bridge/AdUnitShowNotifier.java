package app.controller.bridge;

import com.ironsource.sdk.controller.s_2;

public final class AdUnitShowNotifier implements Runnable {
	public com.ironsource.sdk.listeners.AdUnitListener listener;
	public com.ironsource.sdk.g.AdProduct product;
	public s_2 controller;

	@Override
	public final void run() {
		// Passes product.id and controller.message; product must be non-null when run.
		listener.b(product.id, controller.message);
	}
}
