package app.controller.bridge;

import com.ironsource.sdk.controller.A_2;
import com.ironsource.sdk.g.c;
import com.ironsource.sdk.g.d_2;

/**
 * Forwards each request, arguments unchanged, to controller.e, like the other relays.
 */
public final class ProductLoadRelay implements ProductRequestCallback {
	public A_2 controller;

	@Override
	public final void requestProduct(String productId, d_2.e_2 productType, c productDef) {
		controller.e(productId, productType, productDef);
	}
}
