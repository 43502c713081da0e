// Stand-in for the IronSource mediation SDK's interstitial listener (an ad service, not served here).
package com.ironsource.mediationsdk.sdk;

public interface InterstitialListener {
    void onInterstitialAdOpened();

    void onInterstitialAdClosed();
}
