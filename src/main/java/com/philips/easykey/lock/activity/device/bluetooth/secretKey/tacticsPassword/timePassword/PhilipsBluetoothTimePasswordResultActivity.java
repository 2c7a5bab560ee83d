/*
 * Shows whether adding a time password succeeded, from intent extras. On success it lets the user
 * name the new password number. Confirming on success sends the nickname through modifyNick. A
 * success result ends loading and leaves through exitPage, while an error result or exception
 * shows a toast and keeps the screen open. The close button and the back key both go through
 * exitPage, which opens PhilipsBluetoothTimePasswordActivity before finishing only after a
 * successful add.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.timePassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothTimePasswordResultViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.ActivityTimePasswordResultBinding;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;

public class PhilipsBluetoothTimePasswordResultActivity extends AbsBaseActivity<PhilipsBluetoothTimePasswordResultViewModel> {

    public ActivityTimePasswordResultBinding binding;
    public boolean addSuccess;
    public String wifiSn;
    public int pwdNum;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_time_password_result, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (ActivityTimePasswordResultBinding) binding;
        Bundle bundle = getIntent().getExtras();
        String failReason = "";
        // With no extras, neither observers nor views are bound.
        if (bundle != null) {
            wifiSn = bundle.getString("wifiSn");
            addSuccess = bundle.getBoolean("philips_bluetooth_pwd_add_result");
            pwdNum = bundle.getInt("philips_bluetooth_pwd_num");
            failReason = bundle.getString("philips_bluetooth_pwd_add_fail_reason");

            // A missing serial closes the screen before any observer or view binding.
            if (TextUtils.isEmpty(wifiSn)) {
                finish();
                return;
            }
            observeViewModel();
            bindResultViews(failReason);
        }
    }

    private void observeViewModel() {
        viewModel.successResult.observe(this, this::onRequestSuccess);
        viewModel.nextResult.observe(this, this::onRequestError);
        viewModel.errorValue.observe(this, this::onRequestException);
    }


    private void bindResultViews(String fialReason) {
        binding.setAddSuccess(addSuccess);
        binding.titleBar.backButton.setOnClickListener(this::onCloseClicked);
        // The fail reason replaces the layout's text only on failure and only when one was passed.
        if (!addSuccess && !TextUtils.isEmpty(fialReason)) {
            binding.failReasonText.setText(fialReason);
        }
        binding.titleBar.titleText.setText(getString(addSuccess ? R.string.philips_add_success : R.string.philips_add_failed));
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private  void onRequestSuccess(BaseResult baseResult){
        dismissLoading();
        exitPage();
    }
    /**
     * A server-side rejection shows its message and leaves the screen open so the user can retry.
     */
    private  void onRequestError(BaseResult baseResult){
        dismissLoading();
        ToastUtils.showLong(baseResult.getMsg());
    }

    private void onRequestException(Throwable throwable) {
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }


    private void onCloseClicked(View v) {
        exitPage();
    }


    private void exitPage() {
        // After success the password screen is opened before this one closes; after failure this
        // one just closes.
        if(addSuccess){
            openActivity(PhilipsBluetoothTimePasswordActivity.class);
            finish();
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through exitPage so it behaves like the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onConfirmClicked(View v) {
        // On success a non-empty nickname is required before the request is sent; on failure
        // confirm just closes without opening the password screen.
        if (addSuccess) {
            if (TextUtils.isEmpty(binding.getNickname())) {
                ToastUtils.showShort(getString(R.string.please_enter_password_nickname));
            } else {
                showLoading(getString(R.string.is_setting));
                viewModel.modifyNick(wifiSn,1,pwdNum,binding.getNickname());
            }
        } else {
            finish();
        }
    }


}
