/*
 * Edits the nickname of an existing lock credential passed in as a serialized PwdListBean.
 * bindView stores the type, the lock serial and the bean in the view model and fills the input.
 * onSaveClick checks the text, shows a loading dialog and asks the view model to rename.
 * handleModifyResult observes resultLiveData, hides the dialog and on success returns the new
 * nickname to the caller.
 */
package com.philips.easykey.lock.activity.device.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.MqttNicknameModifyViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.BaseInputButtonBinding;
import unnamed.DataBindingConfig;
import unnamed.PasswordChecker;
import unnamed.SpUtils;
import unnamed.NetworkUtil;

public class PhilipsMqttNicknameModifyActivity extends AbsBaseActivity<MqttNicknameModifyViewModel> {

    public BaseInputButtonBinding binding;

    @Override
    public void bindView(ViewDataBinding dataBinding, Bundle savedInstanceState) {
        this.binding = (BaseInputButtonBinding) dataBinding;

        binding.titleBar.backButton.setOnClickListener(this::onCancelClick);
        binding.titleBar.titleText.setText(getString(R.string.philips_video_activity_nickname));

        // passwordType defaults to 1 when the extra is absent.
        int status = getIntent().getIntExtra("passwordType", 1);
        String wifiSn = getIntent().getStringExtra("wifiSn");
        WiFiLockMqttPassword.PwdListBean pwdListBean = (WiFiLockMqttPassword.PwdListBean) getIntent().getSerializableExtra("toPwdDetail");
        // Without the bean there is nothing to rename, so the screen closes before any live data
        // is set or listeners are attached.
        if (pwdListBean == null) {
            finish();
            return;
        }
        viewModel.statusLiveData.setValue(status);
        // nicknameLiveData holds the wifiSn, which onSaveClick later passes as the first argument
        // of modifyNickname.
        viewModel.nicknameLiveData.setValue(wifiSn);
        viewModel.pwdBeanLiveData.setValue(pwdListBean);
        binding.setInputText(pwdListBean.getNickName());
        binding.btnSave.setOnClickListener(this::onSaveClick);
        viewModel.resultLiveData.observe(this, this::handleModifyResult);

    }

    /**
     * Both branches dismiss the loading dialog opened in onSaveClick. On success the caller gets
     * result code 1111 with the trimmed text under "nickname"; on failure the screen stays open
     * for another attempt.
     */
    public final void handleModifyResult(BaseResult baseResult) {
        if (baseResult.isSuccess()) {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.modify_success));
            Intent intent = new Intent();
            intent.putExtra("nickname", binding.etNickname.getText().toString().trim());
            setResult(1111, intent);
            finish();
        } else {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.modify_failed));
        }
    }

    private void onSaveClick(View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getString(R.string.network_exception));
            return;
        }
        if (TextUtils.isEmpty(binding.etNickname.getText().toString().trim())) {
            // Blank input is ignored silently, with no toast and no request.
            return;
        }
        //昵称无改变则提示
        if (viewModel.pwdBeanLiveData.getValue() != null) {
            // If PasswordChecker finds the trimmed text matches the stored nickname, the user sees
            // a toast and no request is sent.
            if (PasswordChecker.isNicknameUnchanged(viewModel.pwdBeanLiveData.getValue().getNickName(), binding.etNickname.getText().toString().trim())) {
                ToastUtils.showLong(getString(R.string.nickname_not_modify));
                return;
            }
        }
        showLoading(getString(R.string.is_setting));
        // The account comes from saved preferences, using "username" first and "phone" only when
        // username is empty.
        String account = (String) SpUtils.get("username", "");
        if (TextUtils.isEmpty(account)) {
            account = (String) SpUtils.get("phone", "");
        }
        // pwdBeanLiveData is non-null here because bindView finishes early when the bean is
        // missing.
        viewModel.modifyNickname(viewModel.nicknameLiveData.getValue(), viewModel.statusLiveData.getValue(),
                viewModel.pwdBeanLiveData.getValue().getNum(), binding.etNickname.getText().toString().trim(), account);
    }

    private void onCancelClick(View view) {
        finish();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_mqtt_nickname_modify, 56, viewModel);
    }
}
