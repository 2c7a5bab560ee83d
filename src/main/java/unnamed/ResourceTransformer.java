/*
 * Converts a Glide Resource of one type into a Resource of another, given the load Options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer<Z, R>  {
    public Resource<R> transform(Resource<Z> resource, Options options);

}
