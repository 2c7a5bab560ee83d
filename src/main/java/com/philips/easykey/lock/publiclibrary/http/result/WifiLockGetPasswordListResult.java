package com.philips.easykey.lock.publiclibrary.http.result;

import com.philips.easykey.lock.publiclibrary.bean.WiFiLockPassword;

/** The passwords, cards, fingerprints, faces and veins of a Wi-Fi lock. */
public class WifiLockGetPasswordListResult extends BaseResult {
    private WiFiLockPassword data;

    public WiFiLockPassword getData() {
        return data;
    }

    public void setData(WiFiLockPassword data) {
        this.data = data;
    }
}
