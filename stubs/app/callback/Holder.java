// Stand-in for Play services' options builder / result holder (not served here).
package app.callback;

import com.google.android.gms.common.api.Status;

import connection.DiscoverySettings;

public final class Holder {
    /** Discovery options being built, or the Status of a connection result. */
    public final Object value;

    /** kind 16 holds fresh discovery options. */
    public Holder(int kind) {
        this.value = kind == 16 ? new DiscoverySettings() : null;
    }

    public Holder(Status status) {
        this.value = status;
    }

    /** The discovery options as set so far. */
    public DiscoverySettings build() {
        DiscoverySettings settings = new DiscoverySettings();
        settings.strategy = ((DiscoverySettings) value).strategy;
        return settings;
    }
}
