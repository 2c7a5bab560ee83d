/*
 * Glide transformation that turns each bitmap by a fixed number of degrees.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {
    public float degrees;

    public RotateTransformation(float degrees) {
        this.degrees = degrees;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result is sized to the rotated bounds, so turning 200x100 by 90 degrees gives
        // 100x200. Filtering is on to smooth the resampled pixels.
        return Bitmap.createBitmap(toTransform,0,0,toTransform.getWidth(),toTransform.getHeight(),matrix,true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
