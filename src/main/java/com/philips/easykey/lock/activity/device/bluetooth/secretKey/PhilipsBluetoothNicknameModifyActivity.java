/*
 * Lets the user rename a stored lock credential. The lock serial, credential number, type and
 * current nickname come in as intent extras, and the current nickname is shown as the input hint.
 * Saving sends the entered name through the view model. The view model's three LiveData results
 * then drive the screen: success hands the new name back to the caller and closes, while a failed
 * response or a thrown error dismisses the loading dialog and shows a toast.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothNicknameModifyViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.NicknameModifyBinding;

public class PhilipsBluetoothNicknameModifyActivity extends AbsBaseActivity<PhilipsBluetoothNicknameModifyViewModel> {

    public NicknameModifyBinding binding;

    /**
     * These fields are filled only from the launching intent and are passed unchanged to
     * modifyNickname.
     */
    public String wifiSn;
    public int pwdType;
    public String nickname;
    public String pwdNum;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_nickname_modify, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        binding = (NicknameModifyBinding) viewDataBinding;

        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.titleBar.titleText.setText(getString(R.string.philips_video_activity_nickname));


        // A missing serial, number or nickname closes the screen. pwdType is not checked, because
        // Bundle.getInt returns 0 when the key is absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            wifiSn = extras.getString("wifiSn");
            pwdNum = extras.getString("philips_bluetooth_pwd_num");
            pwdType = extras.getInt("philips_bluetooth_pwd_type");
            nickname = extras.getString("philips_bluetooth_pwd_nickname");

            if (TextUtils.isEmpty(wifiSn) || TextUtils.isEmpty(pwdNum) || TextUtils.isEmpty(nickname)) {
                finish();
                return;
            }
        }

        // The old name is only a hint, so the field starts empty and the user must type a new name
        // before saving.
        binding.nicknameInput.setHint(nickname);

        binding.saveButton.setOnClickListener(this::onSaveClick);

        bindObservers();
    }

    private void bindObservers() {
        // Observing with this activity as lifecycle owner means the callbacks are delivered only
        // while the screen is active.
        viewModel.successLiveData.observe(this, this::onModifySuccess);
        viewModel.responseLiveData.observe(this, this::onModifyFailed);
        viewModel.errorLiveData.observe(this, this::onModifyError);
    }


    private void onModifySuccess(BaseResult baseResult) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.modify_success));

        Intent intent = new Intent();
        intent.putExtra("philips_bluetooth_pwd_nickname", binding.getNickname());
        // The caller has to match this exact result code to read the new nickname from the extra,
        // which uses the same key the nickname arrived under.
        setResult(123456321, intent);

        finish();
    }

    private void onModifyFailed(BaseResult baseResult) {
        dismissLoading();
        ToastUtils.showLong(baseResult.getMsg());
    }

    private void onModifyError(Throwable throwable) {
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        // An empty name stops here, so no request is sent and no loading dialog is left open.
        if (TextUtils.isEmpty(binding.getNickname())) {
            ToastUtils.showShort(getString(R.string.please_enter_password_nickname));
            return;
        }

        // This loading dialog is dismissed by whichever of the three observers fires.
        showLoading(getString(R.string.is_setting));

        viewModel.modifyNickname(wifiSn, pwdType, pwdNum, binding.getNickname());
    }
}
