/*
 * Special-cases three permissions in both isGranted and isPermanentlyDenied:
 * ACCESS_BACKGROUND_LOCATION, ACCESS_MEDIA_LOCATION and ACTIVITY_RECOGNITION. Every other
 * permission goes to the base checker. The answer depends on SdkVersion checks and may be read
 * from a related permission instead: fine location for background location, and external storage
 * for media location. hasStorageAccess serves the media-location branches. It calls isGranted for
 * MANAGE_EXTERNAL_STORAGE, which falls through to the superclass because it is not one of the
 * three.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 权限检查器
 */
public class PermissionChecker2 extends BasePermissionChecker {

    /**
     * Where isGranted reports a permission as granted because a version check fails, this method
     * returns false for that same check. Here, "permanently denied" means l52.e and l52.w are both
     * false for the permission tested.
     */
    @Override
    public boolean isPermanentlyDenied(Activity activity, @NonNull String permission) {
        if (l52.h(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            if (!SdkVersion.m()) {
                return false;
            } else if (!SdkVersion.c()) {
                // 在 Android 10 之前，后台定位权限是跟随前台定位权限一起的
                // 只要前台定位权限没有被永久拒绝，那么后台定位权限就没有被永久拒绝
                return !l52.e(activity, "android.permission.ACCESS_FINE_LOCATION") &&
                        !l52.w(activity, "android.permission.ACCESS_FINE_LOCATION");
            } else {
                // 如果当前没有授予前台定位权限，则以前台定位权限的状态为准
                if (!l52.e(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                    // With l52.e failing for fine location, fine location's l52.w result alone
                    // decides the background answer.
                    return !l52.w(activity, "android.permission.ACCESS_FINE_LOCATION");
                }
                // 在 Android 10 之后，后台定位权限是一个单独的权限，而且具备单独的授权弹框
                return !l52.e(activity, permission) &&
                        !l52.w(activity, permission);
            }
        } else if (l52.h(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
            if (!SdkVersion.m()) {
                return false;
            }

            if (!SdkVersion.c()) {
                // 在 Android 10 以下的版本中，媒体位置和读写权限是同一组，只有授予了读写权限，才有媒体位置权限的弹窗
                return !l52.e(activity, "android.permission.READ_EXTERNAL_STORAGE") &&
                        !l52.w(activity, "android.permission.READ_EXTERNAL_STORAGE");
            }

            // Without storage access, media location is reported as not permanently denied.
            if (!hasStorageAccess(activity)) {
                return false;
            }

            // 在 Android 10 之后，媒体位置是一个单独的权限，而且具备单独的授权弹框
            return !l52.e(activity, permission) &&
                    !l52.w(activity, permission);

        } else if (l52.h(permission, "android.permission.ACTIVITY_RECOGNITION")) {

            if (!SdkVersion.c()) {
                // Android 10（API 29）以下，该权限不需要用户去授权
                return false;
            }

            return !l52.e(activity, permission) &&
                    !l52.w(activity, permission);
        }
        // Any other permission, including MANAGE_EXTERNAL_STORAGE, uses the base checker.
        return super.isPermanentlyDenied(activity, permission);
    }

    @Override
    public boolean isGranted(Context context, @NonNull String permission) {
        if (l52.h(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
            if (!SdkVersion.m()) {
                return true;
            }

            if (!SdkVersion.c()) {
                // 在 Android 10 以下的版本中，媒体位置和读写权限是同一组，只有授予了读写权限，才有媒体位置权限的弹窗
                return l52.e(context, "android.permission.READ_EXTERNAL_STORAGE");
            }

            // Media location is reported as not granted without storage access, whatever l52.e
            // would say for ACCESS_MEDIA_LOCATION.
            if (!hasStorageAccess(context)) {
                return false;
            }

            // 在 Android 10 之后，媒体位置是一个单独的权限，而且具备单独的授权弹框
            return l52.e(context, "android.permission.ACCESS_MEDIA_LOCATION");

        } else if (l52.h(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            if (!SdkVersion.m()) {
                return true;
            } else if (!SdkVersion.c()) {
                // 在 Android 10 以下的版本中，后台定位权限是跟随前台定位权限一起的，只有授予了前台定位权限，才有后台定位权限的弹窗
                return l52.e(context, "android.permission.ACCESS_FINE_LOCATION");
            } else {
                // 在 Android 10 之后，后台定位权限是一个单独的权限，而且具备单独的授权弹框
                return l52.e(context, permission);
            }
        } else if (l52.h(permission, "android.permission.ACTIVITY_RECOGNITION")) {
            // When SdkVersion.c() is false, the permission is reported as granted without any l52
            // check.
            if (!SdkVersion.c()) {
                // 在 Android 10 以下的版本中，该权限自动授予
                return true;
            } else {
                return l52.e(context, permission);
            }
        }
        return super.isGranted(context, permission);
    }

    /**
     * 判断是否有读取外部存储空间的权限
     */
    public final boolean hasStorageAccess(@NonNull Context context) {
        // The first branch whose condition holds decides. f() with b(context) at least 33 checks
        // READ_MEDIA_IMAGES, d() with at least 30 checks READ_EXTERNAL_STORAGE, and otherwise only
        // READ_EXTERNAL_STORAGE counts. In the first two branches, MANAGE_EXTERNAL_STORAGE granted
        // through isGranted is also enough.
        if (SdkVersion.f() && SdkVersion.b(context) >= 33) {
            return l52.e(context, "android.permission.READ_MEDIA_IMAGES") || isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE");
        } else if (SdkVersion.d() && SdkVersion.b(context) >= 30) {
            return l52.e(context, "android.permission.READ_EXTERNAL_STORAGE") || isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE");
        } else {
            return l52.e(context, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }
}
