/*
 * No-op Glide transformation that hands back the input resource unchanged, shared as one instance
 * for every type.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements ResourceTransformation<T> {

  public static final ResourceTransformation<?> INSTANCE = new IdentityTransformation<>();

  @SuppressWarnings("unchecked")
  public static <T> IdentityTransformation<T> getInstance() {
    // The unchecked cast holds because transform never inspects T.
    return (IdentityTransformation<T>) INSTANCE;
  }

  @Override
  public Resource<T> transform(Context context, Resource<T> toTransform, int outWidth,
      int outHeight) {
    return toTransform;
  }

  /**
   * Adds no bytes, so using this transformation leaves the disk cache key unchanged.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
