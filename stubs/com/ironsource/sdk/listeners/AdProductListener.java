// Stand-in for the IronSource SDK's ad product listener (an ad service, not served here).
package com.ironsource.sdk.listeners;

import com.ironsource.sdk.g.SdkEnums;

public interface AdProductListener {
    /** The product failed to initialize. */
    void onAdProductInitFailed(SdkEnums.ProductType productType, String productId, String message);

    /** The product's web view render process is gone. */
    void onRenderProcessGone(SdkEnums.ProductType productType, String productId);
}
