// Stand-in for the IronSource SDK's connectivity watcher (an ad service, not served here): a system connectivity broadcast reaches the callback.
package com.ironsource.sdk.service.Connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityWatcher extends BroadcastReceiver {
    public final ConnectivityCallback callback;
    public boolean registered;

    public ConnectivityWatcher(ConnectivityCallback callback) {
        this.callback = callback;
    }

    /** Starts watching. */
    public void start(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    /** Stops watching. */
    public void stop(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            callback.onDisconnected();
        } else {
            String type = info.getTypeName();
            if (type == null) {
                type = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
            }
            callback.onConnected(type.toLowerCase());
        }
    }
}
