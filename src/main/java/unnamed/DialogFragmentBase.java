package unnamed;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class DialogFragmentBase extends DialogFragment {
    /**
     * Sets the window's width, height and gravity; does nothing while the dialog or its window
     * does not exist yet.
     */
    public void applyWindowLayout(int i, int i2, int i3) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = i;
                attributes.height = i2;
                window.setAttributes(attributes);
                window.setGravity(i3);
            }
        }
    }

    public int getDialogWidth() {
        // -2 is WindowManager.LayoutParams.WRAP_CONTENT.
        return -2;
    }

    public int getGravity() {
        // 17 is Gravity.CENTER.
        return 17;
    }

    public int getWidthByScreenRatio(double d) {
        // Fraction of the system display width, truncated, e.g. 1080 px * 0.8 = 864.
        return (int) (((double) Resources.getSystem().getDisplayMetrics().widthPixels) * d);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void showOnce(FragmentManager fragmentManager) {
        // The class's simple name is the fragment tag, so a call while one is already added is
        // ignored.
        if (fragmentManager.findFragmentByTag(getClass().getSimpleName()) == null) {
            show(fragmentManager, getClass().getSimpleName());
        }
    }
}
