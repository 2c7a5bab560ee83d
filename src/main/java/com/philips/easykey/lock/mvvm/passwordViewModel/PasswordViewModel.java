package com.philips.easykey.lock.mvvm.passwordViewModel;

import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;

import java.util.List;

import unnamed.ObservableValue;

/**
 * Holds screen state only: the full password list, the cycle and time subsets, and the current
 * selection. checkedLiveData starts false; the rest get no initial value here.
 */
public class PasswordViewModel extends BaseMqttPwdViewModel {
    public ObservableValue<String> inputLiveData = new ObservableValue<>();
    public ObservableValue<String> valueLiveData = new ObservableValue<>();
    public ObservableValue<Boolean> enabledLiveData = new ObservableValue<>();
    public ObservableValue<Boolean> checkedLiveData = new ObservableValue<>(false);
    public ObservableValue<WiFiLockMqttPassword.PwdListBean> selectedPwdLiveData = new ObservableValue<>();
    public ObservableValue<List<WiFiLockMqttPassword.PwdListBean>> pwdListLiveData = new ObservableValue<>();
    public ObservableValue<List<WiFiLockMqttPassword.PwdListBean>> cyclePwdListLiveData = new ObservableValue<>();
    public ObservableValue<List<WiFiLockMqttPassword.PwdListBean>> timePwdListLiveData = new ObservableValue<>();

}
