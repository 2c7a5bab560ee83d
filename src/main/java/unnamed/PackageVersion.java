/*
 * Looks up the versionName of any installed package through the app context from Utils.getApp. It
 * returns an empty string when that context is null, when the package is not found, or when any
 * other Throwable is raised. Each failure is logged under TAG.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.blankj.utilcode.util.Utils;

public class PackageVersion {
    public static final String TAG = "h";

    public static String getPackageVersion(String packageName) {
        Context context = Utils.getApp();
        if (context == null) {
            return "";
        }
        try {
            // Flag 0 asks for the basic package info only.
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed ends up here; it is logged and returns the empty
            // fallback below.
            SecurityLogger.logError(TAG, "getVersion NameNotFoundException : " + e.getMessage());
        } catch (Exception e) {
            SecurityLogger.logError(TAG, "getVersion: " + e.getMessage());
        } catch (Throwable e) {
            SecurityLogger.logError(TAG, "throwable");
        }
        return "";
    }
}
