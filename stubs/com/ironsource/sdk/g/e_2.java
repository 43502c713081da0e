// Stand-in for the IronSource SDK's error (an ad service, not served here): a message and its code.
package com.ironsource.sdk.g;

public class e_2 {
    public final int b;
    public final String a;

    public e_2(int code, String message) {
        this.b = code;
        this.a = message;
    }
}
