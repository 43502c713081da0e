package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    final ServiceConfigHolder service = new ServiceConfigHolder(RuntimeEnvironment.getApplication(), Looper.getMainLooper());
    final SharedPreferences stored = service.prefs.getPreferences();

    @Test
    public void boolPrefReadsOnceThenCachesAndStoresWrites() {
        stored.edit().putBoolean("flag", true).commit();
        BoolPref pref = new BoolPref(service.prefs, "flag", false);
        assertTrue(pref.getValue());
        stored.edit().putBoolean("flag", false).commit();
        assertTrue(pref.getValue());
        pref.setValue(true);
        assertTrue(stored.getBoolean("flag", false));
        pref.setValue(false);
        assertFalse(pref.getValue());
    }

    @Test
    public void longPrefReadsOnceThenCachesAndStoresWrites() {
        LongPref pref = new LongPref(service.prefs, "time", 7L);
        assertEquals(7L, pref.getValue());
        stored.edit().putLong("time", 3L).commit();
        assertEquals(7L, pref.getValue());
        pref.setValue(9L);
        assertEquals(9L, stored.getLong("time", 0L));
        assertEquals(9L, pref.getValue());
    }
}
