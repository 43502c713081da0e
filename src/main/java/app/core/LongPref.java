/*
 * Wraps one long SharedPreferences entry from the store under a non-empty key. The value is read
 * from the preferences lazily and cached.
 */
package app.core;

import android.content.SharedPreferences;

import checks.Checks;

public final class LongPref {
   public final String key;
   public final long defaultValue;
   public final PrefsStore store;
   public boolean loaded;
   public long value;

   public LongPref(PrefsStore store, String key, long defaultValue) {
      this.store = store;
      Checks.requireNonEmpty(key);
      this.key = key;
      this.defaultValue = defaultValue;
   }

   /**
    * The preferences are read only on the first call, with defaultValue as the fallback, and later
    * calls return the cached field.
    */
   public final long getValue() {
      if(!this.loaded) {
         this.loaded = true;
         this.value = this.store.getPreferences().getLong(this.key, this.defaultValue);
      }

      return this.value;
   }

   /**
    * apply() writes the change asynchronously, and the cached field takes the new value at once.
    */
   public final void setValue(long value) {
      SharedPreferences.Editor editor = this.store.getPreferences().edit();
      editor.putLong(this.key, value);
      editor.apply();
      this.value = value;
   }
}
