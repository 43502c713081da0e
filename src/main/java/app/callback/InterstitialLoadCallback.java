/*
 * Records the outcome of an interstitial ad load on its InterstitialAdManager. A failure clears
 * interstitialAd and loaded, and a success stores the ad and attaches a full-screen content
 * callback.
 */
package app.callback;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final app.callback.InterstitialAdManager owner;

    public InterstitialLoadCallback(app.callback.InterstitialAdManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.i("Ad", error.getMessage());
        // A failed load clears the ad reference, so loaded and interstitialAd never point to an
        // earlier ad.
        owner.interstitialAd = null;
        owner.loaded = false;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        owner.loaded = true;
        owner.interstitialAd = ad;
        Log.i("Ad", "onAdLoaded");
        // The callback is attached to the stored ad, and this loader is passed to AdCallback.
        owner.interstitialAd.setFullScreenContentCallback(new AdCallback(this, 1));
    }
}
