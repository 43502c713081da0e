/*
 * Runnable that calls listener.a with the Interstitial type fixed, product.id and
 * controller.message. product must be non-null when run, because it is not checked.
 */
package app.controller.bridge;

import com.ironsource.sdk.controller.NativeController;
import com.ironsource.sdk.g.SdkEnums;

public final class InterstitialNotifier implements Runnable {
	public com.ironsource.sdk.listeners.AdUnitListener listener;
	public com.ironsource.sdk.g.AdProduct product;
	public NativeController controller;

	@Override
	public final void run() {
		listener.a(SdkEnums.ProductType.Interstitial, product.id, controller.message);
	}
}
