/*
 * Interstitial listener that only logs an opened ad. On close it runs AdCallback's dismissal path
 * with owner and 0, then requests the next interstitial.
 */
package callback;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import app.callback.AdCallback;

/**
 * IronSource interstitial listener of the home screen. owner is the MainActivity.
 */
public final class InterstitialCallback implements InterstitialListener {
    public final Object owner;

    public InterstitialCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onInterstitialAdOpened() {
        Log.d("TAG", "The interstitial was opened.");
    }

    @Override
    public final void onInterstitialAdClosed() {
        // Runs the chosen action once the ad is closed, as the Google ad's dismissal does, then
        // loads the next ad.
        new AdCallback(owner, 0).onAdDismissedFullScreenContent();
        // Requesting a new interstitial right after each close keeps one loading for the next
        // show.
        IronSource.loadInterstitial();
    }
}
