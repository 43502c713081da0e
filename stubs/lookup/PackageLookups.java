// Stand-in for Play services' package manager wrapper factory.
package lookup;

import android.content.Context;

import pm.PackageLookup;

public final class PackageLookups {
    public static PackageLookup forContext(Context context) {
        return context.getPackageManager() == null ? null : new PackageLookup(context);
    }
}
