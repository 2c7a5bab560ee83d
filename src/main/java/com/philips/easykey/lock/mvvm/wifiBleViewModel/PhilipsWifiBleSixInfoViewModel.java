/*
 * Fetches the list of items the lock reports over BLE and republishes it on infoListLive;
 * disconnectDevice drops every BLE connection.
 */
package com.philips.easykey.lock.mvvm.wifiBleViewModel;

import com.selsavex.lock.base.mvvm.BaseViewModel;

import java.util.List;

import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.DeviceItem;
import androidx.lifecycle.MutableLiveData;
import unnamed.BleWifiConfigurator;

public class PhilipsWifiBleSixInfoViewModel extends BaseViewModel {


    public MutableLiveData<List<DeviceItem>> infoListLive = new MutableLiveData<>();

    public MutableLiveData<List<DeviceItem>> getInfoListLive() {
        return infoListLive;
    }

    public final void postInfoList(List<DeviceItem> items) {
        infoListLive.postValue(items);
    }

    public void disconnectDevice() {
        BleManager.getInstance().disconnectAll();
    }
    public void requestInfoList(BleDevice device) {
        BleWifiConfigurator sender = BleManager.getInstance().getDataChannel(device);
        if (sender != null) {
            // postValue lets the query callback deliver from any thread; with no data channel,
            // nothing is queried or posted.
            sender.queryDeviceList(list->postInfoList(list));
        }
    }
}
