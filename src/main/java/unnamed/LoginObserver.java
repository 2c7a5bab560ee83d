package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a login request. A reply with code "200" is a login (onLoginSuccess); any other reply
 * goes to onRegisterSuccess, where the caller reads the refusal (wrong password, locked account,
 * picture code needed ...) from the code and data; a transport failure goes to onError.
 */
public abstract class LoginObserver<T extends BaseResult> implements Observer<T> {

    @Override
    public final void onSubscribe(Disposable d) {
        onSubscribe(HttpObserver.asStoppable(d));
    }

    public void onSubscribe(Stoppable stoppable) {
    }

    @Override
    public final void onNext(T result) {
        if (result.isSuccess()) {
            onLoginSuccess(result);
        } else {
            onRegisterSuccess(result);
        }
    }

    public abstract void onLoginSuccess(T result);

    public abstract void onRegisterSuccess(T result);

    @Override
    public void onComplete() {
    }
}
