/*
 * Gives the usage-stats permission its own handling on top of the base permission logic. It is
 * reported as not requestable, is checked through its app-op, and is granted by sending the user
 * to a settings screen. Every other permission falls through to the superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UsageStatsPermissionHelper extends UsageStatsPermissionBase {

    public static Intent getUsageAccessIntent(Context context) {
        Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        // On R and later the package URI is attached so that the settings screen can open on this
        // app's entry.
        if (SdkVersion.isAtLeastR()) {
            intent.setData(PermissionUtils.getPackageUri(context));
        }
        // Falls back to the app details screen when no activity handles the usage access intent.
        if (!PermissionUtils.canResolveIntent(context, intent)) {
            return AppSettingsIntents.getAppDetailsSettingsIntent(context);
        }
        return intent;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        return PermissionUtils.checkAppOp(context, "android:get_usage_stats");
    }

    @Override
    public boolean canRequestPermission(Activity activity, String permission) {
        if (PermissionUtils.isSamePermission(permission, "android.permission.PACKAGE_USAGE_STATS")) {
            return false;
        }
        return super.canRequestPermission(activity, permission);
    }

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        if (!PermissionUtils.isSamePermission(permission, "android.permission.PACKAGE_USAGE_STATS")) {
            return super.getPermissionIntent(context, permission);
        }
        // Before Lollipop the app details screen is returned, without trying the usage access
        // action.
        if (!SdkVersion.isAtLeastLollipop()) {
            return AppSettingsIntents.getAppDetailsSettingsIntent(context);
        }
        return getUsageAccessIntent(context);
    }

    @Override
    public boolean checkPermission(Context context, String permission) {
        if (!PermissionUtils.isSamePermission(permission, "android.permission.PACKAGE_USAGE_STATS")) {
            return super.checkPermission(context, permission);
        }
        // Before Lollipop the permission is reported as granted without any check.
        if (!SdkVersion.isAtLeastLollipop()) {
            return true;
        }
        return hasUsageStatsPermission(context);
    }
}
