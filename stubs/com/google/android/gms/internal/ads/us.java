// Stand-in for Play services' listener registration builder (not served here).
package com.google.android.gms.internal.ads;

import holder.ListenerHandle;

public final class us {
    /** Method key. */
    public int a;
    /** Advertising parameters. */
    public fd b;
    /** Features the registration needs. */
    public String[] c_3;
    /** Handle the registration is kept under. */
    public ListenerHandle d;

    /** Builds the registration. */
    public us b() {
        us registration = new us();
        registration.a = a;
        registration.b = b;
        registration.c_3 = c_3;
        registration.d = d;
        return registration;
    }
}
