/*
 * Serves as a subscription and queue that is always empty, handed to an Observer that ends at
 * once. complete and error pass INSTANCE to onSubscribe before the terminal event, keeping the
 * Observer contract that onSubscribe comes first. The two constants differ only in isRunning.
 */
package unnamed;

import io.reactivex.Observer;

public enum EmptyDisposable implements ObserverDisposable<Object> {
    INSTANCE,
    NEVER;

    public static void complete(Observer<?> s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }

    public static void error(Throwable e, Observer<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }

    @Override
    public void stop() {
        // no-op
    }

    @Override
    public boolean isRunning() {
        // True for INSTANCE and false for NEVER.
        return this == INSTANCE;
    }

    @Override
    public int requestFusion(int mode) {
        // only bit 2 of the requested mode is granted
        return mode & 2;
    }

    @Override
    public boolean offer(Object value) {
        // Both offer methods throw, since nothing may be enqueued here.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() throws Exception {
        return null; // always empty
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // nothing to do
    }
}
