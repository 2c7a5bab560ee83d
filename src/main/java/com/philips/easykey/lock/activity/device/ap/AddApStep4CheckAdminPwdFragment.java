/*
 * Runs the admin-password check. On creation it starts a 30-second countdown and calls
 * checkAdminPwd on the shared AddApDeviceViewModel, then shows the view model's checkState as a
 * three-step checklist with a spinning icon on the current step. The outcome arrives through two
 * LiveData that are observed only between onResume and onPause. checkPwdResult moves on to the
 * SSID step or up one destination. errorCode either shows a serial-number error dialog or opens
 * the failure page, which is also where the countdown leads when it runs out.
 */
package com.philips.easykey.lock.activity.device.ap;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.LogUtil3;
import unnamed.ApAddStep4CheckAdminPwdBinding;
import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import androidx.navigation.Navigation;


/**
 * 第四步：检测管理员密码是否正确页面
 */
public class AddApStep4CheckAdminPwdFragment extends BaseFragment {

    /**
     * Created and started in onCreateView; cancelled in onPause.
     */
    public CountDownTimer countDownTimer;
    public AddApDeviceViewModel viewModel;
    /**
     * Created lazily by showExitDialog or onCheckResult and then reused, so onPause can dismiss
     * whichever dialog it is currently showing.
     */
    public AlertDialogUtil dialogUtil;

    // 供同包中的回调类取得绑定对象
    public static ViewDataBinding bindingOf(AddApStep4CheckAdminPwdFragment fragment) {
        return fragment.getBinding();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // viewModel is still null here unless initViewModel has already run.
        return new DataBindingConfig(R.layout.ap_add_step_4_check_admin_pwd, 56, viewModel);
    }

    @Override
    public void initViewModel() {
        viewModel = getActivityViewModel(AddApDeviceViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final ApAddStep4CheckAdminPwdBinding binding = (ApAddStep4CheckAdminPwdBinding)getBinding();
        countDownTimer = new CountDownTimer(30_000, 20) {
            @Override
            public void onTick(long l) {
                // Percent of the 30 s elapsed. For example, l = 6000 gives 6.00, 30 - 6 = 24,
                // times 100 = 2400, divided by 30 = 80.00, so the bar shows 80 and the label shows
                // 6.
                float progress = BigDecimal.valueOf(30)
                        .subtract(BigDecimal.valueOf(l).divide(BigDecimal.valueOf(1000), 2, RoundingMode.HALF_UP))
                        .multiply(BigDecimal.valueOf(100))
                        .divide(BigDecimal.valueOf(30), 2, RoundingMode.HALF_UP)
                        .floatValue();
                binding.progressView.setProgress((int) progress);
                binding.tvCountdown.setText(String.valueOf(l/1000));
            }

            @Override
            public void onFinish() {
                // Thirty seconds without an outcome is treated as a failed check.
                Navigation.findNavController(binding.getRoot()).navigate( R.id.action_AddApStep4CheckAdminPwdFragment_to_AddApStep4CheckAdminPwdFailFragment);
            }
        };
        // Starts at once, unlike the scan page, whose countdown waits for a dialog tap.
        countDownTimer.start();

        binding.ivClose.setOnClickListener(this::showExitDialog);

        // One animation instance spins about the view's centre once per second, repeating forever.
        // It is moved from icon to icon, and clearAnimation stops it on the icons that are no
        // longer current.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setFillAfter(false);

        // Tied to the view lifecycle, so this observer goes away with the view; any step other
        // than 1, 2 or 3 leaves the icons unchanged.
        viewModel.checkState.observe(getViewLifecycleOwner(), value -> {
            switch (value.getStep()) {
                case 1:
                    binding.ivStep1.setImageResource(R.mipmap.icon_check_loading);
                    binding.ivStep2.setImageResource(R.mipmap.icon_check_default);
                    binding.ivStep3.setImageResource(R.mipmap.icon_check_default);

                    binding.ivStep2.clearAnimation();
                    binding.ivStep3.clearAnimation();

                    binding.ivStep1.startAnimation(rotateAnimation);
                    break;
                case 2:
                    binding.ivStep1.setImageResource(R.mipmap.icon_check_success);
                    binding.ivStep2.setImageResource(R.mipmap.icon_check_loading);
                    binding.ivStep3.setImageResource(R.mipmap.icon_check_default);

                    binding.ivStep1.clearAnimation();
                    binding.ivStep3.clearAnimation();

                    binding.ivStep2.startAnimation(rotateAnimation);
                    break;
                case 3:
                    // Only step three recolours its label, and steps 1 and 2 never change the
                    // colour back.
                    binding.tvStep3.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main_status_bar4));
                    binding.ivStep1.setImageResource(R.mipmap.icon_check_success);
                    binding.ivStep2.setImageResource(R.mipmap.icon_check_success);
                    binding.ivStep3.setImageResource(R.mipmap.icon_check_loading);

                    binding.ivStep1.clearAnimation();
                    binding.ivStep2.clearAnimation();

                    binding.ivStep3.startAnimation(rotateAnimation);
                    break;
            }
        });

        // Called once per view creation; results come back through the observers registered in
        // onResume.
        viewModel.checkAdminPwd();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both observers are removed here and re-added in onResume, so a resume never stacks a
        // second observer.
        if (viewModel.checkPwdResult.hasObservers()) viewModel.checkPwdResult.removeObservers(this);
        if (viewModel.errorCode.hasObservers()) viewModel.errorCode.removeObservers(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (dialogUtil != null) {
            dialogUtil.dismissCurrentDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.checkPwdResult.observe(this, this::onPasswordResult);
        viewModel.errorCode.observe(this, this::onCheckResult);
    }

    private void showExitDialog(View view){
        // Kept in the field so onPause can dismiss this dialog too.
        if(dialogUtil == null) dialogUtil = new AlertDialogUtil();
        Dialog dialog = dialogUtil.showIotTitleTwoButtonDialog(getContext(), null, getString(R.string.ap_add_exit_tips),
                getString(R.string.philips_confirm), getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showExitDialog(getBinding().getRoot());
    }

    public final void onCheckResult(Integer code) {
        // -13 is the code the log labels as the SN error. It gets a non-cancelable dialog whose
        // confirm returns to step one, while any other code opens the failure page.
        if (code == -13) {
            LogUtil3.debug("SocketError.SN_ERROR = -13");
            if(dialogUtil == null) dialogUtil = new AlertDialogUtil();
            dialogUtil.showSingleButtonNoTitleNoLineDialog(getActivity(), getString(R.string.sn_error),
                            getString(R.string.philips_confirm), "#333333", new ResetToStep1Listener(this))
                    .setCancelable(false);
        } else {
            Navigation.findNavController(getBinding().getRoot())
                    .navigate(R.id.action_AddApStep4CheckAdminPwdFragment_to_AddApStep4CheckAdminPwdFailFragment);
        }
    }

    public final void onPasswordResult(Boolean result) {
        // true continues to SSID entry; false navigates up one destination.
        if (result) {
            Navigation.findNavController(getBinding().getRoot())
                    .navigate(R.id.action_AddApStep4CheckAdminPwdFragment_to_AddApStep5InputSsidFragment);
        } else {
            Navigation.findNavController(getBinding().getRoot()).navigateUp();
        }
    }

}
