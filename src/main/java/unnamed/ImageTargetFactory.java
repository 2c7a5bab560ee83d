package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Produces a specific {@link ViewTarget} based on the resource class requested.
 */
public class ImageTargetFactory {

    /**
     * Returns a {@link BitmapImageViewTarget} if the transcode class is {@link Bitmap}, a
     * {@link DrawableImageViewTarget} if it is a {@link Drawable} type, and throws otherwise.
     *
     * @param view The view to use.
     * @param <Z>  The type of resource that will be loaded into the View.
     */
    @SuppressWarnings("unchecked")
    public <Z> ViewTarget<ImageView, Z> buildTarget(ImageView view, Class<Z> clazz) {
        // equals matches the Bitmap class exactly.
        if (Bitmap.class.equals(clazz)) {
            return (ViewTarget<ImageView, Z>) new BitmapImageViewTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (ViewTarget<ImageView, Z>) new DrawableImageViewTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz
                    + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
