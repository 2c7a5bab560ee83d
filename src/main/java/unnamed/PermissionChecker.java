/*
 * Combines a runtime permission check with an app-op check. It returns -1 when the permission is
 * denied or no package is known for the uid, and -2 when the permission is granted but its mapped
 * app op is not allowed. It returns 0 otherwise.
 */
package unnamed;

import android.content.Context;
import android.os.Process;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

public final class PermissionChecker {

    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            // A permission that maps to no app op is decided by the grant check alone.
            return 0;
        }
        if (packageName == null) {
            // With no package given, the first package that the uid maps to is used, and a uid
            // with no packages counts as denied.
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        // Only this process's own uid and package go through noteOpNoThrow; any other caller
        // is noted as a proxy.
        if ((Process.myUid() != uid || !ObjectsCompat.equals(context.getPackageName(), packageName) ? AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName) : AppOpsManagerCompat.noteOpNoThrow(context, op, uid, packageName)) != 0) {
            // Any non-zero app-op mode is treated as not allowed.
            return -2;
        }
        return 0;
    }

    public static int checkPermissionForSelf(Context context, String permission) {
        // Checks the calling process against its own package, which takes the noteOpNoThrow
        // branch.
        return checkPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }

}
