// Stand-in for the IronSource SDK's demand source listener (an ad service, not served here).
package com.ironsource.sdk.j.a;

public interface b_2 {
    void d(String demandSourceName, String message);
}
