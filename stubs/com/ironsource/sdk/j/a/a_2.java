// Stand-in for the IronSource SDK's ad product listener (an ad service, not served here).
package com.ironsource.sdk.j.a;

import com.ironsource.sdk.g.SdkEnums;

public interface a_2 {
    /** The product failed to initialize. */
    void a(SdkEnums.ProductType productType, String productId, String message);

    /** The product's web view render process is gone. */
    void onRenderProcessGone(SdkEnums.ProductType productType, String productId);
}
