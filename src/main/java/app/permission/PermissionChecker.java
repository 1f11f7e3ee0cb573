/*
 * Checks whether a process holds a permission, returning 0 when granted, -1 when the platform
 * denies it or the uid has no package, and -2 when the permission's app op is refused;
 * checkPermission runs this for the calling process and its own package.
 */
package app.permission;

import android.content.Context;
import android.os.Process;

import androidx.core.app.AppOpsManagerCompat;

public final class PermissionChecker {

    public static int checkPermissionForPackage(Context context, String permission, int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String opForPermission = AppOpsManagerCompat.permissionToOp(permission);
        if (opForPermission == null) {
            return 0;
        }
        // With no package given, the app-op check uses the first package registered under the uid.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        return AppOpsManagerCompat.noteProxyOpNoThrow(context, opForPermission, packageName) != 0 ? -2 : 0;
    }

    public static int checkPermission(Context context, String permission) {
        return checkPermissionForPackage(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
