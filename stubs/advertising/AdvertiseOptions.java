// Stand-in for Nearby's advertising options (Play services, not served here).
package advertising;

import connection.ConnectionStrategy;

public final class AdvertiseOptions {
    public ConnectionStrategy strategy;
    public boolean autoUpgrade, enforceTopology, legacyMode, lowPower, disruptive, fastAdvertising;
    public boolean defaultSelection, gattEnabled, stableIdentifiers, connectionless, upgradeMedium9Enabled;
    public boolean medium2Enabled, medium4Enabled, medium5Enabled, medium6Enabled, medium7Enabled, medium9Enabled;
    public int serviceFlags, deviceType, connectionMode, selectionMode;
    public long timeoutMillis;
    /** Requested advertising and upgrade mediums; null means all. */
    public int[] mediums, upgradeMediums;
}
