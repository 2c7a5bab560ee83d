/*
 * Shows one stored password entry of a lock and lets the user rename it, replace it with an admin
 * password, or delete it. bindView takes the bean and the lock serial from the intent and closes
 * at once if the bean is missing. Deleting runs as a chain of view-model results: confirm dialog,
 * getSecretKey, onKeyResult sending addCyclePwd, onSetSecretResult starting the countdown, and
 * then either onDeleteResult or onTimeout ending the loading state. Renaming returns through
 * onActivityResult with request code 1111.
 */
package com.philips.easykey.lock.activity.device.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.SecretKeyResult;
import com.philips.easykey.lock.bean.SetSecretResult;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttPwdViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WiFiLockMqttPassword;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.SetSecretBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.BaseClickHandler;
import unnamed.DataBindingConfig;
import unnamed.NetworkUtil;
import unnamed.PhilipsModifyPwdBinding;
import unnamed.TimeUtils;

public class PhilispModifyPwdActivity extends AbsBaseActivity<AddMqttPwdViewModel> {

    public PhilipsModifyPwdBinding binding;

    public ActionCallback actionHandler;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 56 and 6 are the binding variable ids of the layout
        return new DataBindingConfig(R.layout.philips_modify_pwd_activity, 56, viewModel)
                .addBindingParam(6, actionHandler = new ActionCallback());
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (PhilipsModifyPwdBinding) binding;
        this.binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        boolean isAdmin = getIntent().getBooleanExtra("admin", false);
        String wifiSn = getIntent().getStringExtra("wifiSn");
        WiFiLockMqttPassword.PwdListBean toPwdDetail = (WiFiLockMqttPassword.PwdListBean) getIntent().getSerializableExtra("PwdListBean");
        if (toPwdDetail == null) {
            finish();
            return;
        }
        viewModel.loadingLiveData.postValue(isAdmin);

        // pwdLiveData holds the lock serial here and pwdListLiveData the entry; every later step
        // reads both back from the view model.
        viewModel.pwdLiveData.setValue(wifiSn);
        viewModel.pwdListLiveData.setValue(toPwdDetail);
        StringBuffer buffer = new StringBuffer();
        // The subtitle is the number label plus the entry number padded to two digits: number 4
        // gives "04", number 11 gives "11".
        buffer.append(getString(R.string.philips_bf_bluetooth_num) + (toPwdDetail.getNum() > 9 ? toPwdDetail.getNum() : "0" + String.valueOf(toPwdDetail.getNum())));
        this.binding.setSubtitle(buffer.toString());
        if (toPwdDetail.getCreateTime() > 0) {
            // createTime is in seconds and is scaled to milliseconds; a value of zero or less
            // posts null instead of a date.
            String time = TimeUtils.formatDateTime(toPwdDetail.getCreateTime() * 1000l, null);
            viewModel.nameLiveData.postValue(time);
        } else {
            viewModel.nameLiveData.postValue(null);
        }
        // Only the title depends on the admin flag here; the flag is also posted into
        // loadingLiveData.
        if (isAdmin) {
            this.binding.titleBar.titleText.setText(getString(R.string.edit_admin_password));
        } else {
            this.binding.titleBar.titleText.setText(getString(R.string.edit_password));
        }

        viewModel.secretKeyLiveData.observe(this, secretKeyResult -> onKeyResult(secretKeyResult));

        viewModel.cyclePwdResult.observe(this, setSecretResult -> onSetSecretResult(setSecretResult));

        viewModel.timeoutLiveData.observe(this, timeout -> onTimeout(timeout));

