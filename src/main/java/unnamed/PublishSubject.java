/*
 * Broadcasts each item to all current subscribers and ends them together on error or completion.
 * Subscribers live in an array held by an AtomicReference; the array is replaced, never changed in
 * place, with compare-and-set retries. The TERMINATED array marks the end and EMPTY the
 * no-subscriber state; both have length zero and are told apart by identity. Each subscriber's
 * PublishDisposable flag stops delivery to it and removes it from the array. Observers that
 * subscribe after the end get the stored error, or onComplete if there was none.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class PublishSubject<T> extends Observable<T> implements Observer<T> {
    public static final PublishDisposable[] TERMINATED = new PublishDisposable[0];
    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    public final AtomicReference<PublishDisposable<T>[]> subscribers = new AtomicReference<>(EMPTY);

    public static <T> PublishSubject<T> create() {
        return new PublishSubject<T>();
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        PublishDisposable<T> ps = new PublishDisposable<T>(observer, this);
        observer.onSubscribe(ps);
        // A stop during onSubscribe runs remove before the subscriber was added, so it is taken
        // out again here once add has put it in.
        if (add(ps)) {
            if (ps.isRunning()) {
                remove(ps);
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    public boolean add(PublishDisposable<T> ps) {
        for (; ; ) {
            PublishDisposable<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;

            @SuppressWarnings("unchecked") PublishDisposable<T>[] b = new PublishDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            // A failed compare-and-set means another thread changed the array, so the loop rereads
            // it and copies again.
            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Removes the subscriber by copying the array without it.
     *
     * @param ps the subscriber to remove
     */
    @SuppressWarnings("unchecked")
    public void remove(PublishDisposable<T> ps) {
        for (; ; ) {
            PublishDisposable<T>[] a = subscribers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }

            int n = a.length;
            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            PublishDisposable<T>[] b;

            // Removing the last subscriber reuses the shared EMPTY array instead of allocating a
            // new one of length zero.
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new PublishDisposable[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                // Example: with n = 4 and j = 1, element 0 and elements 2 to 3 are copied into a
                // new array of length 3.
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    public Throwable error;

    @Override
    public void onError(Throwable t) {
        ObjectHelper.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // A second terminal signal goes to RxJavaPlugins.onError rather than to subscribers.
        if (subscribers.get() == TERMINATED) {
            RxJavaPlugins.onError(t);
            return;
        }
        error = t;
        for (PublishDisposable<T> s : subscribers.getAndSet(TERMINATED)) {
            s.emitError(t);
        }
    }

    @Override
    public void onSubscribe(Disposable s) {
        if (subscribers.get() == TERMINATED) {
            s.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");

        // Delivers to the array read at this moment, so subscribers added during the loop miss
        // this item.
        for (PublishDisposable<T> s : subscribers.get()) {
            s.emitNext(t);
        }
    }

    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }
        // getAndSet hands the old array to this loop, so each subscriber completes at most once
        // here.
        for (PublishDisposable<T> s : subscribers.getAndSet(TERMINATED)) {
            s.emitComplete();
        }
    }

    public static final class PublishDisposable<T>
            extends AtomicBoolean
            implements Stoppable {

        private static final long serialVersionUID = 3562861878281475070L;
        final Observer<? super T> downstream;
        final PublishSubject<T> parent;

        public PublishDisposable(Observer<? super T> downstream, PublishSubject<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void stop() {
            // compareAndSet makes only the first stop call remove the subscriber.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isRunning() {
            return get();
        }

        public void emitNext(T value) {
            if (!get()) {
                downstream.onNext(value);
            }
        }

        /**
         * After stop, the error still goes to RxJavaPlugins, so it is not lost.
         */
        public void emitError(Throwable e) {
            if (get()) {
                RxJavaPlugins.onError(e);
            } else {
                downstream.onError(e);
            }
        }

        public void emitComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }
    }

}
