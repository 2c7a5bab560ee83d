/*
 * Builds a non-cancellable tips dialog from arguments that the factory methods store in a Bundle.
 * onCreateView reads the title, message and type back from that Bundle and uses the type to choose
 * which buttons are visible. onStart then sizes the window. The confirm listener is a plain field
 * rather than an argument, so it must be set on the same instance that is shown.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.philips.easykey.lock.R;

/**
 * Tips dialog of access-point pairing (ap_add_dialog_admin_pwd_error): an optional title, a
 * message and either one confirm button (type 1) or two (type 2: re-enter, which only closes, and
 * forgotten password, which confirms). Confirming calls the confirm listener, then closes; it
 * cannot be cancelled by back or an outside touch.
 */
public class ApTipsDialog extends DialogFragmentBase {

    /**
     * Any type other than 2 shows the single confirm button, and so does a missing type, which
     * reads as 1.
     */
    public static final int TYPE_CONFIRM = 1;
    public static final int TYPE_RETRY_OR_FORGET = 2;

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Not kept in the arguments Bundle. If it is null, confirming only closes the dialog.
     */
    public OnConfirmListener onConfirmListener;

    /**
     * The keys "title", "message" and "type" must match the reads in onCreateView.
     */
    public static ApTipsDialog newInstance(String title, String message, int type) {
        ApTipsDialog dialog = new ApTipsDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    public static ApTipsDialog newInstanceWithoutTitle(String message, int type) {
        return newInstance(null, message, type);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PasswordErrorBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.ap_add_dialog_admin_pwd_error, container, false);
        Bundle args = requireArguments();
        String title = args.getString("title");
        // A null or "" title hides the title row; newInstanceWithoutTitle relies on this.
        binding.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.title.setText(title);
        binding.tvContent.setText(args.getString("message"));
        // For example, type 2 makes this true, so btnConfirm is hidden and the button row with
        // both of its buttons is shown; type 1 or 0 does the reverse.
        boolean twoButtons = args.getInt("type", TYPE_CONFIRM) == TYPE_RETRY_OR_FORGET;
        binding.btnConfirm.setVisibility(twoButtons ? View.GONE : View.VISIBLE);
        binding.llButtons.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        binding.btnModify.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        binding.btnRetry.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        // btnRetry is the forgotten-password button, btnModify the re-enter one.
        binding.btnRetry.setOnClickListener(this::onConfirmClick);
        // Re-entering closes the dialog without calling the listener.
        binding.btnModify.setOnClickListener(v -> dismiss());
        // Only the buttons can close the dialog.
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart, once the dialog window exists, so the base class can apply the
        // width derived from the ratio 0.80.
        applyWindowLayout(getWidthByScreenRatio(0.80), getDialogWidth(), getGravity());
    }

    /**
     * The listener runs before dismiss, while the dialog is still attached.
     */
    private void onConfirmClick(View v) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
        dismiss();
    }
}
