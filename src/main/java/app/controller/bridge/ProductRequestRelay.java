package app.controller.bridge;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.c;
import com.ironsource.sdk.g.d_2;

/**
 * Forwards each request, with its arguments unchanged, to controller.requestProduct.
 */
public final class ProductRequestRelay implements ProductRequestCallback {
	public WebController controller;

	@Override
	public final void requestProduct(String productId, d_2.e_2 productType, c productDef) {
		controller.requestProduct(productId, productType, productDef);
	}
}
