/*
 * Holds the live-data state for adding a password: loading, value, type, dates, name, the edited
 * PwdListBean, and enabled, visible and save flags. enabledLiveData and visibleLiveData start
 * true, and timeoutLiveData starts false. A main-looper DelayedTask sets the timeout flag after 15
 * seconds.
 */
package com.philips.easykey.lock.mvvm.passwordViewModel;

import android.os.Handler;
import android.os.Looper;

import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

import unnamed.DelayedTask;
import androidx.lifecycle.MutableLiveData;
/**
 * 说明：添加密码
 */
public class AddMqttPwdViewModel extends BaseMqttPwdViewModel {

    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public MutableLiveData<String> pwdLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>(true);
    public MutableLiveData<Integer> typeLiveData = new MutableLiveData<>();
    public MutableLiveData<String> startDateLiveData = new MutableLiveData<>();
    public MutableLiveData<String> endDateLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> saveEnabledLiveData = new MutableLiveData<>();
    public MutableLiveData<String> nameLiveData=new MutableLiveData<>();
    public MutableLiveData<WiFiLockMqttPassword.PwdListBean> pwdListLiveData=new MutableLiveData<>();

    /**
     * Starts false so observers see a defined value before the task fires.
     */
    public MutableLiveData<Boolean> timeoutLiveData = new MutableLiveData<>(false);
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Reports a timeout after 15 seconds
    public final DelayedTask countDownTimer = new DelayedTask(handler, 15000) {
        @Override
        public void execute(Object token) {
            // postValue allows this to run off the main thread; observers receive true on it.
            timeoutLiveData.postValue(true);
        }
    };
}
