/*
 * Runs the administrator password check that starts binding a Bluetooth lock, then sends the user
 * to the result screen. bindView reads the MAC, password and function set from the intent and
 * looks up the BleDevice. If any of these is missing, the screen finishes before any observer is
 * registered. Confirm sends the typed password for verification. A failed check counts down from
 * five attempts and shows a failure dialog. A true authentication result starts a 500 ms timer
 * that triggers the firmware query and bind. Every failure path (timeout, empty systemId,
 * authentication false, bind error, non-200 code) opens the result screen with false and releases
 * the BLE link.
 */
package com.philips.easykey.lock.activity.addDevice.BFBluetooth;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBFBluetoothCheckAdminPasswordViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.concurrent.TimeUnit;

import unnamed.LogUtil3;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.CheckAdminPasswordBinding;
import unnamed.DataBindingConfig;
import unnamed.MainThreadScheduler;
import unnamed.IoScheduler;
import unnamed.AdminPasswordResponse;
import unnamed.PwdFailDialog;
import io.reactivex.Observable;
import unnamed.Stoppable;

/**
 * 设备绑定-管理员密码校验
 */
public class PhilipsBFBluetoothCheckAdminPasswordActivity extends AbsBaseActivity<PhilipsBFBluetoothCheckAdminPasswordViewModel> {

