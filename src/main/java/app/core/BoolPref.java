/*
 * Wraps one boolean SharedPreferences entry from the store under a non-empty key. The value is
 * read from the preferences lazily and cached.
 */
package app.core;

import android.content.SharedPreferences;

import checks.Checks;

public final class BoolPref {
   public final String key;
   public final boolean defaultValue;
   public final PrefsStore store;
   public boolean loaded;
   public boolean value;

   public BoolPref(PrefsStore store, String key, boolean defaultValue) {
      this.store = store;
      Checks.requireNonEmpty(key);
      this.key = key;
      this.defaultValue = defaultValue;
   }

   /**
    * apply() writes the change asynchronously, and the cached field is updated right away.
    */
   public final void setValue(boolean value) {
      SharedPreferences.Editor edit = this.store.getPreferences().edit();
      edit.putBoolean(this.key, value);
      edit.apply();
      this.value = value;
   }

   /**
    * The preferences are read only on the first call, falling back to defaultValue. Later calls
    * return the cached field.
    */
   public final boolean getValue() {
      if(!this.loaded) {
         this.loaded = true;
         this.value = this.store.getPreferences().getBoolean(this.key, this.defaultValue);
      }

      return this.value;
   }
}
