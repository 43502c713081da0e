// Stand-in for the IronSource SDK's connectivity callback (an ad service, not served here): a holds the watcher that feeds it.
package com.ironsource.sdk.service.Connectivity;

import org.json.JSONObject;

public abstract class b_2 {
    public final ConnectivityWatcher a = new ConnectivityWatcher(this);

    /** Connection lost. */
    public abstract void a();

    /** Connected, with the connection's type. */
    public abstract void a(String connectionType);

    public abstract void a(String connectionType, JSONObject connectionInfo);
}
