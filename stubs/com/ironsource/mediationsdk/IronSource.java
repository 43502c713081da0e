// Stand-in for the IronSource mediation SDK's entry point (an ad service, not served here): no interstitial is ready unless a test sets available.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL }

    /** Set only by a test's own call: an interstitial is ready to show. */
    public static boolean available;
    public static InterstitialListener listener;

    /**
     * Empty, unlike the real init, which starts the SDK for the app key.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void loadInterstitial() {
    }

    public static boolean isInterstitialReady() {
        return available;
    }

    /**
     * Displays nothing and just posts opened, then closed, at once.
     */
    public static void showInterstitial() {
        available = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onInterstitialAdOpened());
        handler.post(() -> listener.onInterstitialAdClosed());
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
