package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A do-nothing transcoder that returns the given resource from {@link #transform(Resource, Options)}.
 * @param <Z> The type of the resource data that the return {@link Resource} wraps.
 */
public class IdentityTranscoder<Z> implements ResourceTransformer<Z, Z>
{
    /**
     * One instance serves every type because transform keeps no state and returns its input.
     */
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTransformer<Z, Z> getIdentity()
    {
        return (ResourceTransformer<Z, Z>) INSTANCE;
    }

    /**
     * Returns the given resource.
     * @param resource The resource to return.
     */
    @Override
    public Resource<Z> transform(Resource<Z> resource, Options options)
    {
        // The same object is returned, and options are not used.
        return resource;
    }
}
