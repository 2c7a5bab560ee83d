/*
 * Runs the screen for adding a PIN, or changing the admin PIN, on a lock reached by its wifiSn.
 * Two text watchers enable submit once both fields hold at least six characters. submit validates
 * the entry, shows loading and calls getSecretKey. The returned key encrypts the password, which
 * is Base64-encoded and sent through addTimePwd. An accepted request starts the countdown, and the
 * setSecretLiveData reply or the timeout ends the flow through finishWithResult, which dismisses
 * loading, opens PhilipsAddPwdResultActivity and finishes. Leaving early goes through a
 * confirmation dialog.
 */
package com.philips.easykey.lock.activity.device.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.SecretKeyResult;
import com.philips.easykey.lock.bean.SetSecretResult;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.passwordViewModel.AddMqttPwdViewModel;
import com.philips.easykey.lock.publiclibrary.mqtt.eventbean.SetSecretBean;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.Base64;

import unnamed.ActivityAddMqttPwdBinding;
import unnamed.BaseClickHandler;
import unnamed.CipherUtil;
import unnamed.DataBindingConfig;
import unnamed.PasswordChecker;

public class PhilipsAddMqttPwdActivity extends AbsBaseActivity<AddMqttPwdViewModel> {

  public ActivityAddMqttPwdBinding binding;
  public PwdEventHandler handler;
  public String wifiSn;
  /**
   * Slot number from the "num" extra, -1 when absent, and passed unchanged to addTimePwd.
   */
  public int num = -1;
  /**
   * From the "admin" extra; it picks the title, passes 3 instead of 0 to addTimePwd and selects
   * the modify-success messages.
   */
  public boolean admin;
  /**
   * Starts true, which setPasswordHidden treats as masked.
   */
  public boolean passwordHidden = true;

  @Override
  public DataBindingConfig getDataBindingConfig() {
    // The handler is assigned here as a side effect; the back button, onBackPressed and the
    // data-bound clicks all depend on it being set.
    return new DataBindingConfig(R.layout.philips_mqtt_add_pwd_activity,
        56, viewModel).addBindingParam(6, handler = new PwdEventHandler());
  }

