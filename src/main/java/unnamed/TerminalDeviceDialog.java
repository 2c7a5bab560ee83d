/*
 * Dialog listing one terminal device's login details: device name, login time, location and IP
 * address. newInstance puts the four strings into the fragment arguments and keeps the listener in
 * a field. onCreateView copies the strings into the binding and wires the two buttons. Either
 * button notifies the listener if one is set and then dismisses the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.philips.easykey.lock.R;

public class TerminalDeviceDialog extends DialogFragmentBase {

    public TerminalDeviceDialogListener listener;
    public static TerminalDeviceDialog newInstance(String deviceName, String loginTime, String countryCode, String ip, TerminalDeviceDialogListener listener) {
        TerminalDeviceDialog dialog = new TerminalDeviceDialog();
        Bundle args = new Bundle();
        args.putString("deviceName", deviceName);
        args.putString("loginTime", loginTime);
        // The country code is stored under the "location" key and read back into setLocation.
        args.putString("location", countryCode);
        args.putString("ipAddress", ip);
        dialog.setArguments(args);
        dialog.setListener(listener);
        return dialog;
    }

    public DialogTerminalDeviceBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DialogTerminalDeviceBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_terminal_device, container, false);
        Bundle data = getArguments();
        // Without arguments the binding fields stay unset; a missing key falls back to an empty
        // string.
        if (data != null) {
            binding.setDeviceName(data.getString("deviceName", ""));
            binding.setLoginTime(data.getString("loginTime", ""));
            binding.setLocation(data.getString("location", ""));
            binding.setIpAddress(data.getString("ipAddress", ""));
        }
        binding.confirmView.setOnClickListener(this::onConfirmClick);
        binding.cancelView.setOnClickListener(this::onCancelClick);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window layout is re-applied on every start, after super.onStart().
        updateDialogSize();
    }

    private void updateDialogSize() {
        // The first argument is 90% of the screen width.
        applyWindowLayout(getWidthByScreenRatio(0.90), getDialogWidth(), getGravity());
    }

    /**
     * A null listener is allowed; the dialog is dismissed either way.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public void setListener(TerminalDeviceDialogListener listener) {
        this.listener = listener;
    }

    public interface TerminalDeviceDialogListener {
        void onConfirm();
        void onCancel();
    }
}
