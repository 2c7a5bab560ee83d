/*
 * Wraps a reply whose data groups three lists whose element types are defined elsewhere. No
 * merging, lookup or filtering happens here; each list is stored and returned as the same object.
 */
package com.philips.easykey.lock.publiclibrary.mqtt.publishresultbean;

import com.philips.easykey.lock.publiclibrary.bean.ProductInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.ServerBleDevice;

import java.util.List;

/**
 * Every device bound to the user, as the cloud lists them: the Bluetooth locks (devList), the
 * Wi-Fi and video locks (wifiList) and the product descriptions (productInfoList).
 */
public class AllBindDevices extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each list is null, not empty, until its setter runs, so callers check for null before
     * iterating; an empty list and a missing one differ.
     */
    public static class DataBean {
        private List<ServerBleDevice> devList;
        /**
         * Getters return this same list object, so edits by a caller change the stored result.
         */
        private List<WifiLockInfo> wifiList;
        private List<ProductInfo> productInfoList;

        public List<ServerBleDevice> getDevList() {
            return devList;
        }

        public void setDevList(List<ServerBleDevice> devList) {
            this.devList = devList;
        }

        public List<WifiLockInfo> getWifiList() {
            return wifiList;
        }

        public void setWifiList(List<WifiLockInfo> wifiList) {
            this.wifiList = wifiList;
        }

        public List<ProductInfo> getProductInfoList() {
            return productInfoList;
        }

        public void setProductInfoList(List<ProductInfo> productInfoList) {
            this.productInfoList = productInfoList;
        }
    }
}
