/*
 * Tests the boolean and long preference wrappers and ReferrerHelper against the real
 * SharedPreferences file owned by the service holder. The wrappers read the stored value once,
 * keep it cached, and on write update both the cache and the file. ReferrerHelper is checked on
 * when it stores a referrer URI, when it reports itself available (by the installed store version
 * or by helper kind), and when a stored referrer counts as stale under a configured maximum age.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementPrefsTest {
    final ServiceConfigHolder service = new ServiceConfigHolder(RuntimeEnvironment.getApplication(), Looper.getMainLooper());
    final ReferrerHelper helper = new ReferrerHelper(service, 0);
    /**
     * This is a direct handle to the same file the wrappers use, so a test can change the stored
     * values without the wrappers knowing.
     */
    final SharedPreferences stored = service.prefs.getPreferences();

    @Test
    public void boolPrefReadsOnceThenCachesAndStoresWrites() {
        stored.edit().putBoolean("flag", true).commit();
        BoolPref pref = new BoolPref(service.prefs, "flag", false);
        assertTrue(pref.getValue());
        stored.edit().putBoolean("flag", false).commit();
        // The stored value is now false, but the cached true from the first read is still
        // returned.
        assertTrue(pref.getValue());
        pref.setValue(true);
        assertTrue(stored.getBoolean("flag", false));
    }

    @Test
    public void longPrefReadsOnceThenCachesAndStoresWrites() {
        LongPref pref = new LongPref(service.prefs, "time", 7L);
        // With nothing stored, the first read returns the default 7 and caches it, so the 3
        // written to the file afterwards is never seen.
        assertEquals(7L, pref.getValue());
        stored.edit().putLong("time", 3L).commit();
        assertEquals(7L, pref.getValue());
        pref.setValue(9L);
        assertEquals(9L, stored.getLong("time", 0L));
        assertEquals(9L, pref.getValue());
    }

    @Test
    public void storesReferrerOnlyWhenInactiveWithParameters() {
        Bundle bundle = new Bundle();
        // An empty bundle stores nothing. A bundle with gclid stores nothing either while the
        // service is active.
        helper.storeReferrer(bundle, "");
        bundle.putString("gclid", "abc");
        service.active = true;
        helper.storeReferrer(bundle, "");
        assertNull(stored.getString("referrer_uri", null));
        assertFalse(helper.hasStoredReferrer());

        service.active = false;
        helper.storeReferrer(bundle, "");
        // An empty source name falls back to "auto" and the bundle becomes the query, giving
        // "auto?gclid=abc"; passing "play" overwrites it with "play?gclid=abc".
        assertEquals("auto?gclid=abc", stored.getString("referrer_uri", null));
        assertTrue(helper.hasStoredReferrer());
        helper.storeReferrer(bundle, "play");
        assertEquals("play?gclid=abc", stored.getString("referrer_uri", null));
    }

    @Test
    public void playStoreVersionDecidesAvailability() {
        // Without the store package installed the helper is unavailable. Version 80837299 is still
        // too low, and 80837300 is the first version that makes it available.
        assertFalse(helper.isAvailable());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837299;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        assertFalse(helper.isAvailable());
        store.versionCode = 80837300;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        assertTrue(helper.isAvailable());
    }

    @Test
    public void otherKindNeedsNoAppIdAndDebugLogging() {
        // Kind 1 skips the version check: it is available while "FA" debug logging is on and no
        // app id is set, and setting an app id makes it unavailable.
        ReferrerHelper debug = new ReferrerHelper(service, 1);
        ShadowLog.setLoggable("FA", Log.DEBUG);
        assertTrue(debug.isAvailable());
        service.appId = "1:app";
        assertFalse(debug.isAvailable());
    }

    @Test
    public void storedReferrerGoesStaleAfterMaxAge() {
        assertFalse(helper.isReferrerStale());
        // The referrer was stored 5000 ms ago, so a maximum age of 1000 ms makes it stale and
        // 60000 ms does not.
        service.prefs.referrerTime.setValue(System.currentTimeMillis() - 5000L);
        service.config.values.put("referrer_max_age", 1000L);
        assertTrue(helper.isReferrerStale());
        service.config.values.put("referrer_max_age", 60000L);
        assertFalse(helper.isReferrerStale());
    }
}
