// Stand-in for the IronSource SDK's controller that takes download results (an ad service, not served here).
package com.ironsource.sdk.controller;

import org.json.JSONObject;

public interface DownloadResultListener {
    void onDownloadSucceeded(AdUnit adUnit, JSONObject result);

    void onDownloadFailed(AdUnit adUnit, JSONObject error);
}
