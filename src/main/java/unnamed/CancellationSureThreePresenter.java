package unnamed;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.wxapi.WXEntryActivity;

/**
 * Cancels the account: with the verification code sent to the account (user/unsubscribe), or,
 * for an account signed in through WeChat, with the code of the last WeChat authorisation
 * (user/otherUnsubscribe). Results reach the view only while it is attached.
 */
public class CancellationSureThreePresenter<T> extends BasePresenter<CancellationSureThreeView> {

    public void cancelAccountByCode(String verificationCode) {
        LockHttpApi.confirmCancelAccount(verificationCode).subscribe(new CancellationObserver());
    }

    public void cancelAccountByThirdParty() {
        LockHttpApi.cancelAccountByWechat(WXEntryActivity.getLastAuthCode()).subscribe(new CancellationObserver());
    }

    public final class CancellationObserver extends HttpObserver<BaseResult> {
        @Override
        public void onSubscribe(Stoppable d) {
            compositeDisposable.add(d);
        }

        @Override
        public void onSuccess(BaseResult result) {
            if (isViewAttached()) {
                viewRef.get().onCancellationSuccess(result);
            }
        }

        @Override
        public void onAckErrorCode(BaseResult result) {
            if (isViewAttached()) {
                viewRef.get().onCancellationFailed(result);
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
            if (isViewAttached()) {
                viewRef.get().onCancellationError(throwable);
            }
        }
    }
}
