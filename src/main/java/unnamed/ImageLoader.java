/*
 * Loads an image into an ImageView through Glide, building one request-options object from the
 * integer arguments. A transform chain, an error image and a placeholder are each added only when
 * their own argument is positive, so passing 0 skips that part. The finished options are applied
 * to a request created from the view's context, and the result goes into the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ImageLoader {
    public static void load(ImageView imageView, Object obj, int errorID, int errImg, int placeholderID, int rotation) {
        dl<ep3> options = new ep3();
        // The rotation transform, and the ir3 step sized from errorID converted from dp to pixels,
        // are added only when errorID is positive, so rotation is ignored when errorID is 0.
        if (errorID > 0) {
            options.h0(
                    new ft1<>(
                            new tm() {
                                @Override
                                public Bitmap c(qm pool, Bitmap toTransform, int outWidth, int outHeight) {
                                    Matrix m = new Matrix();
                                    m.postRotate(rotation);
                                    // Turning by 90 swaps the dimensions, so a 200x100 input comes
                                    // out 100x200; true asks for filtered scaling.
                                    return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), m, true);
                                }

                                @Override
                                public void b(MessageDigest messageDigest) {
                                    // Putting the angle into the digest gives each rotation its
                                    // own key, for example "ImageLoader.rotate90" against
                                    // "ImageLoader.rotate180".
                                    messageDigest.update(("ImageLoader.rotate" + rotation).getBytes(StandardCharsets.UTF_8));

                                }
                            }),
                    new ez(),
                    new ir3(DensityUtils.dpToPx(errorID))
                    );
        }
        if (errImg > 0) {
            options.j(errImg);
        }
        if (placeholderID > 0) {
            options.U(placeholderID);
        }
        Glide.with(imageView.getContext()).t(obj).a(options).u0(imageView);
    }
}
