// Stand-in for the IronSource SDK's download result builder (an ad service, not served here).
package com.ironsource.sdk.controller;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadResultBuilder {
    public static JSONObject build(AdUnit adUnit, String file) throws JSONException {
        return adUnit.toJson().put("file", file);
    }
}
