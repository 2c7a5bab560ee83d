package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Produces a specific {@link Target2} based on the resource class requested.
 */
public class ImageTargetFactory {

    /**
     * Returns a {@link BitmapImageTarget} if the transcode class is {@link Bitmap}, a
     * {@link DrawableImageTarget} if it is a {@link Drawable} type, and throws otherwise.
     *
     * @param view The view to use.
     * @param <Z>  The type of resource that will be loaded into the View.
     */
    @SuppressWarnings("unchecked")
    public <Z> Target2<ImageView, Z> buildTarget(ImageView view, Class<Z> clazz) {
        // equals matches the Bitmap class exactly.
        if (Bitmap.class.equals(clazz)) {
            return (Target2<ImageView, Z>) new BitmapImageTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (Target2<ImageView, Z>) new DrawableImageTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz
                    + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
