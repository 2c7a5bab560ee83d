/*
 * Static helpers read and write an ImageView's image tint list and tint mode. They delegate to the
 * nested ImageTintImpl, which calls the ImageView tint methods directly with no version check or
 * fallback.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ImageTintUtils {

    public static ColorStateList getImageTintList(ImageView view) {
        return ImageTintImpl.getImageTintList(view);
    }

    public static void setImageTintList(ImageView view,
                                        ColorStateList tintList) {
        ImageTintImpl.setImageTintList(view, tintList);
    }

    public static PorterDuff.Mode getImageTintMode(ImageView view) {
        return ImageTintImpl.getImageTintMode(view);
    }

    public static void setImageTintMode(ImageView view,
                                        PorterDuff.Mode mode) {
        ImageTintImpl.setImageTintMode(view, mode);
    }

    /**
     * Each method is a one-line pass-through, so the outer class behaves exactly like the platform
     * ImageView getters and setters on the given view.
     */
    public static class ImageTintImpl {
        public static ColorStateList getImageTintList(ImageView view) {
            return view.getImageTintList();
        }

        public static void setImageTintList(ImageView view, ColorStateList tintList) {
            view.setImageTintList(tintList);
        }

        public static PorterDuff.Mode getImageTintMode(ImageView view) {
            return view.getImageTintMode();
        }

        public static void setImageTintMode(ImageView view, PorterDuff.Mode mode) {
            view.setImageTintMode(mode);
        }
    }
}
