/*
 * Both cloud calls add their subscription to compositeDisposable and report to the view only while
 * it is attached. getPasswordList caches the raw list as JSON in SpUtils before showing it, and
 * getDuressBeans turns that list into adapter rows. setDuressAlarmSwitch picks the endpoint from
 * the function set and, on success, updates the in-memory lock info.
 */
package unnamed;

import com.google.gson.Gson;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.PhilipsDuressBean;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockPassword;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.postbean.SettingPwdDuressAlarmSwitchBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.WifiLockGetPasswordListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a video lock's duress alarm: loads the lock's passwords (each can raise the duress
 * alarm), and sets the lock's duress-alarm switch in the cloud.
 */
public class DuressAlarmPresenter<T> extends BasePresenter<WifiPasswordView> {

    /** Fetches the password list, caches it under "WifiLockPasswordList" + wifiSn and shows it. */
    public void getPasswordList(String wifiSn) {
        LockHttpApi.getWifiLockPasswordList(wifiSn, MyApplication.getInstance().getUid())
                .subscribe(new HttpObserver<WifiLockGetPasswordListResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        // Adding the subscription to compositeDisposable ties the request to the
                        // presenter's lifetime.
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(WifiLockGetPasswordListResult result) {
                        WiFiLockPassword data = result.getData();
                        // The cache is written even when the view is gone, so later readers still
                        // get the fresh list.
                        SpUtils.put("WifiLockPasswordList" + wifiSn, new Gson().toJson(data));
                        // The view reference can be cleared after the screen closes; without this
                        // guard, viewRef.get() could be null.
                        if (isViewAttached()) {
                            viewRef.get().showPassword(data);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (isViewAttached()) {
                            viewRef.get().showError(e);
                        }
                    }
                });
    }

    /** One entry per permanent password of the lock (type 1), numbered as the lock numbers them. */
    public List<PhilipsDuressBean> getDuressBeans(String wifiSn, WiFiLockPassword password) {
        List<PhilipsDuressBean> beans = new ArrayList<>();
        if (password == null || password.getPwdList() == null) {
            // A null result or a null list gives an empty list rather than null, so the caller can
            // pass it straight to setDuressList.
            return beans;
        }
        for (WiFiLockPassword.PwdListBean pwd : password.getPwdList()) {
            PhilipsDuressBean bean = new PhilipsDuressBean();
            bean.setWifiSN(wifiSn);
            bean.setNum(pwd.getNum());
            // The type is set to 1 for every entry, without reading the source entry's type.
            bean.setPwdType(1);
            bean.setPwdDuressSwitch(pwd.getPwdDuressSwitch());
            bean.setDuressAlarmAccount(pwd.getDuressAlarmAccount());
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Sets the lock's duress-alarm switch; on success the cached lock info takes the new value.
     * Locks with function 111 use the endpoint under "philips/".
     */
    public void setDuressAlarmSwitch(String wifiSn, int duressAlarmSwitch, String functionSet) {
        // The uid is that of the signed-in user held by MyApplication.
        SettingPwdDuressAlarmSwitchBean bean = new SettingPwdDuressAlarmSwitchBean(wifiSn, MyApplication.getInstance().getUid(), duressAlarmSwitch);
        (FunctionTable.hasFunction111(functionSet) ? LockHttpApi.updateDuressAlarmSwitch(bean) : LockHttpApi.setDuressAlarmSwitch(bean))
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        compositeDisposable.add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        // Only the in-memory copy changes. When no lock with this serial is
                        // loaded, only the view is told.
                        WifiLockInfo info = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
                        if (info != null) {
                            info.setDuressAlarmSwitch(duressAlarmSwitch);
                        }
                        if (isViewAttached()) {
                            viewRef.get().showAddResult(result);
                        }
                    }

                    @Override
                    public void onAckErrorCode(BaseResult result) {
                        if (isViewAttached()) {
                            viewRef.get().showAddResult(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A transport failure without a reply reaches showError instead of
                        // showAddResult.
                        if (isViewAttached()) {
                            viewRef.get().showError(e);
                        }
                    }
                });
    }
}
