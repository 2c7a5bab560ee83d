/*
 * Holds the Wi-Fi lock info and a message string as LiveData for observers; it adds no behaviour
 * to BaseViewModel.
 */
package com.philips.easykey.lock.mvvm.iotLockViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;

import androidx.lifecycle.MutableLiveData;
public class PhilipsIOTLockSettingViewModel extends BaseViewModel {
  public MutableLiveData<WifiLockInfo> wifiLockInfo = new MutableLiveData<>();
  public MutableLiveData<String> message = new MutableLiveData<>();
}
