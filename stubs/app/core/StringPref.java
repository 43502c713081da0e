// Stand-in for the measurement service's stored string preference.
package app.core;

public final class StringPref {
    public final PrefsStore store;
    public final String key;

    public StringPref(PrefsStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public void setValue(String value) {
        store.getPreferences().edit().putString(key, value).apply();
    }
}
