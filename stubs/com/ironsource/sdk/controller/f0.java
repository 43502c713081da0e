// Stand-in for the IronSource SDK's download result builder (an ad service, not served here).
package com.ironsource.sdk.controller;

import org.json.JSONException;
import org.json.JSONObject;

public class f0 {
    public static JSONObject a(o_2 adUnit, String file) throws JSONException {
        return adUnit.a().put("file", file);
    }
}
