/*
 * Holds Glide option values as a cache Key. Equality and hashing go to the value map, and the
 * disk-cache digest is built by handing each entry to its own Option's update method.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import java.security.MessageDigest;

/** Data class for storing objects for {@link Option}s. */
public final class Options implements Key {
    public final ArrayMap<Option<?>, Object> values = new CachedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> void updateDigestEntry(Option<T> key, Object value, MessageDigest messageDigest) {
        // The cast is unchecked; set types the value by its option, so a value put in through set
        // matches the type the option expects.
        key.update((T) value, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Every stored entry feeds the digest, so two Options with different values give different
        // cache keys.
        for (int i = 0; i < values.size(); i++) {
            updateDigestEntry(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // Checks containsKey first, so an option stored with a null value returns null instead of
        // its default.
        if (values.containsKey(option)) {
            return (T) values.get(option);
        }
        return option.getDefaultValue();
    }

    public void putAll(Options options) {
        // Entries from the other Options replace any values this one already holds for the same
        // options.
        values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
