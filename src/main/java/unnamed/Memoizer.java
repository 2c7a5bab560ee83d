/*
 * Wraps a value provider so that the delegate's first non-null result is cached. It uses
 * double-checked locking on a volatile field. A null result throws and is not cached, so the next
 * get calls the delegate again.
 */
package unnamed;

import androidx.core.util.Preconditions;

public final class Memoizer {

    public interface ValueProvider<T> {
        T get();
    }

    public static <T> ValueProvider<T> memoize(ValueProvider<T> delegate) {
        return new ValueProvider<T>() {
            public volatile T value;

            @Override
            public T get() {
                if (value == null) {
                    synchronized (this) {
                        if (value == null) {
                            value = Preconditions.checkNotNull(delegate.get());
                        }
                    }
                }
                return value;
            }
        };
    }
}
