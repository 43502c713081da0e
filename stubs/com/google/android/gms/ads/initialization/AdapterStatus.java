// Stand-in for Google Mobile Ads' AdapterStatus (the ads SDK is not served here).
package com.google.android.gms.ads.initialization;

/**
 * Unlike the real AdapterStatus, this has no getInitializationState.
 */
public class AdapterStatus {
    public final String description;
    public final int latency;

    public AdapterStatus(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
