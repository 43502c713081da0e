/*
 * Immutable pair of a product type and a product id, both fixed at construction; with no equals
 * override, instances compare by identity.
 */
package app.controller.bridge;

import com.ironsource.sdk.g.SdkEnums;

public final class AdProductKey {
	public final SdkEnums.ProductType productType;
	public final String productId;

	public AdProductKey(final SdkEnums.ProductType productType, final String productId) {
		this.productType = productType;
		this.productId = productId;
	}
}
