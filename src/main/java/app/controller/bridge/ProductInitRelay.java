package app.controller.bridge;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.c;
import com.ironsource.sdk.g.d_2;

/**
 * Forwards each request, arguments unchanged, to controller.requestProduct, like the other relays.
 */
public final class ProductInitRelay implements ProductRequestCallback {
	public WebController controller;

	@Override
	public final void requestProduct(String productId, d_2.e_2 productType, c productDef) {
		controller.requestProduct(productId, productType, productDef);
	}
}
