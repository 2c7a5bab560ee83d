/*
 * Shows the outcome of adding a cycle password and, after a success, lets the user name it. The
 * extras give the serial, the success flag, the password number and an optional failure reason,
 * and setValid switches the layout between the two states. Confirm sends the nickname through
 * modifyPassword. The view model's resultComplete, resultAckError and resultError live data end
 * the loading, and only success leaves through goBack to PhilipsBluetoothCyclePasswordActivity.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.cyclePassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothCyclePasswordResultViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.FormBindingBase;

/**
 * 添加周期密码的结果
 *
 */
public class PhilipsBluetoothCyclePasswordResultActivity extends AbsBaseActivity<PhilipsBluetoothCyclePasswordResultViewModel> {

    public FormBindingBase binding;
    public String wifiSn;
    public boolean addSucceeded;
    public int pwdNum;

    public PhilipsBluetoothCyclePasswordResultActivity() {
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (FormBindingBase) binding;
        Bundle bundle = this.getIntent().getExtras();
        // With no extras nothing is bound and the screen stays open; with extras but an empty
        // serial it closes at once.
        if (bundle != null) {
            this.wifiSn = bundle.getString("wifiSn");
            this.addSucceeded = bundle.getBoolean("philips_bluetooth_pwd_add_result");
            this.pwdNum = bundle.getInt("philips_bluetooth_pwd_num");
            String failReason = bundle.getString("philips_bluetooth_pwd_add_fail_reason");
            if (TextUtils.isEmpty(this.wifiSn)) {
                this.finish();
            } else {
                this.observeViewModel();
                this.bindResultView(failReason);
            }
        }
    }

    private void observeViewModel() {
        this.viewModel.resultComplete.observe(this, this::onSuccess);
        this.viewModel.resultAckError.observe(this, this::onFailure);
        this.viewModel.resultError.observe(this, this::onError);
    }

    private void bindResultView(String message) {
        this.binding.setValid(this.addSucceeded);
        this.binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        // The reason text is set only on failure and only when it is non-empty.
        if (!this.addSucceeded && !TextUtils.isEmpty(message)) {
            this.binding.failReasonText.setText(message);
        }

        this.binding.titleBar.titleText.setText(this.getString(this.addSucceeded ? R.string.philips_add_success : R.string.philips_add_failed));
        this.binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onSuccess(BaseResult response) {
        this.dismissLoading();
        this.goBack();
    }

    /**
     * resultAckError carries a server reply whose message is shown as it is, while resultError
     * carries an exception turned into text by ErrorMessageUtil; both keep the screen open for
     * another try.
     */
    private void onFailure(BaseResult error) {
        this.dismissLoading();
        ToastUtils.showLong(error.getMsg());
    }

    private void onError(Throwable error) {
        this.dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, error));
    }

    private void goBack() {
        // After a success the password list screen is opened before this one closes; after a
        // failure the screen just closes.
        if (this.addSucceeded) {
            this.openActivity(PhilipsBluetoothCyclePasswordActivity.class);
            this.finish();
        } else {
            this.finish();
        }
    }

    private void onBackClick(View view) {
        this.goBack();
    }

    private void onConfirmClick(View view) {
        if (this.addSucceeded) {
            // A nickname is required; an empty one shows a toast and sends nothing.
            if (TextUtils.isEmpty(this.binding.getText())) {
                ToastUtils.showShort(this.getString(R.string.please_enter_password_nickname));
            } else {
                this.showLoading(this.getString(R.string.is_setting));
                // The reply arrives on one of the three observed live data, and only
                // resultComplete leaves the screen.
                this.viewModel.modifyPassword(this.wifiSn, 1, this.pwdNum, this.binding.getText());
            }
        } else {
            this.finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default finish does not also run; goBack
        // decides where to go.
        if (keyCode == 4) {
            this.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_cycle_password_result, 56, this.viewModel);
    }
}
