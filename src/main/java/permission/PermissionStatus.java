/*
 * Asks the context whether this process, identified by its own pid and uid, holds the named
 * permission.
 */
package permission;

import android.content.Context;
import android.os.Process;

/**
 * The context's permission state: 0 when granted, -1 when denied.
 */
public final class PermissionStatus {
    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
