// Stand-in for the measurement service's stored preferences.
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore extends Component {
    public final BoolPref wentToBackground = new BoolPref(this, "went_to_background", false);
    public final StringPref referrerUri = new StringPref(this, "referrer_uri");
    public final LongPref referrerTime = new LongPref(this, "referrer_time", 0L);

    public PrefsStore(ServiceConfigHolder service) {
        super(service);
    }

    public SharedPreferences getPreferences() {
        return service.context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
    }
}
