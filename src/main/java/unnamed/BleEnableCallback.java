/*
 * Middle step of the connect permission chain. After location permissions are granted, it reuses
 * the same helper to request Bluetooth permissions and hands over to BleConnectStartCallback,
 * which reads this object's fragment and source.
 */
package unnamed;

import com.philips.easykey.lock.utils.PermissionHelper;

public class BleEnableCallback implements PermissionHelper.PermissionCallback {
    public final HomeDeviceFragment fragment;
    public final PermissionHelper permissionHelper;
    public final HomeDeviceFragment.ConnectSource source;

    public BleEnableCallback(HomeDeviceFragment fragment, PermissionHelper permissionHelper, HomeDeviceFragment.ConnectSource source) {
        this.fragment = fragment;
        this.permissionHelper = permissionHelper;
        this.source = source;
    }

    @Override
    public void onGranted() {
        // Detaches this callback before the helper is set up for the second request.
        permissionHelper.withCallback(null);

        BleConnectStartCallback continuation = new BleConnectStartCallback(this);
        permissionHelper.withCallback(continuation).withBluetoothPermissions().startPermissionRequest();

    }
}
