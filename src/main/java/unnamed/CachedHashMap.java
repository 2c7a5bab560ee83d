/*
 * Caches the map's hash code in cachedHash so repeated hashCode calls skip the ArrayMap
 * computation. Each overridden mutator resets the cache to 0 before delegating, and the next
 * hashCode call recomputes it.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashMap<K, V> extends ArrayMap<K, V> {
    public int cachedHash;

    @Override
    public void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero also means "not computed", so a map whose real hash is 0 (an empty map, for
        // example) recomputes it on every call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> source) {
        this.cachedHash = 0;
        super.putAll(source);
    }

    @Override
    public V removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        this.cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }
}
