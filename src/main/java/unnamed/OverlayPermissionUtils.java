/*
 * Reports whether the application context may draw overlay windows, using
 * Settings.canDrawOverlays.
 */
package unnamed;

import android.provider.Settings;
import com.blankj.utilcode.util.Utils;

/**
 *     悬浮窗权限工具类
 */
public final class OverlayPermissionUtils {

    public static boolean hasOverlayPermission() {
        return Settings.canDrawOverlays(Utils.getApp());
    }
}
