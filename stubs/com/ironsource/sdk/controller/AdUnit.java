// Stand-in for the IronSource SDK's ad unit of a download (an ad service, not served here).
package com.ironsource.sdk.controller;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUnit {
    public final String json;

    public AdUnit(String json) {
        this.json = json;
    }

    /** A fresh copy of the unit's parameters. */
    public JSONObject toJson() throws JSONException {
        return new JSONObject(json);
    }
}
