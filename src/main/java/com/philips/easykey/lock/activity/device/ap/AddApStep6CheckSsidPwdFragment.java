/*
 * Shows progress while the device is configured with the chosen network and bound, using a 60
 * second countdown and a three-step icon strip driven by the shared activity view model.
 * checkState picks which icon spins. bindResult and configError are observed only between onResume
 * and onPause, and they decide whether the screen goes to the nickname step, finishes the
 * activity, moves to the failure screen or shows an error dialog. When the countdown runs out the
 * screen moves to the failure fragment. The error dialog is tagged "ff", and onResume looks up
 * that tag so the timer is not restarted while the dialog is showing.
 */
package com.philips.easykey.lock.activity.device.ap;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.navigation.Navigation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.ApDeviceAddBinding;
import unnamed.BaseFragment;
import unnamed.DataBindingConfig;
import unnamed.ApTipsDialog;

public class AddApStep6CheckSsidPwdFragment extends BaseFragment {

    public AddApDeviceViewModel viewModel;
    public CountDownTimer countDownTimer;

    /**
     * Steps 1 to 3 mark the steps before the current one as success, the current one as loading
     * with the shared rotation, and later ones as default. The other icons have their animation
     * cleared, so only one icon spins. For example, step 2 gives errorIcon success, successIcon
     * spinning and wifiIcon default. Any other step value leaves the icons unchanged.
     */
    public static void updateStepIcons(ApDeviceAddBinding binding, RotateAnimation rotateAnimation, AddApDeviceViewModel.CheckState state) {
        switch (state.getStep()) {
            case 1:
                binding.errorIcon.setImageResource(R.mipmap.icon_check_loading);
                binding.successIcon.setImageResource(R.mipmap.icon_check_default);
                binding.wifiIcon.setImageResource(R.mipmap.icon_check_default);
                binding.successIcon.clearAnimation();
                binding.wifiIcon.clearAnimation();
                binding.errorIcon.startAnimation(rotateAnimation);
                break;
            case 2:
                binding.errorIcon.setImageResource(R.mipmap.icon_check_success);
                binding.successIcon.setImageResource(R.mipmap.icon_check_loading);
                binding.wifiIcon.setImageResource(R.mipmap.icon_check_default);
                binding.errorIcon.clearAnimation();
                binding.wifiIcon.clearAnimation();
                binding.successIcon.startAnimation(rotateAnimation);
                break;
            case 3:
                binding.errorIcon.setImageResource(R.mipmap.icon_check_success);
                binding.successIcon.setImageResource(R.mipmap.icon_check_success);
                binding.wifiIcon.setImageResource(R.mipmap.icon_check_loading);
                binding.errorIcon.clearAnimation();
                binding.successIcon.clearAnimation();
                binding.wifiIcon.startAnimation(rotateAnimation);
                break;
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(
                R.layout.ap_add_step_6_check_ssid_pwd,
                56,
                viewModel
        );
    }

    @Override
    public void initViewModel() {
        viewModel = getActivityViewModel(AddApDeviceViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHandleBackPressed(true);
        ApDeviceAddBinding binding = (ApDeviceAddBinding) getBinding();

        binding.backIcon.setOnClickListener(this::onBackClick);

        // Runs for 60000 ms with a tick every 20 ms, so the progress bar moves smoothly; onTick
        // receives the remaining milliseconds.
        countDownTimer = new CountDownTimer(60000, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed share of the 60 second countdown, in percent
                float f = BigDecimal.valueOf(60)
                        .subtract(BigDecimal.valueOf(millisUntilFinished).divide(BigDecimal.valueOf(1000), 2, RoundingMode.HALF_UP))
                        .multiply(BigDecimal.valueOf(100))
                        .divide(BigDecimal.valueOf(60), 2, RoundingMode.HALF_UP)
                        .floatValue();
                // Worked example: with 45000 ms left, 45000/1000 = 45.00, 60 - 45 = 15, and 15 *
                // 100 / 60 = 25.00, so the bar shows 25 percent.
                binding.progressView.setProgress(f);
                // Integer division truncates, so 45999 ms left shows "45".
                binding.stepText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                Navigation.findNavController(binding.getRoot()).navigate(R.id.action_AddApStep6CheckSsidPwdFragment_to_AddApStep6CheckSsidPwdFailFragment);
            }
        };
        // onResume starts the timer and onPause cancels it, so each resume begins a full 60
        // seconds again.

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per second, repeated without end (-1 is Animation.INFINITE), and not held
        // at the last frame.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(false);

        // Observing with the view lifecycle owner removes the observer along with the view. All
        // three icons share one animation object, and updateStepIcons runs it on only one icon at
        // a time.
        viewModel.checkState.observe(getViewLifecycleOwner(), state -> {
            updateStepIcons(binding, rotateAnimation, state);
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // LiveData hands its latest value to a newly active observer, so a result set while the
        // screen was paused is delivered on the next resume.
        viewModel.bindResult.observe(this, this::onBindResult);
        viewModel.configError.observe(this, this::onConnectFailed);
        // While the "ff" error dialog is attached the timer stays stopped, because showErrorDialog
        // cancelled it and the dialog only leads back to the start.
        if (countDownTimer != null && getChildFragmentManager().findFragmentByTag("ff") == null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel.bindResult.hasObservers()) {
            viewModel.bindResult.removeObservers(this);
        }
        if (viewModel.configError.hasObservers()) {
            viewModel.configError.removeObservers(this);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackClick(getBinding().getRoot());
    }

    /**
     * On success, a new bind continues to nickname entry and any other bind finishes the activity
     * after a toast. On failure, an error code below 5 (for example 3) goes to the failure screen
     * so the user can retry, while 5 or above shows the error dialog.
     */
    public final void onBindResult(Boolean success) {
        if (success) {
            if (viewModel.isNewBind()) {
                ToastUtils.showLong(getString(R.string.bind_success));
                Navigation.findNavController(getBinding().getRoot()).navigate(R.id.action_AddApStep6CheckSsidPwdFragment_to_AddApStep7UpdateNicknameFragment);
            } else {
                ToastUtils.showLong(getString(R.string.modify_success));
                getActivity().finish();
            }
        } else if (viewModel.getErrorCode() < 5) {
            Navigation.findNavController(getBinding().getRoot()).navigate(R.id.AddApStep6CheckSsidPwdFailFragment);
        } else {
            showErrorDialog();
        }
    }

    /**
     * The fail count itself is not inspected. Any emission moves to the failure screen unless the
     * view model already reports the config as completed.
     */
    public final void onConnectFailed(Integer failCount) {
        if (viewModel.isCompleted()) {
            return;
        }
        Navigation.findNavController(getBinding().getRoot()).navigate(R.id.action_AddApStep6CheckSsidPwdFragment_to_AddApStep6CheckSsidPwdFailFragment);
    }

    public final void navigateToStart() {
        Navigation.findNavController(getBinding().getRoot()).popBackStack(R.id.AddApStep1Fragment, false);
    }

    private void onBackClick(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * The countdown is cancelled first so onFinish cannot navigate away beneath the dialog;
     * confirming calls navigateToStart, which pops back to step one.
     */
    private void showErrorDialog() {
        countDownTimer.cancel();
        ApTipsDialog dialog = ApTipsDialog.newInstanceWithoutTitle(getString(R.string.wifi_error_5_tips), ApTipsDialog.TYPE_CONFIRM);
        dialog.setOnConfirmListener(this::navigateToStart);
        dialog.show(getChildFragmentManager(), "ff");
    }
}
