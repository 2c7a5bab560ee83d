/*
 * Runs the password step of Wi-Fi/BLE lock setup: it sends the Wi-Fi configuration to the lock
 * over BLE and binds the lock with the server. BLE progress arrives through bleCallback and is
 * flattened into numeric codes on stepLive. The server bind reports on sendSuccessLive,
 * sendFailLive and sendErrorLive. The bean passed to sendPassword is expected to carry the serial,
 * random code and function set filled in by checkAdmin.
 */
package com.philips.easykey.lock.mvvm.wifiBleViewModel;

import android.text.TextUtils;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.bean.WifiBluetoothCheckAdminResultBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.lang.ref.WeakReference;

import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.HttpObserver;
import unnamed.LockHttpApi;
import androidx.lifecycle.MutableLiveData;
import unnamed.SchedulerProvider;
import unnamed.StateListener;
import unnamed.Stoppable;
import unnamed.BleWifiConfigurator;

public class PhilipsWifiBleSevenSendPasswordViewModel extends BaseViewModel {
    public MutableLiveData<Integer> stepLive = new MutableLiveData<>();
    public MutableLiveData<BaseResult> sendSuccessLive = new MutableLiveData<>();
    public MutableLiveData<BaseResult> sendFailLive = new MutableLiveData<>();
    public MutableLiveData<Throwable> sendErrorLive = new MutableLiveData<>();
    public MutableLiveData<BaseResult> pwdResultLive = new MutableLiveData<>();
    public MutableLiveData<BaseResult> pwdSuccessLive = new MutableLiveData<>();
    public MutableLiveData<Throwable> pwdErrorLive = new MutableLiveData<>();
    public MutableLiveData<BaseResult> getSendFailLive(){
        return sendFailLive;
    }

    public MutableLiveData<BaseResult> getSendSuccessLive(){
        return sendSuccessLive;
    }
    public MutableLiveData<Throwable> getSendErrorLive(){
        return sendErrorLive;
    }

    public MutableLiveData<Integer> getStepLive(){
        return stepLive;
    }
    public void disconnectDevice() {
        BleManager.getInstance().disconnectAll();
    }

    public void sendPassword(BleDevice device, WifiBluetoothCheckAdminResultBean bean, String pwd) {
        // The serial is passed for both of the first two arguments, and the random code and
        // function set come from the admin-check bean.
        LockHttpApi.bindWifiLock(bean.getSn(),bean.getSn(), MyApplication.getInstance().getUid(),bean.getRandomCode(),pwd,bean.getFuncSet(),2)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new HttpObserver<BaseResult>() {
                    @Override
                    public void onAckErrorCode(BaseResult response) {
                        sendFailLive.postValue(response);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendErrorLive.postValue(e);
                    }

                    @Override
                    public void onSubscribe(Stoppable stoppable) {
                        PhilipsWifiBleSevenSendPasswordViewModel.this.getDisposables().add(stoppable);
                    }

                    @Override
                    public void onSuccess(BaseResult response) {
                        // Only a non-null response with code "200" counts as success; code "500",
                        // for example, or a null response is posted to sendFailLive, the same
                        // field used for ack error codes.
                        if (response != null && TextUtils.equals("200",response.getCode())) {
                            sendSuccessLive.postValue(response);
                        } else {
                            sendFailLive.postValue(response);
                        }
                    }
                });
    }


    /**
     * Encodes lock events as step codes: reset 1, update 2, flag true 3 or false 4, enabled true 5
     * or false 6.
     */
    public StateListener bleCallback = new StateListener() {

        @Override
        public void onFlagChanged(boolean flag){
            getStepLive().postValue(flag?3:4);
        }

        @Override
        public void onEnabledChanged(boolean enabled) {
            getStepLive().postValue(enabled?5:6);

        }

        @Override
        public void onModeChanged(int state) {
            // The raw state is posted unchanged, so on stepLive a state between 1 and 6 looks the
            // same as the fixed event codes.
            getStepLive().postValue(state);
        }

        @Override
        public void onUpdated() {
            getStepLive().postValue(2);
        }

        @Override
        public void onReset() {
            getStepLive().postValue(1);
        }



    };

    public void startPasswordSend(String pwd,String sn,BleDevice device) {
        BleWifiConfigurator sender = BleManager.getInstance().getDataChannel(device);
        // The field keeps bleCallback strongly reachable, so get() returns it here; it is null
        // only if the public field was set to null.
        StateListener callback = new WeakReference<>(bleCallback).get();
        // When either is missing, nothing is sent and stepLive never changes, so the screen gets
        // no progress.
        if (callback != null && sender != null) {
            sender.sendWifiConfig(pwd, sn,callback);
        }
    }

}
