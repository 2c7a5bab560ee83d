/*
 * Confirm handler of the list-mode dialog that onListClick opens: it clears gridMode and switches
 * the fragment to the list view, while cancelling keeps the pager.
 */
package unnamed;

import com.philips.easykey.lock.utils.AlertDialogUtil;

public class ListModeConfirmListener implements AlertDialogUtil.DialogCallback {
    public final HomeDeviceFragment fragment;

    public ListModeConfirmListener(HomeDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        fragment.gridMode = false;
        fragment.showListView();
    }
}
