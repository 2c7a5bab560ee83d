package com.philips.easykey.lock.mvvm.wifiBleViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.WifiBluetoothCheckAdminResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.BleCommand;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.FactorCallback;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import unnamed.ObservableValue;
import unnamed.ResponseListener;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;
import unnamed.WifiSender;

public class PhilipsWifiBleFiveCheckAdminViewModel extends BaseViewModel {
    public ObservableValue<WifiBluetoothCheckAdminResultBean> checkAdminLive = new ObservableValue<>();
    public ObservableValue<BaseResult> requestResultLive = new ObservableValue<>();
    public ObservableValue<BaseResult> successResultLive = new ObservableValue<>();
    public ObservableValue<Throwable> errorLive = new ObservableValue<>();

    /**
     * If no sender exists for the device, nothing is sent and checkAdminLive gets no value.
     */
    public void checkAdmin(BleDevice device, String code) {
        WifiSender sender = BleManager.k().f(device);
        if (sender != null) {
            sender.m(code, new FactorCallback() {
                @Override
                public void a(String uuid, String deviceId, int companyId) {
                    // uuid becomes the random code, deviceId the serial and companyId the function
                    // set; the send-password step reads these three fields for bindWifiLock.
                    WifiBluetoothCheckAdminResultBean bean = new WifiBluetoothCheckAdminResultBean();
                    bean.setRandomCode(uuid);
                    bean.setSn(deviceId);
                    bean.setFuncSet(companyId);
                    checkAdminLive.m(bean);
                }

                @Override
                public void b(Throwable throwable) {

                    // Failure posts an empty bean on the same observable, so observers tell
                    // failure apart by its unset fields.
                    WifiBluetoothCheckAdminResultBean bean = new WifiBluetoothCheckAdminResultBean();
                    checkAdminLive.m(bean);
                }

            });
        }

    }

    public ObservableValue<WifiBluetoothCheckAdminResultBean> getCheckAdminLive() {
        return checkAdminLive;
    }

    /**
     * Outcomes go to requestResultLive, successResultLive or errorLive, depending on which
     * callback fires.
     */
    public void sendCheckAdmin(String deviceName) {
        LockHttpApi.preBindWifiBleLock(MyApplication.D().N(), deviceName)
                .d(SchedulerProvider.c())
                .b(new HttpObserver<BaseResult>() {
                    @Override
                    public void g(BaseResult response) {
                        requestResultLive.m(response);
                    }

                    @Override
                    public void h(Throwable e) {
                        errorLive.m(e);
                    }

                    @Override
                    public void j(Stoppable stoppable) {
                        // Same k() that the base view model owns for this screen.
                        PhilipsWifiBleFiveCheckAdminViewModel.this.k().a(stoppable);
                    }

                    @Override
                    public void k(BaseResult response) {
                        successResultLive.m(response);
                    }
                });

    }

    /**
     * Both calls go to the same BleManager.k() instance; keep r(name) ahead of t().
     */
    public void resetDevice(String name) {
        BleManager.k().r(name);
        BleManager.k().t();

    }

    /**
     * Does nothing when BleManager.k().f(device) yields null.
     */
    public void setAdminMode(BleDevice device, boolean visible) {
        WifiSender sender = BleManager.k().f(device);

        if (sender != null) {
            sender.A(visible, new ResponseListener() {
                @Override
                public void a(BleCommand bleCommand) {
                }
            });
        }

    }
}
