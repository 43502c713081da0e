// Stand-in for the IronSource SDK's offerwall listener (an ad service, not served here).
package com.ironsource.sdk.listeners;

public interface OfferwallListener {
    void onOfferwallInitFail(String description);

    void onGetOWCreditsFailed(String description);

    void onOWShowFail(String description);
}
