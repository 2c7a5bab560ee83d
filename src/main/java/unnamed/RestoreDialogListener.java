/*
 * Callback for the restore-tip dialog: it keeps the fragment passed in, yet onConfirm and onCancel
 * are empty, so neither choice runs any code here.
 */
package unnamed;

import com.philips.easykey.lock.utils.AlertDialogUtil;

public class RestoreDialogListener implements AlertDialogUtil.DialogCallback {
    public final AdminPasswordFragment fragment;

    public RestoreDialogListener(AdminPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

}
