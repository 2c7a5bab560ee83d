/*
 * Shows the outcome of adding a lock credential and lets the user name it. bindView copies the
 * intent extras into fields, picks a label by pwdType, shows a success or failure image and seeds
 * the view model's live data. Both the save button and the title-bar back button run
 * SaveAction.save, which either closes the screen or asks the view model to rename. When
 * operationResult later emits, the screen closes whatever the result.
 */
package com.philips.easykey.lock.activity.device.password;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttPwdViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.BaseClickHandler;
import unnamed.DataBindingConfig;
import unnamed.NetworkUtil;
import unnamed.PhilipsMqttAddPwdResultActivityBinding;

public class PhilipsAddPwdResultActivity extends AbsBaseActivity<AddMqttPwdViewModel> {

    public PhilipsMqttAddPwdResultActivityBinding binding;
    public int num;
    public int pwdType;
    public String wifiSn;
    public String titleText;
    public String resultText;
    public Boolean result;
    public SaveAction saveAction;
    public String name;

    @Override
    public void bindView(ViewDataBinding dataBinding, Bundle savedInstanceState) {
        this.binding = (PhilipsMqttAddPwdResultActivityBinding) dataBinding;
        wifiSn = getIntent().getStringExtra("wifiSn");
        // Missing extras fall back to -1 for num and pwdType, and to true for result, so a caller
        // that omits "result" gets the success layout.
        num = getIntent().getIntExtra("num", -1);
        pwdType = getIntent().getIntExtra("pwdType", -1);
        titleText = getIntent().getStringExtra("titleText");
        resultText = getIntent().getStringExtra("resultText");
        result = getIntent().getBooleanExtra("result", true);
        name = getIntent().getStringExtra("name");

        binding.titleBar.titleText.setText(titleText);
        binding.titleBar.backButton.setOnClickListener(this::onSaveClick);

        // Types 1 to 4 each post a different label resource; any other value, including the -1
        // default, posts nothing.
        if (pwdType == 1) {
            viewModel.endDateLiveData.postValue(getString(R.string.philips_bf_bluetooth_cycle_nickname));
        } else if (pwdType == 2) {
            viewModel.endDateLiveData.postValue(getString(R.string.philips_fingerprint_nickname));
        } else if (pwdType == 3) {
            viewModel.endDateLiveData.postValue(getString(R.string.philips_card_nickname));
        } else if (pwdType == 4) {
            viewModel.endDateLiveData.postValue(getString(R.string.philips_remote_face_name));
        }

        // Only a successful add pre-fills the field with the name extra; on failure it starts
        // empty.
        if (result) {
            binding.tvNickname.setTypeface(null, Typeface.BOLD);
            binding.ivResult.setBackground(getDrawable(R.drawable.philips_dms_img_success));
            binding.etNickname.setText(name);
        } else {
            binding.ivResult.setBackground(getDrawable(R.drawable.philips_add_fail));
        }

        viewModel.startDateLiveData.setValue(resultText);
        // SaveAction.save reads this flag to choose between closing and sending a rename.
        viewModel.saveEnabledLiveData.setValue(result);

        binding.etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text still enables the button, but save trims it and rejects it.
                binding.btnSave.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        viewModel.operationResult.observe(this, this::onSubmitResult);
    }

    public final void onSubmitResult(BaseResult result) {
        finish();
    }

    /**
     * Leaving through the title bar therefore runs the same checks as the save button, and relies
     * on saveAction having been set in getDataBindingConfig.
     */
    private void onSaveClick(View view) {
        saveAction.save();
    }

    @Override
    public void onBackPressed() {
        // Hardware back closes without saving, unlike the title-bar back button.
        finish();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.philips_mqtt_add_pwd_result_activity, 56, viewModel)
                .addBindingParam(6, saveAction = new SaveAction());
    }

    public class SaveAction extends BaseClickHandler {
        public void save() {
            // Checks run in order: no network, then blank nickname (toast, stay), then failed add,
            // then unchanged name (close). Only a changed name after a successful add is sent.
            // Example: with name "Front door", the text " Front door " trims to the same string,
            // so the screen just finishes.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getResources().getString(R.string.network_exception));
                return;
            }
            if (TextUtils.isEmpty(binding.etNickname.getText().toString().trim())) {
                ToastUtils.showLong(getString(R.string.nickName_not_empty));
                return;
            }
            if (viewModel.saveEnabledLiveData.getValue() == null || !viewModel.saveEnabledLiveData.getValue()) {
                finish();
            } else {
                //昵称无改变则直接关闭
                if (TextUtils.equals(name, binding.etNickname.getText().toString().trim())) {
                    finish();
                } else {
                    // The view model gets wifiSn, pwdType and num to address the credential, and
                    // the screen waits for operationResult to close.
                    viewModel.modifyNickname(wifiSn, pwdType, num, binding.etNickname.getText().toString().trim(), viewModel.getAccount());
                }
            }
        }
    }
}
