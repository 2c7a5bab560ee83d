package unnamed;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Shares a Wi-Fi lock with an account (phone number or e-mail) under a nickname.
 */
public class WifiLockAddShareUserPresenter<T> extends BasePresenter<WifiLockAddShareUserView> {

    /**
     * account is sent as typed (a domestic phone number already carries its "86"); country, when
     * chosen, gives the country, its code and area code. adminNickname is the sharing account's own
     * name, which the request does not carry.
     */
    public void addShareUser(String functionSet, String wifiSn, String account, String nickName, String adminNickname,
                             PhilipsCountryChooseBean country) {
        LockHttpApi.shareWifiLock(wifiSn, MyApplication.getInstance().getUid(), nickName, null, account, country)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onShareSuccess();
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onShareFailure(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onError(throwable);
                        }
                    }
                });
    }
}
