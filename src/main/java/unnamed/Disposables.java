package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

public final class Disposables {

    /**
     * Returns the shared empty Disposable instance.
     * @return the empty Disposable instance
     */
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Construct a Disposable by wrapping a Runnable.
     * @param run the Runnable to wrap, checked for null
     * @return the created Disposable wrapping the Runnable
     */
    public static Disposable fromRunnable(Runnable run) {
        // Null is rejected here, at creation, rather than later when the wrapper is disposed.
        ObjectHelper.requireNonNull(run, "run is null");
        return io.reactivex.disposables.Disposables.fromRunnable(run);
    }
}
