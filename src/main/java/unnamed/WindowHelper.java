package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window flags of a screen: keepScreenOn keeps the display awake while the screen is shown (an
 * update in progress).
 */
public final class WindowHelper {

    private WindowHelper() {
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
