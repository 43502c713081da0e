// Stand-in for AppCompat's activity recreator: the platform's stop-activity methods, found by reflection.
package activity;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class Recreator {
    public static Method stopWithReason = find(IBinder.class, boolean.class, String.class);
    public static Method stopWithoutReason = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
