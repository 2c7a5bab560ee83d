/*
 * Memory cache from CacheKey to mp3 entries that weighs each entry by its own getSize(), reacts to
 * Android trim-memory levels, and hands items passed to j on to an optional listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

public class BitmapMemoryCache extends nk1<CacheKey, mp3<?>> implements TrimmableCache {

    public TrimmableCache.ResourceRemovedListener listener;

    public BitmapMemoryCache(long size) {
        super(size);
    }


    @SuppressLint("InlinedApi")
    @Override
    public void onTrimMemory(int level) {
        // The constants rise as RUNNING_CRITICAL 15, UI_HIDDEN 20, BACKGROUND 40: BACKGROUND and
        // above calls b(), UI_HIDDEN or RUNNING_CRITICAL calls m with half of h(), and lower
        // levels such as RUNNING_LOW do nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            b();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            m(h() / 2);
        }
    }


    @Override
    public void setListener(TrimmableCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }


    @Override
    public int i(mp3<?> item) {
        if (item == null) {
            return super.i(null);
        }

        return item.getSize();
    }

    @Override
    public void j(CacheKey key, mp3<?> item) {
        // With no listener set, or a null item, nothing is reported.
        if (listener != null && item != null) {
            listener.onResourceRemoved(item);
        }
    }
}
