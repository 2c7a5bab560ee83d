/*
 * Dialog callback whose cancel and confirm both do nothing, so choosing either button starts no
 * further work from this listener.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import com.philips.easykey.lock.utils.AlertDialogUtil;

public class EmptyDialogListener implements AlertDialogUtil.DialogCallback{
    public final PhilipsENBleLockSubDeviceInfoActivity activity;

    public EmptyDialogListener(PhilipsENBleLockSubDeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }
}
