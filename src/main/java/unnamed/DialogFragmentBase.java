/*
 * Base dialog fragment with helpers to size and place the dialog window, compute a width as a
 * fraction of the screen, and show the dialog only when no dialog of the same subclass is already
 * present in a fragment manager.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class DialogFragmentBase extends DialogFragment {
    public void applyWindowLayout(int width, int height, int gravity) {
        Dialog dialog = getDialog();
        // Does nothing until both the dialog and its window exist, so the layout applies only
        // after the dialog has been created.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = width;
                attributes.height = height;
                window.setAttributes(attributes);
                window.setGravity(gravity);
            }
        }
    }

    public int getDialogWidth() {
        return -2;
    }

    public int getGravity() {
        return 17;
    }

    public int getWidthByScreenRatio(double ratio) {
        // Uses the full screen width from system display metrics; with 1080 pixels and a ratio of
        // 0.8 the result is 864, and fractions are truncated toward zero.
        return (int) (((double) Resources.getSystem().getDisplayMetrics().widthPixels) * ratio);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void showOnce(FragmentManager fragmentManager) {
        // The simple class name serves as the tag, so a second call is ignored while a fragment of
        // the same subclass is still found in the manager.
        if (fragmentManager.findFragmentByTag(getClass().getSimpleName()) == null) {
            show(fragmentManager, getClass().getSimpleName());
        }
    }
}
