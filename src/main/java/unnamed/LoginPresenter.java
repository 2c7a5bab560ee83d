/*
 * Runs login-screen network calls through LockHttpApi and reports the results to a LoginView,
 * which BasePresenter holds by weak reference. login and loadAvatar register their subscriptions
 * with the presenter's CompositeDisposable. updateNickname only writes the returned nickname to
 * SpUtils. Every view callback checks isViewAttached before calling get(), because the weak
 * reference may have been cleared.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.LoginResult;
import com.philips.easykey.lock.publiclibrary.http.result.UserNickResult;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

public class LoginPresenter<T> extends BasePresenter<LoginView> {
    /**
     * Holds only the latest loadAvatar subscription, and dispose cancels only that one.
     */
    public Disposable disposable;

    /**
     * These three accessors return the same viewRef; the anonymous observers in login reach the
     * view through them.
     */
    public static WeakReference getActivityWeakRef(LoginPresenter presenter) {
        return presenter.viewRef;
    }

    public static WeakReference getViewWeakRef(LoginPresenter presenter) {
        return presenter.viewRef;
    }

    public static WeakReference getLoginViewWeakRef(LoginPresenter presenter) {
        return presenter.viewRef;
    }

    /**
     * Exposes the presenter's CompositeDisposable, which login uses to track its subscription.
     */
    public static CompositeDisposable getRequestManager(LoginPresenter presenter) {
        return presenter.compositeDisposable;
    }

    public void updateNickname(String nickName) {
        // This subscription is not added to the CompositeDisposable, and error codes and failures
        // produce no action.
        LockHttpApi.getUserNick(nickName)
                .subscribe(new HttpObserver<UserNickResult>() {

                    @Override
                    public void onSubscribe(Stoppable d) {
                    }

                    @Override
                    public void onSuccess(UserNickResult userNickResult) {
                        // Only code "200" stores the returned nickname under the "username" key;
                        // any other code changes nothing.
                        if ("200".equals(userNickResult.getCode())) {
                            SpUtils.put("username", userNickResult.getData().getNickName());
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult userNickResult) {
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }
                });
    }

    public final void onAvatarLoaded(ResponseBody responseBody) throws Exception {
        if (responseBody != null) {
            // decodeStream returns null when the bytes are not an image, in which case nothing is
            // shown.
            Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
            if (bitmap != null && isViewAttached()) {
                // The decoded image from the verification-code request is passed to showCaptcha.
                viewRef.get().showCaptcha(bitmap);
            }
        }
    }

    public final void onAvatarError(Throwable e) throws Exception {
        if (isViewAttached()) {
            // Any error from the image request is reported through showLoginError.
            viewRef.get().showLoginError(e);
        }
    }

    public void loadAvatar(String code) {
        // Each call replaces the disposable field, while earlier subscriptions remain in the
        // CompositeDisposable.
        disposable = LockHttpApi.getGraphicVerificationCode(code)
                .subscribe(
                        this::onAvatarLoaded,
                        this::onAvatarError);
        compositeDisposable.add(disposable);
    }

    public void login(String phoneNumber, String password, String auth_code) {
        LockHttpApi.loginWithGraphicCode(phoneNumber, password, auth_code)
                .subscribe(new LoginObserver<LoginResult>() {
                    @Override
                    public void onSubscribe(Stoppable d) {
                        // Registers the subscription so the presenter's CompositeDisposable can
                        // cancel it.
                        getRequestManager(LoginPresenter.this).add(d);
                    }

                    @Override
                    public void onRegisterSuccess(LoginResult loginResult) {
                        // Register and login outcomes go to separate view callbacks, and every
                        // error goes to showRegisterError.
                        if (isViewAttached()) {
                            ((LoginView) getViewWeakRef(LoginPresenter.this).get()).onRegisterSuccess(loginResult);
                        }
                    }

                    @Override
                    public void onLoginSuccess(LoginResult loginResult) {
                        if (isViewAttached()) {
                            ((LoginView) getActivityWeakRef(LoginPresenter.this).get()).onLoginSuccess(loginResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            ((LoginView) getLoginViewWeakRef(LoginPresenter.this).get()).showRegisterError(e);
                        }
                    }
                });
    }

    public void dispose() {
        // The field stays null until loadAvatar has run at least once.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
