package app.controller.bridge;

import com.ironsource.sdk.g.c;
import com.ironsource.sdk.g.d_2;

/**
 * Implemented by the relays, each forwarding to controller.requestProduct.
 */
public interface ProductRequestCallback {
	void requestProduct(String productId, d_2.e_2 ev, c product);
}
