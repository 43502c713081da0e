// Stand-in for the IronSource SDK's device info (an ad service, not served here).
package com.ironsource.environment;

import android.content.res.Resources;

public class DeviceInfo {
    /** Screen width in px. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