    public CheckAdminPasswordBinding binding;
    public PhilipsWifiBleNetworkViewModel networkViewModel;
    /**
     * Starts true to match the masked input; togglePasswordVisibility flips it.
     */
    public boolean passwordHidden = true;
    public BleDevice device;
    public String bleMac;
    /**
     * Password from the "password1" extra; it is passed both to verification and to the bind call.
     */
    public String password;
    /**
     * Failed-verification counter: set to 5 in bindView and in openAdminErrorScreen, decremented
     * in handlePasswordFailure.
     */
    public int remainingAttempts;
    public String functionSet;
    /**
     * Created lazily on the first counted failure and reused afterwards.
     */
    public PwdFailDialog failDialog;
    /**
     * Handle for the one-shot 500 ms delay before binding; disposed in onTimerTick and in
     * onDestroy.
     */
    public Disposable timerDisposable;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bfbluetooth_check_admin_password, 56, viewModel);
    }

    private void observeViewModels() {
        // Seven streams are observed; all of them except the success path of verifyResult end in
        // dismissing the loading indicator or moving on.
        networkViewModel.getConnectStatus().observe(this, this::onConnectionChanged);
        viewModel.errorCode.observe(this, this::onPasswordTimeout);
        viewModel.verifyResult.observe(this, this::onPasswordVerified);
        viewModel.responseBytes.observe(this, this::onSystemIdRead);
        networkViewModel.authResult.observe(this, this::onPermissionResult);
        viewModel.bindResult.observe(this, this::onBindResult);
        viewModel.bindError.observe(this, this::onBindError);
    }

    private void exitOnBack() {
        // device is null when no device was found for the MAC, so disconnect only when one exists.
        if (device != null) {
            BleManager.getInstance().disconnect(device.getAddress());
        }
        finish();
    }

    private void showDisconnectDialog() {
        // Closes a visible failure dialog first so it does not stay stacked over the disconnect
        // dialog.
        if (failDialog != null) {
            failDialog.dismiss();
        }
        alertDialogUtil.showSingleButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.philips_wifi_ble_lock_disconnect), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                PhilipsBFBluetoothCheckAdminPasswordActivity.this.openActivity(MainActivity.class);
                PhilipsBFBluetoothCheckAdminPasswordActivity.this.finish();
            }
        });
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (CheckAdminPasswordBinding) binding;

        // Assigned before the guard below because onResume uses it even when bindView finishes
        // early.
        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);

        bleMac = getIntent().getStringExtra("bleMac");
        device = BleManager.getInstance().getDevice(bleMac);
        password = getIntent().getStringExtra("password1");
        remainingAttempts = 5;
        functionSet = getIntent().getStringExtra("philips_function_set");

        // Any missing extra or an unknown MAC ends the screen here, so no observers or click
        // handlers are set up.
        if (TextUtils.isEmpty(bleMac) || device == null
                || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(functionSet)) {
            finish();
            return;
        }

        observeViewModels();
        bindClickListeners();
    }

    /**
     * Resets the counter after opening the error screen, so a later retry gets a fresh five
     * attempts; this screen itself stays open.
     */
    public final void openAdminErrorScreen() {
        startActivity(new Intent(this, PhilipsBFBluetoothAdminErrorActivity.class));
        remainingAttempts = 5;
    }

    public final void bindClickListeners() {
        binding.titleBar.backButton.setOnClickListener(this::onCancelClicked);
        binding.titleBar.titleText.setText(getString(R.string.philips_wifi_ble_add_lock));
        binding.passwordToggle.setOnClickListener(this::togglePasswordVisibility);
        binding.forgotPassword.setOnClickListener(this::openAdminError);
        binding.confirm.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Success adds the device serial number for the naming step. Failure releases the BLE link
     * first. This screen is not finished either way.
     */
    public final void openResultScreen(boolean result) {
        Intent intent = new Intent(this,PhilipsBFBluetoothResultActivity.class);
        intent.putExtra("philips_device_bind_result", result);
        if (result) {
            intent.putExtra("deviceSn", device.getSn());
        } else {
            networkViewModel.releaseBle();
        }
        startActivity(intent);

    }

    public final void onBindResult(BaseResult result) {
        dismissLoading();

        boolean success = false;
        // Success requires a non-null result whose code equals the string "200"; null, "500" or
        // any other code counts as failure.
        if (result != null && TextUtils.equals(result.getCode(), "200")) {
            success = true;
        }
        openResultScreen(success);
    }

    public final void onBindError(Throwable throwable) {
        dismissLoading();
        openResultScreen(false);
    }

    public final void onConnectionChanged(BleConnectEvent bleConnectEvent) {
        LogUtil3.debugWithTag("log_tag_502", "当前连接状态：" + bleConnectEvent.state);
        switch (bleConnectEvent.state) {
            // Only state -4 is acted on here; other states are only logged.
            case -4:
                dismissLoading();
                networkViewModel.releaseBle();
                showDisconnectDialog();
                break;
        }
    }

    /**
     * Any error code ends binding as a failure; the value itself is only logged.
     */
    public final void onPasswordTimeout(Integer status) {
        LogUtil3.debugWithTag("log_tag_502", "发送管理员密码到锁端 13指令超时  认为绑定失败：" + status);
        dismissLoading();
        openResultScreen(false);
    }

    public final void onPasswordVerified(AdminPasswordResponse result) {
        LogUtil3.debugWithTag("log_tag_502", "管理员密码校验：" + result.isSuccess());
        // A successful verification does nothing here and leaves the loading indicator shown.
        if (!result.isSuccess()) {
            dismissLoading();
            handlePasswordFailure();
        }
    }

    public final void onSystemIdRead(byte[] systemId) {
        // Only a null or empty systemId is acted on, as a bind failure; a non-empty array is
        // ignored.
        if (systemId == null || systemId.length <= 0) {
            LogUtil3.debugWithTag("log_tag_502", "systemId读取成功");
            dismissLoading();
            openResultScreen(false);
        }
    }

    public final void onPermissionResult(Boolean result) {
        LogUtil3.debugWithTag("log_tag_502", "鉴权结果：" + result);
        // true waits 500 ms on the IO scheduler, then runs onTimerTick on the main thread; false
        // is an immediate bind failure.
        if (result) {
            timerDisposable = Observable.timer(500,
                    TimeUnit.MILLISECONDS)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(this::onTimerTick);
        } else {
            dismissLoading();
            openResultScreen(false);
        }

    }

    public final void onCancelClicked(View v) {
        exitOnBack();
    }

    public final void togglePasswordVisibility(View v) {
        passwordHidden = !passwordHidden;
        if (passwordHidden) {
            binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.passwordToggle.setImageResource(R.drawable.philips_dms_icon_hidden);
        } else {
            binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.passwordToggle.setImageResource(R.drawable.philips_dms_icon_display);
        }

        // Moves the cursor to the end of the text after the transformation method changes.
        binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
    }

    /**
     * The forgot-password link opens the error screen directly and, unlike openAdminErrorScreen,
     * leaves the attempt counter unchanged.
     */
    public final void openAdminError(View v) {
        openActivity(PhilipsBFBluetoothAdminErrorActivity.class);
    }

    public final void onConfirmClicked(View v) {
        submitAdminPassword();
    }

    public final void onTimerTick(Long tick) throws Exception {
        // Disposes the already-fired timer before binding, passing the literal "7" and the
        // function set from the intent.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        viewModel.queryFirmwareThenBind(device, password, "7", functionSet);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending delay so onTimerTick cannot start binding after the screen is
        // destroyed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back disconnects the device and finishes, whatever state binding is in.
            exitOnBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void submitAdminPassword() {
        // Empty input is ignored without feedback.
        if (TextUtils.isEmpty(binding.getInputPassword())) {
            return;
        }

        // Input equal to the literal 12345678 is not sent to the lock; a dialog offers the
        // change-admin screen instead.
        if (TextUtils.equals(binding.getInputPassword(),"12345678")) {
            showNotCheckedDialog();
            return;
        }

        // The loading indicator shown here is dismissed by the failure and result handlers.
        showLoading(getString(R.string.philips_bf_bluetooth_binding));
        viewModel.verifyAdminPassword(binding.getInputPassword(), password, device);
    }

    public final void handlePasswordFailure() {
        // Decremented before the authentication check, so failures count even when no dialog
        // appears.
        remainingAttempts--;
        // No dialog is shown unless the network view model reports this address as authenticated.
        if (!networkViewModel.isDeviceAuthenticated(device.getAddress())) {
            return;
        }
                
        if (failDialog == null) {
            failDialog = new PwdFailDialog(this);

        }
        // Example: the counter starts at 5, so failures one to four show the retry state; the
        // fifth leaves it at 0 and shows the final state.
        if (remainingAttempts > 0) {
            failDialog.updateState(false);
        } else{
            failDialog.updateState(true);
            
        }
        // The listener is set again on every failure. Sure and forgot both open the error screen
        // and reset the counter; re-enter only closes the dialog.
        failDialog.setOnPwdFailListener(new PwdFailDialog.PwdFailListener() {
            @Override
            public void onSure() {
                failDialog.dismiss();

                openAdminErrorScreen();
            }

            @Override
            public void onReEnter() {
                failDialog.dismiss();
            }

            @Override
            public void onForgotPwd() {
                failDialog.dismiss();

                openAdminErrorScreen();

            }
        });
        failDialog.show();
    }

    public final void showNotCheckedDialog() {
        alertDialogUtil.showIotTitleTwoButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.philips_bf_bluetooth_admin_not_check), getString(R.string.modify_password), getString(R.string.philips_re_input), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // The confirm callback opens the change-admin screen without finishing this one;
                // cancel does nothing.
                Intent intent = new Intent(PhilipsBFBluetoothCheckAdminPasswordActivity.this, PhilipsBFBluetoothChangeAdminActivity.class);
                startActivity(intent);
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Registers the network callback again on each resume, including after returning from the
        // error or change-admin screens.
        networkViewModel.registerCallback();
    }
}
