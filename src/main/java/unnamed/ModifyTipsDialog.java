package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;

/**
 * How to change the lock's admin password on the lock itself (ap_add_dialog_modify_admin_dialog),
 * offered after a wrong admin password in access-point pairing and shown by InputSsidFragment. A tap
 * on it or outside closes it.
 */
public class ModifyTipsDialog extends DialogFragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.ap_add_dialog_modify_admin_dialog, container, false);
        binding.getRoot().setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowLayout(getWidthByScreenRatio(0.80), getDialogWidth(), getGravity());
    }
}
