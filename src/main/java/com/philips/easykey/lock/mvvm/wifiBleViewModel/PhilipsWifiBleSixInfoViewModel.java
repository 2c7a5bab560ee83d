package com.philips.easykey.lock.mvvm.wifiBleViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;

import java.util.List;

import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.DeviceItem;
import unnamed.ObservableValue;
import unnamed.WifiSender;

public class PhilipsWifiBleSixInfoViewModel extends BaseViewModel {


    public ObservableValue<List<DeviceItem>> infoListLive = new ObservableValue<>();

    public ObservableValue<List<DeviceItem>> getInfoListLive() {
        return infoListLive;
    }

    /**
     * Final, so subclasses cannot change what reaches infoListLive; the requestInfoList lambda
     * posts through here.
     */
    public final void postInfoList(List<DeviceItem> items) {
        infoListLive.m(items);
    }

    public void disconnectDevice() {
        BleManager.k().t();
    }
    /**
     * With no sender for the device, no list is ever posted.
     */
    public void requestInfoList(BleDevice device) {
        WifiSender sender = BleManager.k().f(device);
        if (sender != null) {
            sender.C(list->postInfoList(list));
        }
    }
}
