/*
 * Logs each mediation adapter's name, description and latency once Mobile Ads initialization
 * completes, writing one debug line per adapter in the map's iteration order.
 */
package app.callback;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Iterator;
import java.util.Map;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {


    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Get map of adapter status and iterate through the status for each adapter.
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();

        Iterator<String> iterator = statusMap.keySet().iterator();

        while (iterator.hasNext()) {
            String adapterClass = iterator.next();
            // The key comes from the map's own key set, so the lookup finds that adapter's entry.
            AdapterStatus status = statusMap.get(adapterClass);

            // `%d` formats the numeric latency value.
            Log.d("MyApp", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass,
                    status.getDescription(),
                    status.getLatency()));
        }

    }
}
