/*
 * Turns a Bitmap decoder into a BitmapDrawable decoder. handles defers entirely to the wrapped
 * decoder. decode runs the wrapped decoder and wraps its Bitmap resource in a lazy drawable
 * resource tied to the given Resources. Both constructor arguments are checked for null, so
 * neither field is ever null.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;

/**
 * An {@link ResourceDecoder} that wraps another {@link ResourceDecoder} that decodes
 * {@link Bitmap Bitmaps}, converting them to {@link BitmapDrawable
 * BitmapDrawables} using the given {@link Resources}.
 */
public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
  public final ResourceDecoder<DataType, Bitmap> decoder;
  public final Resources resources;

  public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> decoder) {
    this.resources = Preconditions.checkNotNull(resources);
    this.decoder = Preconditions.checkNotNull(decoder);
  }

  @Override
  public boolean handles(DataType source, Options options) throws IOException {
    return decoder.handles(source, options);
  }

  @Override
  public Resource<BitmapDrawable> decode(
      DataType source, int width, int height, Options options)
      throws IOException {
    Resource<Bitmap> bitmapResource = decoder.decode(source, width, height, options);
    // Decoding happens only in the wrapped call above; the drawable is built by the lazy resource,
    // not by this method.
    return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
  }
}
