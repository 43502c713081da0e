// Stand-in for Play services' remote-call builder (not served here): a method key and the call it runs.
package com.google.android.gms.common.api.internal;

public final class l_2 {
    /** Method key of the call. */
    public int c;
    /** The call to run: a remote.EndpointCall. */
    public Object d;

    public static l_2 b() {
        return new l_2();
    }

    /** Builds the call as set so far. */
    public l_2 a() {
        l_2 call = new l_2();
        call.c = c;
        call.d = d;
        return call;
    }
}
