/*
 * Keeps values within a total size budget and evicts the least recently used entries first. The
 * LinkedHashMap is in access order, so each get or put moves a key to the end and iteration starts
 * at the oldest entry; trimToSize removes entries from that front until currentSize fits. sizeOf
 * assigns each item a weight (1 by default), and onItemEvicted reports items dropped by put or by
 * trimming, though not by remove. All methods that change state are synchronized on the cache.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    /**
     * A running total of sizeOf values for stored entries, kept in step by put, remove and
     * trimToSize.
     */
    public long currentSize;
    public final long initialMaxSize;

    /**
     * The third argument, true, selects access order, which is what makes iteration run from least
     * to most recently used.
     */
    public final Map<T, CacheEntry<Y>> entries = new LinkedHashMap<>(100, 0.75f, true);
    public long maxSize;

    public LruCache(long size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    public synchronized Y get(T key) {
        CacheEntry<Y> entry;
        entry = this.entries.get(key);
        return entry != null ? entry.value : null;
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    public int sizeOf(Y item) {
        return 1;
    }

    public void onItemEvicted(T key, Y item) {
    }

    public synchronized Y put(T key, Y item) {
        int itemSize = sizeOf(item);
        long size = itemSize;
        // An item whose size is at least maxSize is never stored. It is reported as evicted at
        // once and null is returned, leaving any existing entry under the key untouched. For
        // example, with maxSize 10, an item of size 10 is rejected.
        if (size >= this.maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        if (item != null) {
            this.currentSize += size;
        }
        CacheEntry<Y> entry = this.entries.put(key, item == null ? null : new CacheEntry<>(item, itemSize));
        if (entry != null) {
            // The replaced entry's size is removed from the total. onItemEvicted fires for the old
            // value only when it differs from the new item by equals.
            this.currentSize -= entry.size;
            if (!entry.value.equals(item)) {
                onItemEvicted(key, entry.value);
            }
        }
        // Trimming happens after insertion; the new item sits at the most recent end, so it is the
        // last to go.
        evictIfNeeded();
        return entry != null ? entry.value : null;
    }

    public synchronized Y remove(T key) {
        CacheEntry<Y> entry;
        entry = this.entries.remove(key);
        if (entry == null) {
            return null;
        }
        this.currentSize -= entry.size;
        return entry.value;
    }

    public void clearMemory() {
        // Trimming to 0 removes every entry that has a positive size, and each removed entry is
        // reported through onItemEvicted.
        trimToSize(0L);
    }

    public final void evictIfNeeded() {
        trimToSize(this.maxSize);
    }

    public synchronized void trimToSize(long size) {
        // Each pass removes the head entry, which is the least recently accessed. For example,
        // with maxSize 3 holding a, b, c, a call to get(a) and then put(d) gives the order b, c,
        // a, d with size 4, so b is evicted.
        while (this.currentSize > size) {
            Iterator<Map.Entry<T, CacheEntry<Y>>> iter = this.entries.entrySet().iterator();
            Map.Entry<T, CacheEntry<Y>> toRemove = iter.next();
            CacheEntry<Y> toRemoveValue = toRemove.getValue();
            this.currentSize -= toRemoveValue.size;
            T key = toRemove.getKey();
            iter.remove();
            onItemEvicted(key, toRemoveValue.value);
        }
    }

    public static final class CacheEntry<Y> {
        public final Y value;
        public final int size;

        public CacheEntry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
