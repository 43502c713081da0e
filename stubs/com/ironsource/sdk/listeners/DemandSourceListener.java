// Stand-in for the IronSource SDK's demand source listener (an ad service, not served here).
package com.ironsource.sdk.listeners;

public interface DemandSourceListener {
    void d(String demandSourceName, String message);
}
