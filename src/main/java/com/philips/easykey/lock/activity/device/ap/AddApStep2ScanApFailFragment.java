/*
 * Shows the page reached when the hotspot was not found or joined, and offers a retry or an exit.
 * On creation it opens the system Wi-Fi settings unless a hotspot connection is already reported.
 * Retry reads the scan-stage flag on the activity-scoped AddApDeviceViewModel to decide how far
 * back to pop. The close icon and the back key both open the same exit confirmation, whose confirm
 * finishes the activity.
 */
package com.philips.easykey.lock.activity.device.ap;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.ApAddStep2ScanApFailBinding;
import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import androidx.navigation.Navigation;
import unnamed.WifiUtil;

/**
 * 搜索不到热点Fragment
 */
public class AddApStep2ScanApFailFragment extends BaseFragment {

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.ap_add_step_2_scan_ap_fail, 0, null);
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHandleBackPressed(true);

        ApAddStep2ScanApFailBinding binding = (ApAddStep2ScanApFailBinding) getBinding();

        if (!WifiUtil.isApConnected()) {
            WifiUtil.getInstance().openWifiSettings();
        }

       binding.btnRetry.setOnClickListener(this::onRetryClick);

        binding.ivClose.setOnClickListener(this::showExitDialog);

        return binding.getRoot();
    }

    private void onRetryClick(View view) {
        AddApDeviceViewModel viewModel = getActivityViewModel(AddApDeviceViewModel.class);
        // The scan page's onResume sets the scan-stage flag to true and the admin-password page's
        // onResume sets it to false, so the flag tells which page led here. Coming from the scan
        // page, the stack pops back to it so its search runs again on resume.
        if (viewModel.isScanStage()) {
            Navigation.findNavController(view).popBackStack(R.id.AddApStep2ScanApFragment, false);
        } else {
            // Coming from a later step, the shared state is reset before returning to step one.
            viewModel.resetState();

            // Because inclusive is false, step one stays on the stack and every page above it is
            // removed.
            Navigation.findNavController(view).popBackStack(R.id.AddApStep1Fragment, false);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The root view is passed because showExitDialog takes a View, the same as the close
        // icon's click.
        showExitDialog(getBinding().getRoot());
    }

    public final void showExitDialog(View view){

        Dialog dialog = new AlertDialogUtil().showIotTitleTwoButtonDialog(getContext(), getString(R.string.philips_tisp), getString(R.string.ap_add_exit_tips),
                getString(R.string.philips_confirm), getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirm ends the whole activity, not just this page; cancel only closes
                        // the dialog.
                        getActivity().finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        // Back and outside taps cannot close it, so one of the two buttons must be chosen.
        dialog.setCancelable(false);
        dialog.show();
    }

}
