// Stand-in for the IronSource SDK's ad unit listener (an ad service, not served here).
package com.ironsource.sdk.listeners;

import com.ironsource.sdk.g.SdkEnums;

public interface AdUnitListener {
    void a(SdkEnums.ProductType productType, String productId, String message);

    /** Shown. */
    void b(String productId, String message);

    /** Loaded. */
    void c(String productId, String message);
}
