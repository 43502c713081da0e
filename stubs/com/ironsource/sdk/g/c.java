// Stand-in for the IronSource SDK's ad product (an ad service, not served here): b is its id.
package com.ironsource.sdk.g;

public class c {
    public String b;
}
