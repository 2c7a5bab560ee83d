package com.philips.easykey.lock.mvvm.passwordViewModel;

import android.os.Handler;
import android.os.Looper;

import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

import unnamed.DelayedTask;
import unnamed.ObservableValue;

/**
 * 说明：添加密码
 */
public class AddMqttPwdViewModel extends BaseMqttPwdViewModel {

    public ObservableValue<Boolean> loadingLiveData = new ObservableValue<>();
    public ObservableValue<String> pwdLiveData = new ObservableValue<>();
    /**
     * Both flags start true, so the input is enabled and shown until something changes them.
     */
    public ObservableValue<Boolean> enabledLiveData = new ObservableValue<>(true);
    public ObservableValue<Boolean> visibleLiveData = new ObservableValue<>(true);
    public ObservableValue<Integer> typeLiveData = new ObservableValue<>();
    public ObservableValue<String> startDateLiveData = new ObservableValue<>();
    public ObservableValue<String> endDateLiveData = new ObservableValue<>();
    public ObservableValue<Boolean> saveEnabledLiveData = new ObservableValue<>();
    public ObservableValue<String> nameLiveData=new ObservableValue<>();
    public ObservableValue<WiFiLockMqttPassword.PwdListBean> pwdListLiveData=new ObservableValue<>();

    /**
     * Starts false. Nothing in this class resets it after the 15-second task fires.
     */
    public ObservableValue<Boolean> timeoutLiveData = new ObservableValue<>(false);
    /**
     * Bound to the main looper, which drives the delayed timeout task.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Reports a timeout after 15 seconds
    public final DelayedTask countDownTimer = new DelayedTask(handler, 15000) {
        @Override
        public void execute(Object token) {
            timeoutLiveData.postValue(true);
        }
    };
}
