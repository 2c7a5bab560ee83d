/*
 * Drives the admin-check step of Wi-Fi/BLE lock setup. It verifies an admin code over the lock's
 * BLE data channel, pre-binds the lock with the server, and can toggle a switch on the lock or
 * drop BLE connections. BLE results land in checkAdminLive and server results in three other
 * LiveData fields. Methods that need the channel do nothing when BleManager has none for the
 * device.
 */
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
import androidx.lifecycle.MutableLiveData;
import unnamed.ResponseListener;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;
import unnamed.BleWifiConfigurator;

public class PhilipsWifiBleFiveCheckAdminViewModel extends BaseViewModel {
    public MutableLiveData<WifiBluetoothCheckAdminResultBean> checkAdminLive = new MutableLiveData<>();
    public MutableLiveData<BaseResult> requestResultLive = new MutableLiveData<>();
    public MutableLiveData<BaseResult> successResultLive = new MutableLiveData<>();
    public MutableLiveData<Throwable> errorLive = new MutableLiveData<>();

    /**
     * Posts nothing when no data channel exists, so an observer waiting on checkAdminLive gets no
     * callback in that case.
     */
    public void checkAdmin(BleDevice device, String code) {
        BleWifiConfigurator sender = BleManager.getInstance().getDataChannel(device);
        if (sender != null) {
            sender.verifyFactor(code, new FactorCallback() {
                @Override
                public void onSuccess(String uuid, String deviceId, int companyId) {
                    WifiBluetoothCheckAdminResultBean bean = new WifiBluetoothCheckAdminResultBean();
                    bean.setRandomCode(uuid);
                    bean.setSn(deviceId);
                    bean.setFuncSet(companyId);
                    checkAdminLive.postValue(bean);
                }

                @Override
                public void onFailure(Throwable throwable) {

                    // The throwable is dropped and a bean with no setter called is posted, so
                    // observers can tell failure from success only by fields left at their
                    // defaults.
                    WifiBluetoothCheckAdminResultBean bean = new WifiBluetoothCheckAdminResultBean();
                    checkAdminLive.postValue(bean);
                }

            });
        }

    }

    public MutableLiveData<WifiBluetoothCheckAdminResultBean> getCheckAdminLive() {
        return checkAdminLive;
    }

    /**
     * Pre-binds deviceName for the logged-in user; ack error codes post to requestResultLive,
     * failures to errorLive and normal replies to successResultLive.
     */
    public void sendCheckAdmin(String deviceName) {
        LockHttpApi.preBindWifiBleLock(MyApplication.getInstance().getUid(), deviceName)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult response) {
                        requestResultLive.postValue(response);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        errorLive.postValue(e);
                    }

                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        PhilipsWifiBleFiveCheckAdminViewModel.this.getDisposables().add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult response) {
                        successResultLive.postValue(response);
                    }
                });

    }

    /**
     * Both calls go to the same BleManager.getInstance(); keep disconnect(name) ahead of disconnectAll().
     */
    public void resetDevice(String name) {
        BleManager.getInstance().disconnect(name);
        BleManager.getInstance().disconnectAll();

    }

    /**
     * Does nothing when BleManager.getInstance().getDataChannel(device) yields null.
     */
    public void setAdminMode(BleDevice device, boolean visible) {
        BleWifiConfigurator sender = BleManager.getInstance().getDataChannel(device);

        if (sender != null) {
            // The reply is received but not forwarded, so no LiveData reports whether the switch
            // changed.
            sender.setSwitch(visible, new ResponseListener() {
                @Override
                public void onResponse(BleCommand bleCommand) {
                }
            });
        }

    }
}
