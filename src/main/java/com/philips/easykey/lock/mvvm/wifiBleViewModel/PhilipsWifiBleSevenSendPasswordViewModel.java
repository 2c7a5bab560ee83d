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
import unnamed.ObservableValue;
import unnamed.SchedulerProvider;
import unnamed.StateListener;
import unnamed.Stoppable;
import unnamed.WifiSender;

public class PhilipsWifiBleSevenSendPasswordViewModel extends BaseViewModel {
    public ObservableValue<Integer> stepLive = new ObservableValue<>();
    public ObservableValue<BaseResult> sendSuccessLive = new ObservableValue<>();
    public ObservableValue<BaseResult> sendFailLive = new ObservableValue<>();
    public ObservableValue<Throwable> sendErrorLive = new ObservableValue<>();
    public ObservableValue<BaseResult> pwdResultLive = new ObservableValue<>();
    public ObservableValue<BaseResult> pwdSuccessLive = new ObservableValue<>();
    public ObservableValue<Throwable> pwdErrorLive = new ObservableValue<>();
    public ObservableValue<BaseResult> getSendFailLive(){
        return sendFailLive;
    }

    public ObservableValue<BaseResult> getSendSuccessLive(){
        return sendSuccessLive;
    }
    public ObservableValue<Throwable> getSendErrorLive(){
        return sendErrorLive;
    }

    public ObservableValue<Integer> getStepLive(){
        return stepLive;
    }
    public void disconnectDevice() {
        BleManager.k().t();
    }

    public void sendPassword(BleDevice device, WifiBluetoothCheckAdminResultBean bean, String pwd) {
        // The serial fills both of the first two arguments. Random code and function set come from
        // the check-admin bean, and the last argument is fixed at 2.
        LockHttpApi.bindWifiLock(bean.getSn(),bean.getSn(), MyApplication.D().N(),bean.getRandomCode(),pwd,bean.getFuncSet(),2)
                .d(SchedulerProvider.c())
                .b(new HttpObserver<BaseResult>() {
                    @Override
                    public void g(BaseResult response) {
                        sendFailLive.m(response);
                    }

                    @Override
                    public void h(Throwable e) {
                        sendErrorLive.m(e);
                    }

                    @Override
                    public void j(Stoppable stoppable) {
                        PhilipsWifiBleSevenSendPasswordViewModel.this.k().a(stoppable);
                    }

                    @Override
                    public void k(BaseResult response) {
                        // Only code "200" counts as success; a null response or any other code
                        // goes to sendFailLive.
                        if (response != null && TextUtils.equals("200",response.getCode())) {
                            sendSuccessLive.m(response);
                        } else {
                            sendFailLive.m(response);
                        }
                    }
                });
    }


    /**
     * Step numbers: 1 on reset, 2 on update, 3 or 4 for flag true or false, 5 or 6 for enabled
     * true or false. onModeChanged posts its raw state into the same number space.
     */
    public StateListener bleCallback = new StateListener() {

        @Override
        public void onFlagChanged(boolean flag){
            getStepLive().m(flag?3:4);
        }

        @Override
        public void onEnabledChanged(boolean enabled) {
            getStepLive().m(enabled?5:6);

        }

        @Override
        public void onModeChanged(int state) {
            getStepLive().m(state);
        }

        @Override
        public void onUpdated() {
            getStepLive().m(2);
        }

        @Override
        public void onReset() {
            getStepLive().m(1);
        }



    };

    public void startPasswordSend(String pwd,String sn,BleDevice device) {
        WifiSender sender = BleManager.k().f(device);
        // bleCallback is held by this field, so get() returns it here. Nothing is sent when no
        // sender exists.
        StateListener callback = new WeakReference<>(bleCallback).get();
        if (callback != null && sender != null) {
            sender.r(pwd, sn,callback);
        }
    }

}
