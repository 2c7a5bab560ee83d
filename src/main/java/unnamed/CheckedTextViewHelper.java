/*
 * Applies check mark drawable and tint settings to the CheckedTextView passed to the constructor.
 * loadFromAttributes reads the drawable and tint values from the layout and style attributes. The
 * two setters store a tint list or mode, mark it as explicitly set and reapply it right away.
 * applyCheckMarkTint rebuilds the view's check mark from the stored values, and refreshTint calls
 * it on only every other call, switching the skipNextUpdate flag each time.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

public class CheckedTextViewHelper {

    public ColorStateList checkMarkTintList = null;
    public PorterDuff.Mode checkMarkTintMode = null;
    /**
     * These flags track whether a value was ever given, so a null tint list or mode passed to a
     * setter is still applied and is not taken as "no tint".
     */
    public boolean hasCheckMarkTint = false;
    public boolean hasCheckMarkTintMode = false;

    public final CheckedTextView checkedTextView;
    /**
     * Switched by refreshTint so that, of two calls in a row, only the first reapplies the tint.
     */
    public boolean skipNextUpdate;

    public CheckedTextViewHelper(CheckedTextView checkedTextView) {
        this.checkedTextView = checkedTextView;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.checkedTextView.getContext();
        int[] styleables = ResourceStyleables.CheckedTextView;
        // The typed array must be recycled once all values are read, which is why every read below
        // sits inside the try and recycle is in the finally block.
        TypedArrayWrapper a = TypedArrayWrapper.obtainFromAttributesRange(context, attrs, styleables, defStyleAttr, 0);

        View view = this.checkedTextView;
        ViewAttributeUtils.saveAttributeData(view, view.getContext(), styleables, attrs, a.getTypedArray(), defStyleAttr, 0);

        try {
            // The platform check mark is only used when the compat one was not applied.
            boolean checkMarkSet = false;
            if (a.hasValue(ResourceStyleables.CheckedTextView_checkMarkCompat)) {
                int checkMarkResId = a.getResourceId(ResourceStyleables.CheckedTextView_checkMarkCompat, 0);
                if (checkMarkResId != 0) {
                    try {
                        this.checkedTextView.setCheckMarkDrawable(AppCompatDrawableHelper.getDrawable(this.checkedTextView.getContext(), checkMarkResId));
                        checkMarkSet = true;
                    } catch (Resources.NotFoundException ignored) { /* ignore */ }
                }
            }
            // Runs only if the compat attribute was missing, was 0 or failed to load, so a valid
            // compat drawable is never replaced.
            if (!checkMarkSet && a.hasValue(ResourceStyleables.CheckedTextView_android_checkMark)) {
                int checkMarkResId = a.getResourceId(ResourceStyleables.CheckedTextView_android_checkMark, 0);
                if (checkMarkResId != 0) {
                    this.checkedTextView.setCheckMarkDrawable(AppCompatDrawableHelper.getDrawable(this.checkedTextView.getContext(), checkMarkResId));
                }
            }
            if (a.hasValue(ResourceStyleables.CheckedTextView_checkMarkTint)) {
                CheckMarkDrawableUtils.setCheckMarkTintList(
                        this.checkedTextView, a.getColorStateList(ResourceStyleables.CheckedTextView_checkMarkTint));
            }
            if (a.hasValue(ResourceStyleables.CheckedTextView_checkMarkTintMode)) {
                CheckMarkDrawableUtils.setCheckMarkTintMode(
                        this.checkedTextView,
                        TintModes.parseTintMode(
                                a.getInt(ResourceStyleables.CheckedTextView_checkMarkTintMode, -1),
                                null));
            }
        } finally {
            a.recycle();
        }
    }

    public void setCheckMarkTintList(ColorStateList tintList) {
        this.checkMarkTintList = tintList;
        this.hasCheckMarkTint = true;

        applyCheckMarkTint();
    }

    public ColorStateList getCheckMarkTintList() {
        return this.checkMarkTintList;
    }

    public void setCheckMarkTintMode(PorterDuff.Mode tintMode) {
        this.checkMarkTintMode = tintMode;
        this.hasCheckMarkTintMode = true;

        applyCheckMarkTint();
    }

    public PorterDuff.Mode getCheckMarkTintMode() {
        return this.checkMarkTintMode;
    }

    /**
     * Does nothing unless a drawable exists and a setter was called. Otherwise the drawable is
     * wrapped and mutated, so the tint changes only this copy and not others loaded from the same
     * resource. The tint is copied to it, its state is synced with the view's current state so a
     * stateful tint shows the right colour at once, and it is set back on the view.
     */
    public void applyCheckMarkTint() {
        Drawable drawable = CheckMarkDrawableUtils.getCheckMarkDrawable(checkedTextView);
        if (drawable != null
                && (hasCheckMarkTint || hasCheckMarkTintMode)) {
            drawable = DrawableTintUtils.wrap(drawable).mutate();

            if (hasCheckMarkTint) {
                DrawableTintUtils.setTintList(drawable, checkMarkTintList);
            }

            if (hasCheckMarkTintMode) {
                DrawableTintUtils.setTintMode(drawable, checkMarkTintMode);
            }

            if (drawable.isStateful()) {
                drawable.setState(checkedTextView.getDrawableState());
            }

            checkedTextView.setCheckMarkDrawable(drawable);
        }
    }

    /**
     * Starting with the flag false, the first call sets it and applies the tint, the second only
     * clears it, and the third applies again.
     */
    public void refreshTint() {
        if (skipNextUpdate) {
            skipNextUpdate = false;
            return;
        }

        skipNextUpdate = true;
        applyCheckMarkTint();
    }
}
