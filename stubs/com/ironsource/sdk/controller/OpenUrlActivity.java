// Stand-in for the IronSource SDK's activity that opens an ad's link (an ad service, not served here).
package com.ironsource.sdk.controller;

import android.app.Activity;

public class OpenUrlActivity extends Activity {
}
