package unnamed;

import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

/**
 * Shares a Bluetooth lock with an account (phone number or e-mail) under a nickname.
 */
public class AddShareUserPresenter<T> extends BasePresenter<AddShareUserView> {

    /**
     * adminUid shares the lock (mac, name, serial and nickname of the lock) with account, shown
     * as nickName; country, when chosen, adds the country, its code and area code.
     */
    public void addShareUser(PhilipsCountryChooseBean country, String adminUid, String account, String nickName,
                             String mac, String lockName, String deviceSn, String lockNickName) {
        LockHttpApi.addEnBleShare(country, adminUid, account, nickName, mac, lockName, deviceSn, lockNickName)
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
                            viewRef.get().onShareFailed(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        if (isViewAttached()) {
                            viewRef.get().onShareThrowable(throwable);
                        }
                    }
                });
    }
}
