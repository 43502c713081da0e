// Stand-in for AppCompat's ResourcesCompat value cache (AppCompat is not served here).
package resources;

import android.util.TypedValue;

public final class ResourceCache {
    public static final ThreadLocal<TypedValue> typedValues = new ThreadLocal<>();
}
