/*
 * Lets the user type a new lock password twice and adds it to the Bluetooth lock found through the
 * "wifiSn" extra. Confirming checks that the entries match and are not weak. If the lock is
 * already connected, the add command goes out at once. Otherwise the screen checks Bluetooth and
 * location, requests permissions, scans for the lock's MAC, connects and authenticates, and then
 * sends the command. Each outcome opens the result screen, with the slot number on success or a
 * reason on failure.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothAddPasswordViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.InputDialogBinding;
import unnamed.BleResponse;
import unnamed.BleMessage;
import unnamed.LocationUtil;

public class PhilipsBluetoothAddPasswordActivity extends AbsBaseActivity<PhilipsBluetoothAddPasswordViewModel> {

    public InputDialogBinding binding;
    public PhilipsWifiBleNetworkViewModel wifiBleViewModel;
    /**
     * Key used to look up lockInfo from the application, and forwarded to the result screen.
     */
    public String wifiSn;
    public BleLockInfo lockInfo;
    /**
     * Set only when the scan finds the lock's MAC; it is used when the connection reaches state 1.
     */
    public BleDevice bleDevice;
    /**
     * Default slot number, overwritten by a successful Bluetooth reply that carries data. If
     * addSuccess is delivered before such a reply, 0xFF is what the result screen receives.
     */
    public int pwdNum = 0xFF;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 56 is the data binding variable id of the view model
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_add_password, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (InputDialogBinding) binding;
        wifiBleViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        // The callback is registered before the observers below are attached.
        wifiBleViewModel.registerCallback();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            wifiSn = extras.getString("wifiSn");
            lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        }
        // Leaves before observing or wiring views, because nearly every handler dereferences
        // lockInfo.
        if (TextUtils.isEmpty(wifiSn) || lockInfo == null) {
            finish();
            return;
        }

        observeViewModel();
        initView();
    }

    /**
     * Bluetooth scan, connect and auth events come from the shared network view model;
     * add-password results come from this screen's own view model.
     */
    private void observeViewModel() {
        wifiBleViewModel.getDeviceLiveData().observe(this, this::onBleDeviceFound);
        wifiBleViewModel.scanStatus.observe(this, this::onConnectFailed);
        wifiBleViewModel.getConnectStatus().observe(this, this::onConnectStateChanged);
        wifiBleViewModel.authResult.observe(this, this::onAuthResult);

        viewModel.addPwdResult.observe(this, this::onAddPasswordResult);
        viewModel.addErrorCode.observe(this, this::onAddPasswordError);
        viewModel.addSuccess.observe(this, this::onAddSuccess);
        viewModel.addResult.observe(this, this::onAddFailed);
        viewModel.addError.observe(this, this::showAddError);
    }

    private void initView() {
        binding.titleBar.titleText.setText(getString(R.string.add_password));
        binding.titleBar.backButton.setOnClickListener(this::onBackClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    public final void submitPassword() {
        // Title and subtitle hold the password and its confirmation. TextUtils.equals also treats
        // two nulls as a match.
        String password = binding.getTitle();
        String confirmPassword = binding.getSubtitle();
        if (!TextUtils.equals(password, confirmPassword)) {
            ToastUtils.showLong(getString(R.string.password_does_not_match));
            return;
        }
        if (viewModel.isWeakPassword(password)) {
            ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_simple_password));
            return;
        }
        // Fast path: with a live connection, the add command is sent without scanning or
        // re-authenticating.
        if (wifiBleViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
            showLoading(getString(R.string.is_adding));
            viewModel.addPassword(lockInfo.getServerLockInfo().getMacLock(), confirmPassword, wifiSn, getString(R.string.philips_iot_video_pin_code));
        } else {
            // The add is deferred to onAuthResult, which rereads the confirmation field at that
            // moment.
            checkBleEnvironment();
        }
    }

    /**
     * Every failure path passes -1 as the slot number. Only onAddSuccess passes the real pwdNum.
     */
    private void startResultActivity(boolean success, String reason, int pwdNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);
        bundle.putBoolean("philips_bluetooth_pwd_add_result", success);
        bundle.putString("philips_bluetooth_pwd_add_fail_reason", reason);
        bundle.putInt("philips_bluetooth_pwd_num", pwdNumber);
        openActivityWithBundle(PhilipsBluetoothPasswordResultActivity.class, bundle);
    }

    private void showAddError(Throwable throwable) {
        dismissLoading();
        String errorMsg = ErrorMessageUtil.getErrorMessage(this, throwable);
        startResultActivity(false, errorMsg, -1);
    }

    private void onConnectStateChanged(BleConnectEvent event) {
        // State 1 pushes the stored password1 and password2 into the device, which is expected to
        // lead to authResult. States -3 and -4 release Bluetooth and clear the connected and auth
        // flags. Any other state is ignored.
        switch (event.state) {
            case 1: {
                wifiBleViewModel.updateDeviceInfo(bleDevice, lockInfo.getServerLockInfo().getPassword1(), lockInfo.getServerLockInfo().getPassword2());
                lockInfo.setConnected(true);
                break;
            }
            case -3: {
                dismissLoading();
                wifiBleViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;
            }
            case -4: {
                dismissLoading();
                wifiBleViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void onAddSuccess(BaseResult unused) {
        dismissLoading();
        startResultActivity(true, "", pwdNum);
    }

    private void onAddFailed(BaseResult baseResult) {
        dismissLoading();
        startResultActivity(false, baseResult.getMsg(), -1);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        submitPassword();
    }

    private void startBleScan() {
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        // Runs a 30000 ms (30 s) scan with the "PHL" argument. Matches arrive in onBleDeviceFound.
        wifiBleViewModel.startScan(30000L, "PHL");
    }

    private void requestBlePermission(PermissionHelper permissionHelper) {
        // Second permission step: once Bluetooth permissions are granted, scanning starts.
        permissionHelper.withCallback(this::startBleScan).withBluetoothPermissions().startPermissionRequest();
    }

    private void checkBleEnvironment() {
        // If either Bluetooth or location is off, only the dialog is shown and no permission
        // request or scan happens.
        if (!wifiBleViewModel.isBluetoothEnabled() || !LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            showBleDisabledDialog();
            return;
        }
        PermissionHelper permissionHelper = new PermissionHelper(this);
        // Location permissions are requested first, and their callback chains into the Bluetooth
        // request, so the scan starts only after both steps.
        permissionHelper.withLocationPermissions().withCallback(() -> requestBlePermission(permissionHelper)).startPermissionRequest();
    }

    public final void onBleDeviceFound(BleDevice device) {
        // Devices whose address differs from the lock's MAC are ignored. The scan stops before
        // connecting to the match.
        if (device != null && TextUtils.equals(device.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
            wifiBleViewModel.stopScan();
            bleDevice = device;
            wifiBleViewModel.initDevice(device, true);
        }
    }

    /**
     * Any value from scanStatus is treated as a failure. The Integer itself is not inspected.
     */
    public final void onConnectFailed(Integer unused) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
    }

    public final void onAuthResult(Boolean success) {
        // Only after a successful auth is the command sent and the auth flag set. On failure,
        // Bluetooth is released so that a later confirm starts over.
        if (success) {
            showLoading(getString(R.string.is_adding));
            viewModel.addPassword(lockInfo.getServerLockInfo().getMacLock(), binding.getSubtitle(), wifiSn, getString(R.string.philips_iot_video_pin_code));
            lockInfo.setAuth(true);
        } else {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
            wifiBleViewModel.releaseBle();
        }
    }

    public final void onAddPasswordResult(BleMessage result) {
        // Code 0 means the lock accepted the command. A null message is also treated as a failure.
        if (result == null || result.code != 0) {
            dismissLoading();
            String code = getString(R.string.philips_bf_bluetooth_add_password_fail);
            // A null result becomes -1 and falls through to the generic message. For example, code
            // 148 shows the timeout text and code 194 shows the generic failure text.
            switch (result == null ? -1 : result.code) {
                case 137:
                    code = getString(R.string.philips_bf_bluetooth_add_password_time_max);
                    break;
                case 138://退出添加
                    code = getString(R.string.philips_bf_bluetooth_add_password_exit);
                    break;
                case 139://操作失败
                    code = getString(R.string.philips_bf_bluetooth_add_password_fail);
                    break;
                case 148://添加超时
                    code = getString(R.string.philips_bf_bluetooth_add_password_time_out);
                    break;
                case 194:
                case 1:
                case 154:
                case 133:
                case 255:
                default:
                    code = getString(R.string.philips_bf_bluetooth_add_password_fail);
                    break;
            }
            startResultActivity(false, code, -1);
        } else if (result.data != null) {
            // Assumes that the payload of a successful reply is a BleResponse.
            pwdNum = (((BleResponse) result.data).number);
        }
    }

    /**
     * The error code is not used. Every error shows the same generic failure text.
     */
    public final void onAddPasswordError(Integer throwable) {
        dismissLoading();
        startResultActivity(false, (getString(R.string.philips_bf_bluetooth_add_password_fail)), -1);
    }

    public void showBleDisabledDialog() {
        // Both callbacks are empty, so the dialog only informs the user, and confirming does not
        // retry the add.
        alertDialogUtil.showTwoContentSingleButtonDialog(
                this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

}
