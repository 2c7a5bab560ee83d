/*
 * Manages an ImageView's drawable, tint and drawable level on its behalf. loadFromAttributes reads
 * the srcCompat, tint and tintMode XML attributes once at inflation. setImageResource,
 * setImageTintList and setImageTintMode change state and then call applyTint, which picks among
 * the view's own tint, the explicitly set imageTint and defaultTint. saveLevel and applyLevel
 * carry a drawable level across a drawable swap.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Helper class for image view widget, to wrap image tint, image source and drawable level.
 */
public class ImageViewHelper {
    public final ImageView imageView;
    /**
     * Tint set through the setters; it is created on first use and is null until then.
     */
    public TintInfo imageTint;
    public TintInfo defaultTint;
    /**
     * Scratch TintInfo reused by applyResourceTint so a tint pass needs no new allocation; its
     * contents are reset on every call.
     */
    public TintInfo resolvedTint;
    /**
     * Last saved drawable level; it is 0 until saveLevel runs.
     */
    public int level = 0;

    public ImageViewHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = imageView.getContext();
        // Styled attributes for AppCompatImageView, resolved with defStyleAttr and no default
        // style resource; the finally block recycles them.
        TypedArrayWrapper imageViewAttrs = TypedArrayWrapper.obtainFromAttributesRange(context, attrs,
                ResourceStyleables.AppCompatImageView, defStyleAttr, 0);
        ViewAttributes.saveAttributeDataForStyleable(imageView, imageView.getContext(),
                ResourceStyleables.AppCompatImageView, attrs, imageViewAttrs.getTypedArray(), defStyleAttr, 0);
        try {
            // Set the Drawable from a attribute of the ImageView
            Drawable drawable = imageView.getDrawable();
            // srcCompat is consulted only when the view has no drawable yet, so a drawable set by
            // other means is kept. The value -1 marks the attribute as absent.
            if (drawable == null) {
                int resourceId =
                        imageViewAttrs.getResourceId(ResourceStyleables.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1) {
                    drawable = AppCompatDrawableHelper.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            // Runs for either a drawable that was already there or one just loaded.
            if (drawable != null) {
                TintModes.fixDrawable(drawable);
            }

            // Set the image tint from a attribute of the ImageView
            if (imageViewAttrs.hasValue(ResourceStyleables.AppCompatImageView_tint)) {
                ImageTintUtils.setImageTintList(imageView,
                        imageViewAttrs.getColorStateList(ResourceStyleables.AppCompatImageView_tint));
            }

            if (imageViewAttrs.hasValue(ResourceStyleables.AppCompatImageView_tintMode)) {
                // An unrecognised mode value parses to null, the fallback passed here.
                ImageTintUtils.setImageTintMode(imageView,
                        TintModes.parse(imageViewAttrs.getInt(ResourceStyleables.AppCompatImageView_tintMode, -1),
                                null));
            }
        } finally {
            // Runs even if reading an attribute throws, so the typed array is always released.
            imageViewAttrs.recycle();
        }
    }

    /**
     * Set image resource for {@link ImageView} and apply the value pending tint and tint mode when necessary.
     */
    public void setImageResource(int resId) {
        // 0 is the null resource id, so it clears the image instead of loading one.
        if (resId != 0) {
            Drawable d = AppCompatDrawableHelper.getDrawable(imageView.getContext(), resId);
            if (d != null) {
                TintModes.fixDrawable(d);
            }
            imageView.setImageDrawable(d);
        } else {
            imageView.setImageDrawable(null);
        }
        // Reapplies the stored tint, because the new drawable carries none of it.
        applyTint();
    }

    public void setImageTintList(ColorStateList tintList) {
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        imageTint.tintList = tintList;
        // The flag is set even for a null list, so an explicit null still counts as a tint that
        // was set.
        imageTint.hasTintList = true;
        applyTint();
    }

    public ColorStateList getImageTintList() {
        return imageTint != null ? imageTint.tintList : null;
    }

    public void setImageTintMode(PorterDuff.Mode tintMode) {
        if (imageTint == null) {
            imageTint = new TintInfo();
        }
        imageTint.tintMode = tintMode;
        // As with the list, the flag marks the mode as set even when it is null.
        imageTint.hasTintMode = true;
        applyTint();
    }

    public PorterDuff.Mode getImageTintMode() {
        return imageTint != null ? imageTint.tintMode : null;
    }

    /**
     * Applies a tint to the image view drawable.
     */
    public void applyTint() {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            TintModes.fixDrawable(d);
        }
        if (d != null) {
            // Precedence: when defaultTint exists and the view reports its own tint list or mode,
            // that tint is applied and nothing else. Otherwise imageTint is used, then
            // defaultTint. For example, with imageTint set and defaultTint null, imageTint is
            // applied directly.
            if (hasDefaultTint() && applyResourceTint(d)) {
                return;
            }
            if (imageTint != null) {
                TintApplier.applyTint(d, imageTint, imageView.getDrawableState());
            } else if (defaultTint != null) {
                TintApplier.applyTint(d, defaultTint, imageView.getDrawableState());
            }
        }
    }

    public final boolean hasDefaultTint() {
        return defaultTint != null;
    }

    public boolean isNotRippleBackground() {
        Drawable background = imageView.getBackground();
        // Also true when there is no background, since null is not an instance of RippleDrawable.
        return !(background instanceof RippleDrawable);
    }

    /**
     * Attempts to apply the image view's own tint list and tint mode.
     *
     * @param drawable the drawable to modify
     * @return whether the tint was successfully applied
     */
    public final boolean applyResourceTint(Drawable drawable) {
        if (resolvedTint == null) {
            resolvedTint = new TintInfo();
        }
        final TintInfo tintInfo = resolvedTint;
        // Clears the previous pass so a tint that was removed from the view does not linger.
        tintInfo.reset();

        // Look for the view's tint.
        final ColorStateList tintList = ImageTintUtils.getImageTintList(imageView);
        if (tintList != null) {
            tintInfo.hasTintList = true;
            tintInfo.tintList = tintList;
        }

        final PorterDuff.Mode tintMode = ImageTintUtils.getImageTintMode(imageView);
        if (tintMode != null) {
            tintInfo.hasTintMode = true;
            tintInfo.tintMode = tintMode;
        }
        // Returns false when the view has neither, which lets applyTint fall through to the other
        // tints.
        if (tintInfo.hasTintList || tintInfo.hasTintMode) {
            TintApplier.applyTint(drawable, tintInfo, imageView.getDrawableState());
            return true;
        }
        return false;
    }

    /**
     * Store Drawable level to apply it after Drawable changed
     */
    public void saveLevel(Drawable drawable) {
        // Call this before replacing the drawable and applyLevel after, so the new drawable keeps
        // the old level.
        level = drawable.getLevel();
    }

    /**
     * Apply Drawable level to ImageView
     */
    public void applyLevel() {
        // Does nothing when the view has no drawable; the saved level stays for a later call.
        if (imageView.getDrawable() != null) {
            imageView.getDrawable().setLevel(level);
        }
    }
}
