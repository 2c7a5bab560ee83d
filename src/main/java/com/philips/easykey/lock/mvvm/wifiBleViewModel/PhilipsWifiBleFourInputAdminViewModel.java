package com.philips.easykey.lock.mvvm.wifiBleViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;

import unnamed.BleManager;

public class PhilipsWifiBleFourInputAdminViewModel extends BaseViewModel {
    /**
     * The same BleManager.getInstance().disconnectAll() call that the other steps' disconnectDevice makes.
     */
    public void disconnectDevice() {
        BleManager.getInstance().disconnectAll();
    }
}
