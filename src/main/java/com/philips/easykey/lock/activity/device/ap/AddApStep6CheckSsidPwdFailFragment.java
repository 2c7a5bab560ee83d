/*
 * Shows the failure screen after the Wi-Fi credential check and lets the user either retry from
 * the SSID input step or leave the add flow. On creation it releases the Wi-Fi helper if the AP
 * link has already dropped. Retry pops the back stack to the SSID input destination. The back icon
 * and system back both open a non-cancelable dialog whose confirm pops back to the first step.
 */
package com.philips.easykey.lock.activity.device.ap;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.navigation.Navigation;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.ApStep6FailBinding;
import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import unnamed.WifiUtil;

public class AddApStep6CheckSsidPwdFailFragment extends BaseFragment {


    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.ap_add_step_6_check_ssid_pwd_fail, 0, null);
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHandleBackPressed(true);
        ApStep6FailBinding binding = (ApStep6FailBinding) getBinding();

        // Release happens only when the AP link is already down; a live link is left untouched for
        // the retry path.
        if (!WifiUtil.isApConnected()) {
            WifiUtil.getInstance().release();
        }

        binding.btnRetry.setOnClickListener(v -> {
            navigateToSsidInput(v);
        });
        binding.ivBack.setOnClickListener(v -> {
            showExitDialog(v);
        });
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showExitDialog(getBinding().getRoot());
    }

    /**
     * The view is used only to find the nav controller; popBackStack with inclusive false keeps
     * AddApStep1Fragment on the stack and removes every destination above it.
     */
    private void showExitDialog(View view) {
        Dialog dialog = new AlertDialogUtil().showIotTitleTwoButtonDialog(getContext(), null,
                getString(R.string.ap_add_exit_tips), getString(R.string.philips_confirm),
                getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        Navigation.findNavController(view).popBackStack(R.id.AddApStep1Fragment, false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Popping to the existing SSID input entry, rather than navigating to a new one, drops every
     * screen above it, including this one.
     */
    private static void navigateToSsidInput(View view) {
        Navigation.findNavController(view).popBackStack(R.id.AddApStep5InputSsidFragment, false);
    }
}
