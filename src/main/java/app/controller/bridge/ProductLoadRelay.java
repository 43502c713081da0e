package app.controller.bridge;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.AdProduct;
import com.ironsource.sdk.g.SdkEnums;

/**
 * Forwards each request, arguments unchanged, to controller.requestProduct, like the other relays.
 */
public final class ProductLoadRelay implements ProductRequestCallback {
	public WebController controller;

	@Override
	public final void requestProduct(String productId, SdkEnums.ProductType productType, AdProduct productDef) {
		controller.requestProduct(productId, productType, productDef);
	}
}
