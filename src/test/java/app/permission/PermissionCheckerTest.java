/*
 * Checks the result codes of PermissionChecker: 0 when granted, -1 when the platform check denies,
 * and -2 when the platform grants but the app-op mapped to the permission is not allowed.
 * Robolectric shadows of the application, AppOpsManager and PackageManager set up each state
 * before the call. The last test passes a null package and shows that the check then depends on
 * which packages the uid owns.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void platformCheckComesFirst() {
        // Nothing is granted yet, so the platform check alone returns -1.
        assertEquals(-1, PermissionChecker.checkPermission(context, Manifest.permission.INTERNET));
        shadowOf(context).grantPermissions(Manifest.permission.INTERNET);
        // INTERNET maps to no app-op, so the platform check decides.
        assertEquals(0, PermissionChecker.checkPermission(context, Manifest.permission.INTERNET));
    }

    @Test
    public void mappedAppOpCanDeny() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(0, PermissionChecker.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));

        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_FINE_LOCATION,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        // Setting the fine-location op to MODE_IGNORED turns the still granted permission into -2.
        assertEquals(-2, PermissionChecker.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void missingPackageFallsBackToTheUidsFirstPackage() {
        // Another app's uid, which has no packages yet.
        int uid = Process.myUid() + 1;
        // The grant covers this pid and the foreign uid, yet the result is -1 while that uid owns
        // no package to fall back to.
        shadowOf(context).grantPermissions(Process.myPid(), uid, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(-1, PermissionChecker.checkPermissionForPackage(context, Manifest.permission.ACCESS_FINE_LOCATION,
                Process.myPid(), uid, null));

        // Once the uid maps to this app's package, the fallback finds it and the check returns 0.
        shadowOf(context.getPackageManager()).setPackagesForUid(uid, context.getPackageName());
        assertEquals(0, PermissionChecker.checkPermissionForPackage(context, Manifest.permission.ACCESS_FINE_LOCATION,
                Process.myPid(), uid, null));
    }
}
