package com.philips.easykey.lock.mvvm.iotLockViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;

import unnamed.ObservableValue;

/**
 * Holds only observable lock info and message text, with no logic of its own.
 */
public class PhilipsIOTLockSettingViewModel extends BaseViewModel {
  public ObservableValue<WifiLockInfo> wifiLockInfo = new ObservableValue<>();
  public ObservableValue<String> message = new ObservableValue<>();
}
