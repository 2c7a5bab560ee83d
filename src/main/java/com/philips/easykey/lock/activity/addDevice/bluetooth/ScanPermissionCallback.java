/*
 * Second link of the permission chain for PhilipsAddENBleLockActivity: once Bluetooth permissions
 * are granted, it reuses the same helper to request location permissions. It then hands the
 * activity and type on to ScanPermissionGrantedCallback.
 */
package com.philips.easykey.lock.activity.addDevice.bluetooth;

import com.philips.easykey.lock.utils.PermissionHelper;

public class ScanPermissionCallback implements PermissionHelper.PermissionCallback {

    final PhilipsAddENBleLockActivity activity;
    final PermissionHelper permissionHelper;
    final String type;

    public ScanPermissionCallback(PhilipsAddENBleLockActivity activity, PermissionHelper permissionHelper, String type) {
        this.activity = activity;
        this.permissionHelper = permissionHelper;
        this.type = type;
    }

    @Override
    public void onGranted() {
        // The callback is replaced before the location request starts, so the grant is handled by
        // ScanPermissionGrantedCallback and not by this object again.
        permissionHelper.withCallback(new ScanPermissionGrantedCallback(this)).withLocationPermissions().startPermissionRequest();
    }
}
