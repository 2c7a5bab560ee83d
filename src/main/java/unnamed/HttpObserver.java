package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one cloud request. A reply whose code is "200" (or a reply that is no BaseResult)
 * goes to onSuccess, any other reply to onAckErrorCode, a transport or parse failure to onFailed.
 * The subscription is handed to onSubscribe(Stoppable) so the caller can stop it.
 */
public abstract class HttpObserver<T> implements Observer<T> {

    @Override
    public final void onSubscribe(Disposable d) {
        onSubscribe(asStoppable(d));
    }

    public void onSubscribe(Stoppable stoppable) {
    }

    @Override
    public final void onNext(T t) {
        if (t instanceof BaseResult && !((BaseResult) t).isSuccess()) {
            onAckErrorCode((BaseResult) t);
        } else {
            onSuccess(t);
        }
    }

    public abstract void onSuccess(T result);

    public void onAckErrorCode(BaseResult result) {
    }

    @Override
    public final void onError(Throwable e) {
        onFailed(e);
    }

    public void onFailed(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }

    static Stoppable asStoppable(final Disposable d) {
        if (d instanceof Stoppable) {
            return (Stoppable) d;
        }
        return new Stoppable() {
            @Override
            public void stop() {
                d.dispose();
            }

            @Override
            public boolean isRunning() {
                return d.isDisposed();
            }
        };
    }
}
