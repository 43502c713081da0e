// Stand-in for the IronSource SDK's ad unit of a download (an ad service, not served here).
package com.ironsource.sdk.controller;

import org.json.JSONException;
import org.json.JSONObject;

public class o_2 {
    public final String json;

    public o_2(String json) {
        this.json = json;
    }

    /** A fresh copy of the unit's parameters. */
    public JSONObject a() throws JSONException {
        return new JSONObject(json);
    }
}
