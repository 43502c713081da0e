/*
 * Runnable that looks up the listener registered on the controller for productType and reports
 * that product's render process loss to it. All three fields must be set before run is called.
 */
package app.controller.bridge;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.SdkEnums;
import com.ironsource.sdk.listeners.AdProductListener;

/**
 * Tells the listener of the product on screen that its render process is gone. A null listener
 * is skipped.
 */
public final class AdProductCrashNotifier implements Runnable {
	public WebController controller;
	public SdkEnums.ProductType productType;
	public String productId;

	@Override
	public final void run() {
		final AdProductListener adProductListener = controller.getProductListener(productType);
		if (adProductListener != null) {
			adProductListener.onRenderProcessGone(productType, productId);
		}
	}
}
