/*
 * Loads an interstitial ad after starting MobileAds initialization. The outcome lands in
 * interstitialAd and loaded through InterstitialLoadCallback.
 */
package app.callback;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdManager {

    /**
     * interstitialAd stays null until a load succeeds and is reset to null on a failed load.
     */
    public InterstitialAd interstitialAd;
    public boolean loaded;

    public final void loadAd(Context context) {
        MobileAds.initialize(context, new AdsInitListener());
        // The load is issued right after initialize, without waiting for AdsInitListener.
        InterstitialAd.load(
                context,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this));
    }

}
