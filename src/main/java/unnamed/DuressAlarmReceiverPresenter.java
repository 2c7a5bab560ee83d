package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.PhilipsCountryChooseBean;
import com.philips.easykey.lock.publiclibrary.http.postbean.SettingPwdDuressAlarmBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockGetPasswordListResult;

/**
 * Presenter of the receiver of one password's duress alarm: sends who is told (a phone number,
 * type 1, or an e-mail address, type 2) and turns the password's alarm on.
 */
public class DuressAlarmReceiverPresenter<T> extends BasePresenter<LockRequestCallback> {

    /** The answer, success or not, goes to onDataUpdated; a transport failure to onFailure. */
    public void updateDuressAlarm(String wifiSn, int pwdType, int num, int accountType, String account,
                                  PhilipsCountryChooseBean country) {
        SettingPwdDuressAlarmBean bean = new SettingPwdDuressAlarmBean(wifiSn, MyApplication.getInstance().getUid(),
                pwdType, num, 1, account, accountType, country == null ? "" : country.getAreaCode());
        LockHttpApi.updateDuressAlarm(bean)
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onDataUpdated(result);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().onDataUpdated(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached()) {
                            viewRef.get().onFailure(e);
                        }
                    }
                });
    }

    /** Reloads the lock's password list into the cache the duress screen reads first. */
    public void refreshDuressAlarm(String wifiSn) {
        LockHttpApi.getWifiLockPasswordList(wifiSn, MyApplication.getInstance().getUid())
                .subscribe(new HttpObserver<WifiLockGetPasswordListResult>() {
                    @Override
                    public void onSuccess(WifiLockGetPasswordListResult result) {
                        SpUtils.put("WifiLockPasswordList" + wifiSn, new Gson().toJson(result.getData()));
                    }
                });
    }
}
