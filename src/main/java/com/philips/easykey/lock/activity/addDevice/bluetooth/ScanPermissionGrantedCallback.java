/*
 * Final link of the permission chain: after the location grant it reads the ESN typed at that
 * moment and validates it before starting the lock bind check.
 */
package com.philips.easykey.lock.activity.addDevice.bluetooth;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.NetworkUtil;
import unnamed.ScanAddFragment;

public class ScanPermissionGrantedCallback implements PermissionHelper.PermissionCallback {

    private ScanPermissionCallback scanCallback;

    public ScanPermissionGrantedCallback(ScanPermissionCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Override
    public void onGranted() {
        // The ESN is read from the field when the grant arrives, not when Next was pressed. A
        // wrong length ends the flow silently.
        String ESN = scanCallback.activity.esnEditText.getText().toString();
        if (TextUtils.isEmpty(ESN) || ESN.length() != ScanAddFragment.ESN_LENGTH) {
            return;
        }

        // The uppercased ESN is what checkLockBind and the password fetch receive.
        ESN = ESN.toUpperCase();
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(scanCallback.activity.getString(R.string.network_exception));
            return;
        }

        String type = scanCallback.type;

        // Only the "Master" and "DoorMagnetism" types start the bind check; any other type,
        // including null, does nothing.
        if (TextUtils.equals("Master", type) || TextUtils.equals("DoorMagnetism", type)) {
            scanCallback.activity.checkLockBind(type, ESN);
        }

    }
}