        viewModel.delSecretLiveData.observe(this, setSecretBean -> onDeleteResult(setSecretBean));
    }

    public final void onKeyResult(SecretKeyResult secretKeyResult) {
        // Second step of deletion: with a key in hand, addCyclePwd is sent with "p", the entry
        // number and that key; a failed key request, or no entry, ends the flow with a failure
        // toast.
        if (secretKeyResult.isSuccess() && viewModel.pwdListLiveData.getValue() != null) {
            viewModel.addCyclePwd(viewModel.pwdLiveData.getValue(), "p", viewModel.pwdListLiveData.getValue().getNum(), secretKeyResult.getData().getKey());
        } else {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.delete_fialed));
        }
    }

    public final void onSetSecretResult(SetSecretResult setSecretResult) {
        if (setSecretResult.isSuccess()) {
            // A successful send only means the command went out; the timer then waits for
            // delSecretLiveData or timeoutLiveData to settle the outcome.
            viewModel.countDownTimer.schedule();
        } else {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.delete_fialed));
        }
    }

    public final void onTimeout(Boolean timeout) {
        dismissLoading();
        // Loading is dismissed in both cases; the toast appears only for a true timeout.
        if (timeout)
            ToastUtils.showLong(getString(R.string.add_password_timeout));
    }

    public final void onDeleteResult(SetSecretBean setSecretBean) {
        // Cancelled first, since this answer ends the wait the timer was started for.
        viewModel.countDownTimer.cancel();
        viewModel.visibleLiveData.postValue(false);
        dismissLoading();
        if (setSecretBean.getCode() == 200) {
            // Code 200 alone is not enough: the id in the answer must equal the id in the earlier
            // cyclePwdResult data, otherwise it counts as a failure and the screen stays open.
            if (viewModel.cyclePwdResult.getValue() != null && TextUtils.equals(setSecretBean.getParams().getId(), viewModel.cyclePwdResult.getValue().getData().getId())) {
                ToastUtils.showLong(getString(R.string.delete_success));
                finish();
            } else {
                ToastUtils.showLong(getString(R.string.delete_fialed));
            }
        } else {
            ToastUtils.showLong(getString(R.string.delete_fialed));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request code used by onNicknameClick; resultCode is not checked, so any
        // return carrying a non-empty nickname updates the entry, and setValue re-notifies
        // observers of pwdListLiveData.
        if (requestCode == 1111) {
            WiFiLockMqttPassword.PwdListBean value = viewModel.pwdListLiveData.getValue();
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("nickname"))) {
                if (value != null) {
                    value.setNickName(data.getStringExtra("nickname"));
                    viewModel.pwdListLiveData.setValue(value);
                }
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    public class ActionCallback extends BaseClickHandler {
        public void onDeleteClick() {
            // Without a network the dialog is never shown, so no deletion request starts.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showShort(getString(R.string.network_exception));
                return;
            }
            showDeleteDialog();
        }

        public void onAddAdminClick() {
            // Opens the add screen in admin mode for the same entry number, then closes this
            // screen so back does not return to it.
            Intent intent = new Intent(PhilispModifyPwdActivity.this, PhilipsAddMqttPwdActivity.class);
            intent.putExtra("wifiSn", viewModel.pwdLiveData.getValue());
            intent.putExtra("admin", true);
            if (viewModel.pwdListLiveData.getValue() != null) {
                intent.putExtra("num", viewModel.pwdListLiveData.getValue().getNum());
            }
            startActivity(intent);
            finish();
        }

        public void onNicknameClick() {
            Intent intent = new Intent(PhilispModifyPwdActivity.this, PhilipsMqttNicknameModifyActivity.class);
            intent.putExtra("passwordType", 1);
            // The nickname screen receives the entry under the key toPwdDetail, not PwdListBean.
            intent.putExtra("toPwdDetail", viewModel.pwdListLiveData.getValue());
            intent.putExtra("wifiSn", viewModel.pwdLiveData.getValue());
            startActivityForResult(intent, 1111);
        }


    }

    private void showDeleteDialog() {
        alertDialogUtil.showIotTitleTwoButtonDialog(this, getString(R.string.delete_password),
                getString(R.string.delete_password_tips), getString(R.string.philips_confirm), getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // First step of deletion; the answer arrives in secretKeyLiveData and is
                        // handled by onKeyResult.
                        showLoading(getResources().getString(R.string.is_deleting));
                        viewModel.getSecretKey();
                    }
                });

    }
}
