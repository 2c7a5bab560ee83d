package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.philips.easykey.lock.R;

/**
 * The notice shown after the user declined to trust this device at login: one confirm button that
 * runs the given action (LoginTrustFlow opens the main screen with it).
 */
public class DialogBuilder extends DialogFragmentBase {

    public Runnable onConfirm;

    public static DialogBuilder createDialog(Runnable onConfirm) {
        DialogBuilder dialog = new DialogBuilder();
        dialog.onConfirm = onConfirm;
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.start_distrust_notice)
                .setPositiveButton(R.string.philips_confirm, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .create();
    }
}
