// Stand-in for the IronSource SDK's ad product (an ad service, not served here): it holds the product's id.
package com.ironsource.sdk.g;

public class AdProduct {
    public String id;
}
