package app.controller.bridge;

import com.ironsource.sdk.g.d_2;

/**
 * Pairs product type and id. It has no equals or hashCode, so compare fields, not instances.
 */
public final class AdProductKey {
	public final d_2.e_2 productType;
	public final String productId;

	public AdProductKey(final d_2.e_2 productType, final String productId) {
		this.productType = productType;
		this.productId = productId;
	}
}
