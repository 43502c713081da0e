// Stand-in for the IronSource SDK's device info (an ad service, not served here).
package com.ironsource.environment;

import android.content.res.Resources;

public class h_2 {
    /** Screen width in px. */
    public static int m() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int n() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
