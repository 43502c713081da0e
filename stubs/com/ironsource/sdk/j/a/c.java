// Stand-in for the IronSource SDK's ad unit listener (an ad service, not served here).
package com.ironsource.sdk.j.a;

import com.ironsource.sdk.g.d_2;

public interface c {
    void a(d_2.e_2 productType, String productId, String message);

    /** Shown. */
    void b(String productId, String message);

    /** Loaded. */
    void c(String productId, String message);
}
