/*
 * Dialog callback that, once the user confirms, asks the list activity's presenter to delete the
 * password at a fixed list position.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import com.philips.easykey.lock.utils.AlertDialogUtil;

public class PasswordDeleteListener implements AlertDialogUtil.DialogCallback {
    private final PhilipsENBleLockPasswordListActivity activity;
    private final int position;

    public PasswordDeleteListener(PhilipsENBleLockPasswordListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onConfirm() {
        // The index is looked up in the list when the user confirms, not when the dialog opened.
        activity.getPresenterForDelete().deletePassword(activity.passwords.get(position), activity.lockInfo);
    }

}
