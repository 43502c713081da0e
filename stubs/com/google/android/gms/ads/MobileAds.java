// Stand-in for Google Mobile Ads' MobileAds (the ads SDK is not served here): reports one adapter, the stand-in itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final Map<String, AdapterStatus> map = new HashMap<>();
        map.put(MobileAds.class.getName(), new AdapterStatus("Stand-in: serves no ads", 0));
        // Reports completion at once, listing only this class; the real SDK starts each mediation
        // adapter and lists them all.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus(map)));
    }
}
