package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Something that can be stopped and asked whether it still runs.
 * It is RxJava's Disposable under other names: stop = dispose, isRunning = isDisposed.
 */
public interface Stoppable extends Disposable {
    void stop();
    boolean isRunning();

    @Override
    default void dispose() {
        stop();
    }

    @Override
    default boolean isDisposed() {
        return isRunning();
    }
}
