/*
 * Adds LiveData holders for a password list screen on top of BaseMqttPwdViewModel: input and value
 * text, enabled and checked flags, the selected entry, and separate lists for all, cycle and time
 * passwords. No logic lives here; callers set and read the values, and checkedLiveData starts as
 * false.
 */
package com.philips.easykey.lock.mvvm.passwordViewModel;

import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
public class PasswordViewModel extends BaseMqttPwdViewModel {
    public MutableLiveData<String> inputLiveData = new MutableLiveData<>();
    public MutableLiveData<String> valueLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> checkedLiveData = new MutableLiveData<>(false);
    public MutableLiveData<WiFiLockMqttPassword.PwdListBean> selectedPwdLiveData = new MutableLiveData<>();
    public MutableLiveData<List<WiFiLockMqttPassword.PwdListBean>> pwdListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<WiFiLockMqttPassword.PwdListBean>> cyclePwdListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<WiFiLockMqttPassword.PwdListBean>> timePwdListLiveData = new MutableLiveData<>();

}
