/*
 * Wraps another Resource so it can be lent out while locked, with recycling deferred until it is
 * unlocked. The wrappers come from a shared pool of 20 and are returned there once the wrapped
 * resource is recycled. obtain() takes a wrapper from the pool and resets it. recycle() only frees
 * the wrapped resource when the wrapper is unlocked; otherwise unlock() finishes the deferred
 * recycle.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * A resource Object that can be pooled and re-used to avoid allocations to wrap different
 * resources.
 *
 * @param <Z> The type of data returned by the resource.
 */
public final class PooledResource<Z> implements Resource<Z>, PoolFactory.Poolable {

     /**
      * Shared by all instances; the factory makes new empty wrappers for the pool.
      */
     public static final Pool<PooledResource<?>> POOL =
            PoolFactory.createPool(
                    20,
                    new PoolFactory.Factory<PooledResource<?>>() {
                        @Override
                        public PooledResource<?> create() {
                            return new PooledResource<>();
                        }
                    });

    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public Resource<Z> resource;
    public boolean isLocked;
    public boolean isRecycled;

   

    @SuppressWarnings("unchecked")
    public static <Z> PooledResource<Z> obtain(Resource<Z> resource) {
        PooledResource<Z> result =
                (PooledResource<Z>)
                        NullChecks.checkNotNull(
                                (PooledResource<Z>) POOL.acquire());
        // Pooled wrappers keep the flags from their last use, so init must run on every obtain.
        result.init(resource);
        return result;
    }

    public final void init(Resource<Z> resource) {
        this.isRecycled = false;
        // Starts locked, so an early recycle() only sets isRecycled until unlock() is called.
        this.isLocked = true;
        this.resource = resource;
    }

    @Override
    @NonNull
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.c();
        isRecycled = true;
        // While locked, recycling is recorded but postponed.
        if (!isLocked) {
            resource.recycle();
            clearAndRelease();
        }
    }

    // Only called in synchronized methods.
    private void clearAndRelease() {
        // Clears the reference so an idle pooled wrapper does not keep the old resource reachable.
        resource = null;
        POOL.release(this);
    }

    @Override
    @NonNull
    public Z get() {
        return resource.get();
    }

    @NonNull
    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }

    public synchronized void unlock() {
        stateVerifier.c();
        // A second unlock without a new obtain throws.
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            // Re-entering the synchronized recycle on the same monitor is allowed; the wrapper is
            // now unlocked, so the wrapped resource is freed and the wrapper goes back to the
            // pool.
            recycle();
        }
    }
}
