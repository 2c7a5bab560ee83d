package unnamed;

import android.content.Context;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation that turns a resource into new data depending on the context it is displayed
 * in and the target size.
 */
public interface ResourceTransformation<T> extends Key {

  /**
   * Transforms the given {@link Resource} to new data depending on the given arguments.
   *
   * @param context A {@link Context} associated with the display the resource will be displayed in
   * @param toTransform The {@link Resource} to transform
   * @param outWidth The ideal width of the output resource
   * @param outHeight The ideal height of the output resource
   */
  Resource<T> transform(Context context, Resource<T> toTransform, int outWidth,
      int outHeight);
}
