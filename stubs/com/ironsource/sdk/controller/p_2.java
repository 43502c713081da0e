// Stand-in for the IronSource SDK's controller that takes download results (an ad service, not served here).
package com.ironsource.sdk.controller;

import org.json.JSONObject;

public interface p_2 {
    void a(o_2 adUnit, JSONObject result);

    void b(o_2 adUnit, JSONObject error);
}
