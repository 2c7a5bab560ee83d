/*
 * Dialog callback for the unbind prompt: confirming sends an unbind request for the sub-device
 * through the activity's presenter, and cancelling does nothing.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import com.philips.easykey.lock.utils.AlertDialogUtil;

public class UnbindDialogListener implements AlertDialogUtil.DialogCallback{
    public final PhilipsENBleLockSubDeviceInfoActivity activity;

    public UnbindDialogListener(PhilipsENBleLockSubDeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        updatePhilipsENBindSubDevice();
    }

    /**
     * Takes the MAC and password1 from the activity's currentLockInfo, which onDeleteClick sets
     * before showing this dialog.
     */
    private void updatePhilipsENBindSubDevice() {
        activity.getUnbindPresenter().unbindSubDevice(
                activity.getLockSn(),
                activity.getSubEquipment().getSubNum(),
                activity.getCurrentLockInfo().getServerLockInfo().getMacLock(),
                activity.getCurrentLockInfo().getServerLockInfo().getPassword1());
    }
}
