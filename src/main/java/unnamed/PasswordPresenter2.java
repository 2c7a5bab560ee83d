/*
 * Presenter that sends a password's nickname update to the server and reports the reply to its
 * attached view.
 */
package unnamed;

import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class PasswordPresenter2<T> extends BasePresenter<ResultView> {

    /**
     * Sends a password's nickname, under the stored user name or, if that is empty, the stored phone.
     */
    public void addPassword(String gatewayId, int lockId, int pwdId, String nickName){
        String username = (String) SpUtils.get("username", "");
        if(TextUtils.isEmpty(username)){
            username = (String) SpUtils.get("phone", "");
        }
        // The reply is observed on the main thread. An error acknowledgement and a success both go
        // to showResult, and a failure goes to showError. Each one first checks that the view is
        // still attached.
        LockHttpApi.updateWifiLockPwdNickV2(MyApplication.getInstance().getUid(),gatewayId,lockId,pwdId,nickName,username).observeOn(SchedulerProvider.mainThread()).subscribe(new HttpResultObserver<BaseResult>() {

            @Override
            public void onAckErrorCode(BaseResult data) {
                if (isViewAttached()) {
                    viewRef.get().showResult(data);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (isViewAttached()) {
                    viewRef.get().showError(e);
                }
            }

            @Override
            public void onSubscribe(Stoppable d) {
                // The subscription is added to compositeDisposable so it can be disposed together
                // with the presenter's others.
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(BaseResult data) {
                if (isViewAttached()) {
                    viewRef.get().showResult(data);
                }
            }
        });
    }
}
