/*
 * Callback for the single-button notice shown when the password list is full; cancel and confirm
 * both do nothing, so the dialog serves only as a notice.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import com.philips.easykey.lock.utils.AlertDialogUtil;

public class PasswordFullDialogListener implements AlertDialogUtil.DialogCallback {
    private final PhilipsENBleLockPasswordListActivity activity;

    public PasswordFullDialogListener(PhilipsENBleLockPasswordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onConfirm() {
        // No action needed for confirmation
    }
}
