// Stand-in for the IronSource SDK's connectivity callback (an ad service, not served here): watcher is the watcher that feeds it.
package com.ironsource.sdk.service.Connectivity;

import org.json.JSONObject;

public abstract class ConnectivityCallback {
    public final ConnectivityWatcher watcher = new ConnectivityWatcher(this);

    /** Connection lost. */
    public abstract void onDisconnected();

    /** Connected, with the connection's type. */
    public abstract void onConnected(String connectionType);

    public abstract void onConnectionInfoChanged(String connectionType, JSONObject connectionInfo);
}
