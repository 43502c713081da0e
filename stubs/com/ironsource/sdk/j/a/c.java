// Stand-in for the IronSource SDK's ad unit listener (an ad service, not served here).
package com.ironsource.sdk.j.a;

import com.ironsource.sdk.g.SdkEnums;

public interface c {
    void a(SdkEnums.ProductType productType, String productId, String message);

    /** Shown. */
    void b(String productId, String message);

    /** Loaded. */
    void c(String productId, String message);
}
