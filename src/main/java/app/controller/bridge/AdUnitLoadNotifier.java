/*
 * Runnable that hands product.id and controller.message to listener.c; all three fields must be
 * set before run, since none is null-checked.
 */
package app.controller.bridge;

import com.ironsource.sdk.controller.NativeController;

public final class AdUnitLoadNotifier implements Runnable {
	public com.ironsource.sdk.listeners.AdUnitListener listener;
	public com.ironsource.sdk.g.AdProduct product;
	public NativeController controller;

	@Override
	public final void run() {
		listener.c(product.id, controller.message);
	}
}