  @Override
  public void bindView(ViewDataBinding binding, Bundle bundle) {
    this.binding = (ActivityAddMqttPwdBinding) binding;
    this.binding.titleBar.backButton.setOnClickListener(this::onCancelClick);
    // The extras are read before observers are bound because the callbacks use wifiSn, num and
    // admin.
    wifiSn = getIntent().getStringExtra("wifiSn");
    num = getIntent().getIntExtra("num", -1);
    admin = getIntent().getBooleanExtra("admin", false);

    if (admin) {
      this.binding.titleBar.titleText.setText(getString(R.string.modify_manager_password));
    } else {
      this.binding.titleBar.titleText.setText(getString(R.string.add_pwd));
    }

    // Keeps enabledLiveData in step with passwordHidden from the start. toggleVisibility updates
    // both together.
    viewModel.enabledLiveData.setValue(passwordHidden);
    // Submit starts disabled because both fields are empty at first.
    this.binding.submitButton.setEnabled(false);
    this.binding.passwordEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The same check runs in both watchers, so an edit in either field re-evaluates both.
        // Trimmed "abc123" and "abcdef" enable submit, while "abc12" disables it.
        String oldPwd = PhilipsAddMqttPwdActivity.this.binding.passwordEdit.getText().toString()
            .trim();
        String confirmPwd = PhilipsAddMqttPwdActivity.this.binding.confirmPasswordEdit.getText()
            .toString().trim();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(confirmPwd)) {
          PhilipsAddMqttPwdActivity.this.binding.submitButton.setEnabled(false);
        } else {
          if (oldPwd.length() >= 6 && confirmPwd.length() >= 6) {
            PhilipsAddMqttPwdActivity.this.binding.submitButton.setEnabled(true);
          } else {
            PhilipsAddMqttPwdActivity.this.binding.submitButton.setEnabled(false);
          }
        }
      }
    });

    this.binding.confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Mirrors the password-field watcher so the order in which the fields are filled does not
        // matter.
        String oldPwd = PhilipsAddMqttPwdActivity.this.binding.passwordEdit.getText().toString()
            .trim();
        String confirmPwd = PhilipsAddMqttPwdActivity.this.binding.confirmPasswordEdit.getText()
            .toString().trim();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(confirmPwd)) {
          PhilipsAddMqttPwdActivity.this.binding.submitButton.setEnabled(false);
        } else {
          if (oldPwd.length() >= 6 && confirmPwd.length() >= 6) {
            PhilipsAddMqttPwdActivity.this.binding.submitButton.setEnabled(true);
          } else {
            PhilipsAddMqttPwdActivity.this.binding.submitButton.setEnabled(false);
          }
        }
      }
    });
    // The observers are bound last, after the fields and listeners they touch are ready.
    bindViewModelObservers();
  }

  private void onCancelClick(View view) {
    // The title-bar back button asks for confirmation instead of closing at once.
    handler.confirmExit();
  }

  public void bindViewModelObservers() {
    viewModel.secretKeyLiveData.observe(this, this::onSecretKeyResult);
    viewModel.timePwdResult.observe(this, this::onSetSecretResult);
    viewModel.timeoutLiveData.observe(this, this::onTimeout);
    viewModel.setSecretLiveData.observe(this, this::onSetSecretBean);
  }

  private void onSecretKeyResult(SecretKeyResult result) {
    // The trimmed password bytes are encrypted with the returned key and Base64-encoded. The key
    // is also passed separately to addTimePwd.
    if (result.isSuccess()) {
      try {
        byte[] encryptedPwdInBytes = CipherUtil.encrypt(result.getData().getKey(), binding.passwordEdit.getText().toString().trim().getBytes());
        String encryptedPwdInString = new String(Base64.getEncoder().encodeToString(encryptedPwdInBytes));
        viewModel.addTimePwd(wifiSn, "p", admin ? 3 : 0, num, encryptedPwdInString, 0,
            0, 0, result.getData().getKey());
      } catch (Exception e) {
        // Encryption or request errors are rethrown unchecked, so the loading view set by submit
        // is not dismissed through finishWithResult.
        throw new RuntimeException(e);
      }
    } else {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.philips_add_failed_again), -1);
    }
  }

  private void onSetSecretResult(SetSecretResult result) {
    // Code "200" only means the request was accepted; the countdown then waits for the
    // setSecretLiveData reply or onTimeout.
    if (result != null && TextUtils.equals(result.getCode(), "200")) {
      viewModel.countDownTimer.schedule();
    } else {
      // A null result, or any code except "1118", falls through to the generic retry message.
      if (result != null && TextUtils.equals(result.getCode(), "1118")) {
        finishWithResult(getString(R.string.philips_add_failed),
            getString(R.string.please_complete_the_operation_on_the_lock), -1);
      } else {
        finishWithResult(getString(R.string.philips_add_failed),
            getString(R.string.philips_add_failed_again), -1);
      }
    }
  }

  private void onTimeout(Boolean timeout) {
    // Only a true value ends the flow, with the password-timeout message and -1.
    if (timeout) {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.add_password_timeout), -1);
    }
  }

  private void onSetSecretBean(SetSecretBean setSecretBean) {
    // The countdown is cancelled before the code is inspected, so any reply prevents a later
    // timeout from also calling finishWithResult.
    viewModel.visibleLiveData.setValue(false);
    viewModel.countDownTimer.cancel();
    // Codes map to messages: 205 to already-exists, 206 to timeout, 207 to finishing the operation
    // on the lock, and other codes to the generic retry; each failure passes -1.
    if (setSecretBean.getCode() == 200) {
      // Success needs a stored request result with a matching id; otherwise it is a failure.
      if (viewModel.timePwdResult.getValue() != null
          && TextUtils.equals(setSecretBean.getParams().getId(),
          viewModel.timePwdResult.getValue().getData().getId())) {
        if (admin) {
          // The reply's slot number is forwarded, so the result flag depends on that number being
          // 0 or more.
          finishWithResult(
              getString(R.string.modify_success),
              getString(R.string.admin_pwd_modify_success),
              setSecretBean.getParams().getNum());
        } else {
          finishWithResult(
              getString(R.string.philips_add_success),
              getString(R.string.password_added_successfully),
              setSecretBean.getParams().getNum());
        }
      } else {
        finishWithResult(getString(R.string.philips_add_failed),
            getString(R.string.philips_add_failed_again), -1);
      }
    } else if (setSecretBean.getCode() == 205) {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.the_password_already_exists_and_cannot_be_added), -1);
    } else if (setSecretBean.getCode() == 206) {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.add_password_timeout), -1);
    } else if (setSecretBean.getCode() == 207) {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.please_complete_the_operation_on_the_lock), -1);
    } else {
      finishWithResult(getString(R.string.philips_add_failed),
          getString(R.string.philips_add_failed_again), -1);
    }
  }

  @Override
  public void onBackPressed() {
    // The default back behaviour is replaced by the exit confirmation dialog.
    handler.confirmExit();
  }

  public class PwdEventHandler extends BaseClickHandler {
    public void confirmExit() {
      showExitDialog();
    }

    public void submit() {
      // The checks run in order and stop at the first failure with its own toast. These checks use
      // the untrimmed text, while the watchers trim.
      if (TextUtils.isEmpty(binding.passwordEdit.getText().toString())) {
        ToastUtils.showLong(getString(R.string.password_is_null));
        return;
      }
      if (TextUtils.isEmpty(binding.confirmPasswordEdit.getText().toString())) {
        ToastUtils.showLong(getString(R.string.again_password_is_null));
        return;
      }
      if (binding.passwordEdit.getText().length() < 6
          || binding.confirmPasswordEdit.getText().length() < 6) {
        ToastUtils.showLong(getString(R.string.password_is_too_short));
        return;
      }

      if (!TextUtils.equals(binding.passwordEdit.getText().toString(),
          binding.confirmPasswordEdit.getText().toString())) {
        ToastUtils.showLong(getString(R.string.the_two_passwords_are_inconsistent));
        return;
      }
      // The password is rejected if any one of the three PasswordChecker tests matches.
      if (PasswordChecker.isSimpleSequence(binding.passwordEdit.getText().toString())
          || PasswordChecker.isRepeatedChars(binding.passwordEdit.getText().toString())
          || PasswordChecker.isCommonPattern(binding.passwordEdit.getText().toString())) {
        ToastUtils.showLong(getString(R.string.password_is_too_simple));
        return;
      }
      // Loading is shown before the request; finishWithResult dismisses it on every outcome that
      // reaches it.
      showLoading(getString(R.string.is_adding));
      viewModel.getSecretKey();
    }

    public void toggleVisibility() {
      // Flipping the flag and pushing it to enabledLiveData together keeps the two in step,
      // starting from true.
      passwordHidden = !passwordHidden;
      viewModel.enabledLiveData.setValue(passwordHidden);
      setPasswordHidden(passwordHidden);
    }
  }

  // true masks both fields, false shows the plain text
  public final void setPasswordHidden(boolean hidden) {
    if (hidden) {
      binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      binding.confirmPasswordEdit
          .setTransformationMethod(PasswordTransformationMethod.getInstance());
    } else {
      binding.passwordEdit
          .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      binding.confirmPasswordEdit
          .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
    // The cursor is put back at the end of each field after the transformation method changes.
    binding.passwordEdit.setSelection(binding.passwordEdit.getText().toString().length());
    binding.confirmPasswordEdit
        .setSelection(binding.confirmPasswordEdit.getText().toString().length());
  }
  public final void showExitDialog() {
    // Cancel only dismisses the dialog and stays on the screen; confirm finishes without opening
    // the result screen.
    alertDialogUtil.showIotTitleTwoButtonDialog(this,  getString(R.string.philips_tisp),
        getString(R.string.exit_add_pwd_tips),  getString(R.string.philips_confirm),
        getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
          @Override
          public void onCancel() {

          }

          @Override
          public void onConfirm() {
            finish();
          }
        });
  }

  private void finishWithResult(String titleText, String resultText, int num) {
    dismissLoading();
    Bundle bundle = new Bundle();
    // The result flag depends only on num, where -1 means failure.
    bundle.putBoolean("result", num >= 0);
    bundle.putString("titleText", titleText);
    bundle.putString("resultText", resultText);
    bundle.putInt("num", num);
    // pwdType is 1 here, while the fingerprint screen passes 2.
    bundle.putInt("pwdType", 1);
    bundle.putString("wifiSn", wifiSn);
    // single-digit numbers are shown zero-padded in the name
    if (num > 9) {
      bundle.putString("name", getString(R.string.philips_iot_video_pin_code) + num);
    } else {
      bundle.putString("name", getString(R.string.philips_iot_video_pin_code) + 0 + num);
    }
    // The result screen opens first and this activity then finishes, so back from the result
    // screen skips this form.
    openActivityWithBundle(PhilipsAddPwdResultActivity.class, bundle);
    finish();
  }
}
