/*
 * Shows the result of a fingerprint add and, on success, lets the user name the new fingerprint.
 * The serial, success flag, fingerprint number and failure reason come from the adding screen's
 * bundle. The title, the enabled state and the result text follow that flag. On success the next
 * button submits the entered name. On failure it, like the back button and back key, returns to
 * the fingerprint list. The view model's success result also returns to the list, while a failed
 * response or error only shows a toast.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.fingerprint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothAddFingerprintResultViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.AddFingerprintResultBinding;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;

public class PhilipsBluetoothAddFingerprintResultActivity extends AbsBaseActivity<PhilipsBluetoothAddFingerprintResultViewModel> {
    public AddFingerprintResultBinding binding;

    public String wifiSn;
    public boolean addSuccess;
    /**
     * -1 for failures from the adding screen, or the lock-assigned number on success. It is only
     * sent to the server when addSuccess is true.
     */
    public int pwdNum;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_add_fingerprint_result, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        binding = (AddFingerprintResultBinding) viewDataBinding;

        Bundle extras = getIntent().getExtras();
        // With no extras, no observers or click listeners are set, so the screen shows only the
        // layout defaults.
        if (extras != null) {
            wifiSn = extras.getString("wifiSn");
            addSuccess = extras.getBoolean("philips_bluetooth_pwd_add_result");
            pwdNum = extras.getInt("philips_bluetooth_pwd_num");
            String failReason = extras.getString("philips_bluetooth_pwd_add_fail_reason");

            // A missing serial closes the screen before observers are registered, so a later
            // server result cannot reach it.
            if (TextUtils.isEmpty(wifiSn)) {
                finish();
                return;
            }

            bindObservers();

            showResult(failReason);
        }



    }

    private void bindObservers() {
        viewModel.successResult.observe(this, this::onAddSuccess);
        viewModel.failResult.observe(this, this::onResultError);
        viewModel.resultError.observe(this, this::onErrorThrown);
    }

    private void showResult(String failReason) {
        binding.setEnabledState(addSuccess);
        binding.titleBar.backButton.setOnClickListener(this::onDoneClick);

        // A failure reason replaces the result text only on failure and only when it is non-empty.
        // Otherwise the layout's own text stays.
        if (!addSuccess && !TextUtils.isEmpty(failReason)) {
            binding.resultText.setText(failReason);
        }

        binding.titleBar.titleText.setText(addSuccess ? getString(R.string.philips_add_success) : getString(R.string.philips_add_failed));

        binding.nextButton.setOnClickListener(this::onNextClick);

    }

    private void onAddSuccess(BaseResult baseResult) {
        dismissLoading();

        backToFingerprint();
    }

    private void onResultError(BaseResult baseResult) {
        dismissLoading();
        ToastUtils.showLong(baseResult.getMsg());
    }

    private void onErrorThrown(Throwable throwable) {
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    private void onDoneClick(View view) {
        backToFingerprint();
    }

    private void onNextClick(View view) {
        // On success the name must be non-empty. It is then submitted with type 3 and the
        // fingerprint number, and the screen waits for the observers.
        if (addSuccess) {
            if (TextUtils.isEmpty(binding.getText())) {
                ToastUtils.showShort(getString(R.string.please_enter_password_nickname));
                return;
            }

            showLoading(getString(R.string.is_setting));

            viewModel.submitFingerprintResult(wifiSn, 3, pwdNum, binding.getText());
        } else {
            backToFingerprint();
        }
    }

    /**
     * The fingerprint list is opened without a bundle, and this screen finishes so that back from
     * the list does not return here.
     */
    private void backToFingerprint() {
        openActivity(PhilipsBluetoothFingerprintActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and takes the same route as the back button and a failed
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToFingerprint();

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

}
