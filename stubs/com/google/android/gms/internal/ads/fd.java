// Stand-in for Play services' Nearby advertising parameters (not served here).
package com.google.android.gms.internal.ads;

import advertising.AdvertiseOptions;
import holder.ListenerHandle;

public final class fd {
    /** The name discovering players see. */
    public String a;
    /** The service id players discover. */
    public String b;
    /** Handle of the connection lifecycle listener. */
    public ListenerHandle c_3;
    public AdvertiseOptions d;
}
