package unnamed;

import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;

/**
 * Makes a placeholder WifiLockInfo for a serial the app holds no lock for: only the serial and the
 * nickname (the serial) are set.
 */
public class WifiLockInfoBuilder {

    public WifiLockInfo create(String wifiSn) {
        WifiLockInfo info = new WifiLockInfo();
        info.setWifiSN(wifiSn);
        info.setLockNickname(wifiSn);
        return info;
    }
}
