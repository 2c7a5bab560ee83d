/*
 * Collects the lock's admin password and guards the move to the check step. The shared
 * AddApDeviceViewModel is handed to the layout binding, and Next requires a reported hotspot
 * connection plus a non-empty adminPassword. On resume the page clears the scan-stage flag and
 * reads the view model's password error count to show either a retry-or-forget dialog or a locked
 * dialog. Confirming the locked dialog sends the user back to step one. The close icon and the
 * back key share an exit confirmation that pops to step one.
 */
package com.philips.easykey.lock.activity.device.ap;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.ApAddStep3InputAdminPwdBinding;
import unnamed.ApTipsDialog;
import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import unnamed.ModifyTipsDialog;
import androidx.navigation.Navigation;
import unnamed.WifiUtil;

/**
 * 第三步：输入管理员密码页面
 */
public class AddApStep3InputAdminPwdFragment extends BaseFragment {

    public AddApDeviceViewModel viewModel;
    /**
     * Flipped before each use, so the first tap switches to the plain-text transformation.
     */
    public boolean passwordHidden = true;


    @Override
    public DataBindingConfig getDataBindingConfig() {
        // viewModel is still null here unless initViewModel has already run.
        return new DataBindingConfig(R.layout.ap_add_step_3_input_admin_pwd, 56, viewModel);
    }

    @Override
    public void initViewModel() {
        viewModel = getActivityViewModel(AddApDeviceViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHandleBackPressed(true);

        ApAddStep3InputAdminPwdBinding binding = (ApAddStep3InputAdminPwdBinding) getBinding();
        bindListeners(binding);

        return binding.getRoot();
    }

    public final void bindListeners(ApAddStep3InputAdminPwdBinding binding) {
        binding.btnNext.setOnClickListener(this::onNextClick);
        binding.ivClose.setOnClickListener(this::showExitDialog);
        binding.ivPasswordVisibility.setOnClickListener(v -> togglePasswordVisibility(binding, v));
        binding.tvForgotPassword.setOnClickListener(this::onForgotPasswordClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the failure page that the flow is past scanning, so its retry resets state and
        // pops to step one.
        viewModel.setScanStage(false);

        // A count of 0 shows nothing, 1 to 4 shows the remaining-attempts dialog, and 5 or more
        // shows the locked dialog. For example, a count of 3 gives the retry dialog and a count of
        // 5 the locked one.
        if (viewModel.getPwdErrorCount() > 0) {
            if (viewModel.getPwdErrorCount() < 5) {
                showRemainingAttemptsDialog();
            } else {
                showLockedDialog();
            }
        }
    }

    private void showExitDialog(View view){
        Dialog dialog = new AlertDialogUtil().showIotTitleTwoButtonDialog(getContext(), null, getString(R.string.ap_add_exit_tips),
                getString(R.string.philips_confirm), getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirm removes every page above step one; step one itself stays.
                        Navigation.findNavController(view).popBackStack(R.id.AddApStep1Fragment, false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showExitDialog(getBinding().getRoot());
    }

    public final void onNextClick(View view) {
        // If the hotspot connection has been lost, the user goes to the failure page instead of
        // the password check.
        if (!WifiUtil.isApConnected()) {
            Navigation.findNavController(view).navigate(R.id.AddApStep2ScanApFailFragment);
            return;
        }

        // TextUtils.isEmpty is true for null as well as for an empty string, so an unset password
        // also triggers the toast.
        if (TextUtils.isEmpty(viewModel.adminPassword.getValue())) {
            ToastUtils.showLong(getString(R.string.please_input_admin_password));
            return;
        }

        Navigation.findNavController(view).navigate(R.id.action_AddApStep3InputAdminPwdFragment_to_AddApStep4CheckAdminPwdFragment);
    }

    public final void onForgotPasswordClick(View view) {
        navigateToResetTips();
    }

    public final void navigateToResetTips() {
        Navigation.findNavController(getBinding().getRoot())
                .navigate(R.id.AddApStepResetPwdTipsFragment);
    }

    public final void navigateToStep1() {
        Navigation.findNavController(getBinding().getRoot())
                .popBackStack(R.id.AddApStep1Fragment, false);
    }

    public final void showModifyTips() {
        ModifyTipsDialog dialog = new ModifyTipsDialog();
        dialog.show(getChildFragmentManager(), "modifyTips");
    }

    public final void showLockedDialog() {
        ApTipsDialog dialogUtil = ApTipsDialog.newInstance(getString(R.string.ap_wifi_check_error_title),
                getString(R.string.admin_pwd_error_5_times), ApTipsDialog.TYPE_CONFIRM);
        // Confirming the locked dialog restarts the flow at step one.
        dialogUtil.setOnConfirmListener(this::navigateToStep1);
        dialogUtil.show(getChildFragmentManager(), "ff");
    }

    public final void showRemainingAttemptsDialog() {
        ApTipsDialog dialogUtil = ApTipsDialog.newInstanceWithoutTitle(getString(R.string.admin_pwd_error_1_4_times), ApTipsDialog.TYPE_RETRY_OR_FORGET);
        // Confirming the remaining-attempts dialog opens ModifyTipsDialog as a child dialog.
        dialogUtil.setOnConfirmListener(this::showModifyTips);
        dialogUtil.show(getChildFragmentManager(), "ot");
    }

    public final void togglePasswordVisibility(ApAddStep3InputAdminPwdBinding binding, View v) {
        passwordHidden = !passwordHidden;
        if(passwordHidden){
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivPasswordVisibility.setImageResource(R.drawable.philips_dms_icon_hidden);
        }else{
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivPasswordVisibility.setImageResource(R.drawable.philips_dms_icon_display);
        }
        // Puts the cursor back after the last character once the transformation method has
        // changed.
        binding.etPassword.setSelection(binding.etPassword.getText().toString().length());
    }
}
