/*
 * Keeps keyed resources in a map and Closeables in an ordered set. close() closes everything and
 * then runs the onCleared hook. putResource keeps the first value stored under a key, and once the
 * holder is closed any value it hands back is closed at once. Each collection is guarded by
 * locking on the collection itself.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 持有需要关闭的资源或可关闭对象，关闭时统一释放.
 */

public abstract class ClosableResourceHolder {
    /**
     * Volatile so a putResource on another thread sees the close. close() sets it before closing
     * anything, so later puts close their values.
     */
    public volatile boolean closed = false;
    public final Map<String, Object> resources = new HashMap<>();
    /**
     * LinkedHashSet keeps insertion order, so closeables are closed in the order they were added.
     */
    public final Set<Closeable> closeables = new LinkedHashSet<>();

    public static void closeQuietly(Object object) {
        if (object instanceof Closeable) {
            try {
                ((Closeable) object).close();
            } catch (IOException e) {
                // An IOException is rethrown wrapped in a RuntimeException, so it propagates out
                // of close() and the loop ends there.
                throw new RuntimeException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getResource(String key) {
        if (resources == null) {
            return null;
        }
        synchronized (resources) {
            return (T) resources.get(key);
        }
    }

    /**
     * Hook run last by close(), after every resource and closeable has been closed; it does
     * nothing here.
     */
    public void onCleared() {
    }

    /**
     * 将{@code key}和{@code value}放入map中；如果key已存在，则返回已有的值.
     * <p>
     * 如果当前对象已关闭，返回的值会被关闭.
     */
    public <T> T putResource(String key, T value) {
        T newValue;
        synchronized (resources) {
            @SuppressWarnings("unchecked")
            T previous = (T) resources.get(key);
            // First value wins: a second put under the same key returns the stored value and
            // neither stores nor closes the new one.
            if (previous == null) {
                resources.put(key, value);
                newValue = value;
            } else {
                newValue = previous;
            }
        }
        // Checked outside the lock; if close() already ran, the returned value is closed before
        // the caller receives it.
        if (closed) {
            closeQuietly(newValue);
        }
        return newValue;
    }

    public final void close() {
        closed = true;
        if (resources != null) {
            synchronized (resources) {
                for (Object value : resources.values()) {
                    closeQuietly(value);
                }
            }
        }
        if (closeables != null) {
            synchronized (closeables) {
                for (Closeable closeable : closeables) {
                    closeQuietly(closeable);
                }
            }
        }
        onCleared();
    }
}
