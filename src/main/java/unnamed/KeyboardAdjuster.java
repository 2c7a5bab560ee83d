package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Keeps a screen's button above the soft keyboard: while the keyboard covers the button, the
 * root view is scrolled up by the covered height; when the keyboard closes it scrolls back.
 */
public class KeyboardAdjuster {

    public final Activity activity;

    public KeyboardAdjuster(Activity activity) {
        this.activity = activity;
    }

    public void attach(View root, View button) {
        if (root == null || button == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screenHeight = root.getRootView().getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            if (keyboardHeight > screenHeight / 4) {
                int[] location = new int[2];
                button.getLocationInWindow(location);
                int covered = location[1] + button.getHeight() - visible.bottom + root.getScrollY();
                root.scrollTo(0, Math.max(covered, 0));
            } else if (root.getScrollY() != 0) {
                root.scrollTo(0, 0);
            }
        });
    }
}
