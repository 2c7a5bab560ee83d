/*
 * Static helper that shows message in a single-button dialog with an empty title and the confirm
 * label from resources; both callbacks are empty, so closing it does nothing else.
 */
package unnamed;

import android.content.Context;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.AlertDialogUtil;

/**
 * Shows a plain message with one confirm button.
 */
public final class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    public static void showMessage(Context context, String message) {
        new AlertDialogUtil().showSingleButtonDialog(context, "", message, context.getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
