/*
 * Applies a bitmap transformation to a drawable resource. The drawable is converted to a bitmap
 * resource backed by Glide's bitmap pool, the wrapped transformation runs on that bitmap, and a
 * changed result is wrapped back into a drawable resource. Caching and equality depend only on the
 * wrapped transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public class BitmapDrawableTransformation implements ResourceTransformation<Drawable> {

    public final ResourceTransformation<Bitmap> wrapped;

    /**
     * When true, a drawable that cannot be converted to a bitmap makes transform throw; when
     * false, the input is returned unchanged.
     */
    public final boolean isRequired;

    public BitmapDrawableTransformation(ResourceTransformation<Bitmap> wrapped, boolean isRequired) {
        this.wrapped = wrapped;
        this.isRequired = isRequired;
    }

    @Override
    public Resource<Drawable> transform(Context context, Resource<Drawable> resource, int i, int i2) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = resource.get();
        Resource<Bitmap> converted = DrawableConverter.convert(bitmapPool, drawable, i, i2);
        if (converted != null) {
            Resource<Bitmap> transform = this.wrapped.transform(context, converted, i, i2);
            // An unchanged result means the wrapped transformation did nothing, so the temporary
            // bitmap is recycled and the original drawable resource is returned.
            if (!transform.equals(converted)) {
                return newDrawableResource(context, transform);
            }
            transform.recycle();
            return resource;
        } else if (this.isRequired) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        } else {
            return resource;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    public ResourceTransformation<BitmapDrawable> asBitmapDrawable() {
        return (ResourceTransformation<BitmapDrawable>) (ResourceTransformation) this;
    }

    public final Resource<Drawable> newDrawableResource(Context context, Resource<Bitmap> bitmapResource) {
        return (Resource<Drawable>) (Resource) BitmapDrawableResource.create(context.getResources(), bitmapResource);
    }

    /**
     * isRequired is not part of equality, the hash or the disk cache key, so two instances that
     * differ only in that flag compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BitmapDrawableTransformation) {
            return this.wrapped.equals(((BitmapDrawableTransformation) obj).wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.wrapped.hashCode();
    }
}
