/*
 * Receives the MobileAds initialization-complete callback and ignores the reported status, so
 * initialization results are never inspected.
 */
package app.callback;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public AdsInitListener() {
        super();
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initStatus) {
    }
}
