/*
 * Gets the app's display label from the package manager and falls back to the package name.
 */
package com.draberen.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppInfo {

    private AppInfo() {
    }

    /** The application's label, or its package name when it has none. */
    public static String getAppName(Context context) {
        // An empty label and any exception from the lookup both lead to the package name.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        } catch (Throwable ignored) {
        }
        return context.getPackageName();
    }
}
