package unnamed;

import android.text.TextUtils;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

public class PasswordPresenter2<T> extends BaseViewModel2<ResultView> {

    /**
     * Sends a password's nickname, under the stored user name or, if that is empty, the stored phone.
     */
    public void addPassword(String gatewayId, int lockId, int pwdId, String nickName){
        String username = (String) CacheStore.get("username", "");
        if(TextUtils.isEmpty(username)){
            username = (String) CacheStore.get("phone", "");
        }
        // Both onResult and onSuccess forward to showResult. Each callback checks the view is
        // attached, since the request can finish after the view is gone.
        DeviceSearchApi.updateWifiLockPwdNickV2(MyApplication.D().N(),gatewayId,lockId,pwdId,nickName,username).d(SchedulerProvider.io()).b(new HttpResultObserver<BaseResult>() {

            @Override
            public void onResult(BaseResult data) {
                if (isViewAttached()) {
                    viewReference.get().showResult(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    viewReference.get().showError(e);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription joins compositeDisposable so it can be disposed together with
                // the view model's other requests.
                compositeDisposable.a(d);
            }

            @Override
            public void onSuccess(BaseResult data) {
                if (isViewAttached()) {
                    viewReference.get().showResult(data);
                }
            }
        });
    }
}
