package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.util.Preconditions;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

/**
 * Adapts a Bitmap resource to a BitmapDrawable. Size and recycling are delegated to the wrapped
 * Bitmap resource.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
  public final Resources resources;
  public final Resource<Bitmap> bitmapResource;

  /**
   * Returns a new {@link BitmapDrawableResource} wrapping the given {@link Bitmap} resource if the
   * Bitmap is non-null or null if the given Bitmap is null.
   *
   * @param resources The resource to convert the {@link Bitmap}.
   * @param bitmapResource A {@link Resource} containing a {@link Bitmap}.
   */
  public static Resource<BitmapDrawable> create(
      Resources resources, Resource<Bitmap> bitmapResource) {
    // A null input gives a null result, so callers can pass a failed decode straight through. The
    // constructor itself rejects null.
    if (bitmapResource == null) {
      return null;
    }
    return new BitmapDrawableResource(resources, bitmapResource);
  }

  /**
   * Constructor that accepts the {@link Resources} used to build the {@link BitmapDrawable} and a
   * {@link Resource} containing a {@link Bitmap} to convert to a {@link BitmapDrawable}.
   *
   * @see #create(Resources, Resource)
   * @param resources The resource to convert the {@link Bitmap}.
   * @param bitmapResource A {@link Resource} containing a {@link Bitmap}.
   */
  public BitmapDrawableResource(
      Resources resources, Resource<Bitmap> bitmapResource) {
    this.resources = Preconditions.checkNotNull(resources);
    this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
  }

  @Override
  public void recycle() {
    bitmapResource.recycle();
  }

  @Override
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @Override
  public BitmapDrawable get() {
    // Every call builds a new drawable, and all of them share the Bitmap held by the wrapped
    // resource.
    return new BitmapDrawable(resources, bitmapResource.get());
  }

  @Override
  public int getSize() {
    return bitmapResource.getSize();
  }

  @Override
  public void initialize() {
    // Initialization is forwarded only when the wrapped resource supports it; otherwise this does
    // nothing.
    if (bitmapResource instanceof Initializable) {
      ((Initializable) bitmapResource).initialize();
    }
  }
}
