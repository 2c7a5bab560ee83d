/*
 * Final step of the connect permission chain. Once Bluetooth permissions are granted, it shows a
 * loading message and starts the presenter scan that the fragment's connect source selects.
 * Saved-serial and click attempts scan for currentLock's device serial, while the blind source
 * starts a general scan.
 */
package unnamed;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.PermissionHelper;

public class BleConnectStartCallback implements PermissionHelper.PermissionCallback {
    public final BleEnableCallback enableCallback;

    public BleConnectStartCallback(BleEnableCallback enableCallback) {
        this.enableCallback = enableCallback;
    }

    @Override
    public void onGranted() {
        HomeDeviceFragment fragment = enableCallback.fragment;
        fragment.showLoading(fragment.getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        HomeDeviceFragment.ConnectSource source = enableCallback.source;
        // firstEsn and click take the same path, and both expect currentLock to be set beforehand.
        if (source == HomeDeviceFragment.ConnectSource.firstEsn) {
            enableCallback.fragment.presenter.scanDevice(
                    enableCallback.fragment.currentLock.getServerLockInfo().getDeviceSN());
        } else if (source == HomeDeviceFragment.ConnectSource.firstNothing) {
            enableCallback.fragment.presenter.startBleScan();
        } else if (source == HomeDeviceFragment.ConnectSource.click) {
            enableCallback.fragment.presenter.scanDevice(
                    enableCallback.fragment.currentLock.getServerLockInfo().getDeviceSN());
        }
    }
}
