package app.controller.bridge;

import com.ironsource.sdk.g.AdProduct;
import com.ironsource.sdk.g.SdkEnums;

/**
 * Implemented by the relays, each forwarding to controller.requestProduct.
 */
public interface ProductRequestCallback {
	void requestProduct(String productId, SdkEnums.ProductType productType, AdProduct product);
}
