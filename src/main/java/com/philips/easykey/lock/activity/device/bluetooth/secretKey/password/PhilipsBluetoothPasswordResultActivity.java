/*
 * Shows the result of adding a Bluetooth lock password, read from the intent extras, and after a
 * successful add lets the user name the new password before leaving. Confirm sends the nickname
 * through the view model, whose success result leaves through finishWithResult. Back key, title
 * back button and a saved nickname all exit through finishWithResult, which reopens the password
 * list only when the add succeeded.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothPasswordResultViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.ActionBinding;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;

public class PhilipsBluetoothPasswordResultActivity extends AbsBaseActivity<PhilipsBluetoothPasswordResultViewModel> {
    public ActionBinding binding;
    public String lockSerial;
    public boolean addSuccess;
    public int pwdNum;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_password_result, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding dataBinding, Bundle savedInstanceState) {
        binding = (ActionBinding) dataBinding;
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is wired up, and the buttons stay inactive.
        if (bundle == null) {
            return;
        }
        lockSerial = bundle.getString("wifiSn");
        // Missing extras fall back to the Bundle defaults: false for the result and 0 for the
        // number.
        addSuccess = bundle.getBoolean("philips_bluetooth_pwd_add_result");
        pwdNum = bundle.getInt("philips_bluetooth_pwd_num");
        String failMsg = bundle.getString("philips_bluetooth_pwd_add_fail_reason");
        if (TextUtils.isEmpty(lockSerial)) {
            finish();
            return;
        }
        observeViewModel();
        initView(failMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed through finishWithResult so it behaves like the title
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void observeViewModel() {
        viewModel.successLiveData.observe(this, this::handleAddSuccess);
        viewModel.responseLiveData.observe(this, this::handleAddError);
        viewModel.errorLiveData.observe(this, this::handleThrowable);
    }

    /**
     * After a successful add the password list is opened before this screen closes, so the list
     * reloads and shows the new entry.
     */
    private void finishWithResult() {
        if (addSuccess) {
            openActivity(PhilipsBluetoothPasswordActivity.class);
            finish();
        } else {
            finish();
        }
    }

    private void initView(String failMsg) {
        binding.setSelected(addSuccess);
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        // A failure reason replaces the hint only when the add failed and a reason was supplied.
        if (!addSuccess && !TextUtils.isEmpty(failMsg)) {
            binding.tvHint.setText(failMsg);
        }
        binding.titleBar.titleText.setText(getString(addSuccess ? R.string.philips_add_success : R.string.philips_add_failed));
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void handleAddSuccess(BaseResult result) {
        dismissLoading();
        finishWithResult();
    }

    private void handleAddError(BaseResult result) {
        dismissLoading();
        ToastUtils.showLong(result.getMsg());
    }

    private void handleThrowable(Throwable throwable) {
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    private void onBackClick(View view) {
        finishWithResult();
    }

    private void onConfirmClick(View view) {
        // On success a nickname is required; it is saved for pwdNum with type 1. After a failed
        // add, confirm just closes the screen without reopening the list.
        if (addSuccess) {
            if (TextUtils.isEmpty(binding.getContent())) {
                ToastUtils.showShort(getString(R.string.please_enter_password_nickname));
                return;
            }
            showLoading(getString(R.string.is_setting));
            viewModel.modifyPassword(lockSerial, 1, pwdNum, binding.getContent());
            return;
        }
        finish();
    }
}
