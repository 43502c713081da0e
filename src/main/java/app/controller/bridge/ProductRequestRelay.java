/*
 * Adapter that lets code holding a ProductRequestCallback reach WebController.requestProduct.
 * controller must be assigned first, because the call is not null-checked.
 */
package app.controller.bridge;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.g.AdProduct;
import com.ironsource.sdk.g.SdkEnums;

/**
 * Forwards each request, with its arguments unchanged, to controller.requestProduct.
 */
public final class ProductRequestRelay implements ProductRequestCallback {
	public WebController controller;

	@Override
	public final void requestProduct(String productId, SdkEnums.ProductType productType, AdProduct productDef) {
		controller.requestProduct(productId, productType, productDef);
	}
}
