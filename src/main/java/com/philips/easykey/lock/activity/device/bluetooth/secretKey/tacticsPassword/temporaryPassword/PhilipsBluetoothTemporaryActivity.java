/*
 * Screen that generates a six-character temporary password, delivers it to a Bluetooth lock, and
 * shows it for sharing. If the lock is already connected, bindView sends the password at once.
 * Otherwise it checks that Bluetooth and location are on, requests location then Bluetooth
 * permissions, and scans. A matching device is then initialised, connected, given the lock's two
 * stored passwords and authenticated. After authentication the password is sent. The lock's reply
 * feeds viewModel.addPassword, and its success shows the digits. The temporaryPassword field is
 * shared by the sending, display and share handlers.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.temporaryPassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothTemporaryViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.ActivityPhilipsBluetoothTemporaryBinding;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.BleMessage;
import unnamed.BleResponse;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import unnamed.PhoneDialHelper;

public class PhilipsBluetoothTemporaryActivity extends AbsBaseActivity<PhilipsBluetoothTemporaryViewModel> {
    public ActivityPhilipsBluetoothTemporaryBinding binding;
    public PhilipsWifiBleNetworkViewModel networkViewModel;
    /**
     * Looked up by wifiSn; its server info supplies the lock MAC used for matching, connection
     * checks and sending.
     */
    public BleLockInfo lockInfo;
    public BleDevice bleDevice;
    /**
     * Read from the "wifiSn" intent extra; keys the lock lookup and is passed along with each
     * password send and server add.
     */
    public String wifiSn;
    /**
     * Null until a password is generated; the share handlers and onPasswordSent do nothing while
     * it is empty.
     */
    public String temporaryPassword;


    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (ActivityPhilipsBluetoothTemporaryBinding) binding;
        this.networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        this.networkViewModel.registerCallback();

        if (getIntent().getExtras() != null) {
            wifiSn = getIntent().getStringExtra("wifiSn");
        }
        // The lookup runs even when the extra was absent, so the check below covers both a missing
        // serial and an unknown lock.
        lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        if (TextUtils.isEmpty(wifiSn) || lockInfo == null) {
            // Returning after finish keeps the listeners, observers and initTemporaryPassword from
            // running with a null lockInfo.
            finish();
            return;
        }

        bindClickListeners();
        observeViewModels();
        initTemporaryPassword();
    }

    private void bindClickListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
        // Hidden when the Wx app is absent, but onShareWechatClick still repeats the check in case
        // the button is reached anyway.
        binding.wechatShareButton.setVisibility(isWxInstalled() ? View.VISIBLE : View.GONE);
        binding.sessionShareButton.setOnClickListener(this::onShareSessionClick);
        binding.timelineShareButton.setOnClickListener(this::onShareTimelineClick);
        binding.wechatShareButton.setOnClickListener(this::onShareWechatClick);
    }

    private void observeViewModels() {
        networkViewModel.getDeviceLiveData().observe(this, this::onBleDeviceFound);
        networkViewModel.scanStatus.observe(this, this::onConnectFailed);
        networkViewModel.getConnectStatus().observe(this, this::onConnectionStateChanged);
        networkViewModel.authResult.observe(this, this::onAuthResult);

        // These five observers cover the lock reply, its failure code, server add success, server
        // add result error and thrown errors. Each error path dismisses the loading dialog.
        viewModel.response.observe(this, this::onAddPasswordResult);
        viewModel.errorCode.observe(this, this::onAddPasswordFailed);
        viewModel.addSuccess.observe(this, this::onPasswordSent);
        viewModel.addNextResult.observe(this, this::onPasswordResultError);
        viewModel.addError.observe(this, this::onErrorThrown);
    }

    public final void initTemporaryPassword() {
        // On this direct path no loading dialog is shown before sending; onAuthResult shows one
        // because it follows the slower connect flow.
        if (networkViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
            temporaryPassword = viewModel.randomPassword();
            viewModel.sendTemporaryPassword(
                    lockInfo.getServerLockInfo().getMacLock(),
                    temporaryPassword,
                    wifiSn
            );
        } else {
            // Not connected: the password is generated later, in onAuthResult, once scan, connect
            // and authentication succeed.
            checkBluetoothPermissions();
        }
    }

    /**
     * Final step of the connect chain that starts at onConnectionStateChanged state 1; a failed
     * authentication releases the BLE link and closes the screen.
     */
    public final void onAuthResult(Boolean isAuthenticated) {
        if (isAuthenticated) {
            showLoading(getString(R.string.philips_iot_video_loading_generate_pwd));
            // 生成密码
            temporaryPassword = viewModel.randomPassword();
            viewModel.sendTemporaryPassword(
                    lockInfo.getServerLockInfo().getMacLock(),
                    temporaryPassword,
                    wifiSn);
            // Marked authenticated only after the send is issued; connection loss in
            // onConnectionStateChanged resets it to false.
            lockInfo.setAuth(true);
        } else {
            dismissLoading();
            networkViewModel.releaseBle();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the locally generated temporaryPassword rather than anything from baseResult, which is
     * ignored.
     */
    private void onPasswordSent(BaseResult baseResult) {
        dismissLoading();
        if (!TextUtils.isEmpty(temporaryPassword)) {
            showPasswordDigits(temporaryPassword);
        }
    }

    private void onPasswordResultError(BaseResult baseResult) {
        dismissLoading();
        ToastUtils.showShort(baseResult.getMsg());
    }

    private void onBleDeviceFound(BleDevice bleDevice) {
        // Scan results for other devices are ignored. On the first one whose address equals the
        // lock MAC, scanning stops and the device is kept for updateDeviceInfo in state 1.
        if (bleDevice != null && TextUtils.equals(bleDevice.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
            networkViewModel.stopScan();
            this.bleDevice = bleDevice;
            networkViewModel.initDevice(bleDevice, true);
        }
    }

    /**
     * Any scanStatus emission is treated as failure and closes the screen, whatever the integer
     * value.
     */
    private void onConnectFailed(Integer errorCode) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
        finish();
    }

    private void onConnectionStateChanged(BleConnectEvent event) {
        switch (event.state) {
            // connection failed
            case -3:
                dismissLoading();
                networkViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                return;
            // disconnected
            case -4:
                dismissLoading();
                networkViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                return;
            // connected
            case 1:
                // The lock's two stored passwords are handed to the network view model, which is
                // expected to report back through authResult.
                networkViewModel.updateDeviceInfo(
                        bleDevice,
                        lockInfo.getServerLockInfo().getPassword1(),
                        lockInfo.getServerLockInfo().getPassword2());
                lockInfo.setConnected(true);

        }
    }

    private void onAddPasswordFailed(Integer errorCode) {
        dismissLoading();
        ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_add_password_fail));
    }

    /**
     * Code 0 with data means the lock accepted the password. The number in the reply is then
     * registered with the server, labelled with the temp-password string. Code 0 with null data
     * leaves the loading dialog showing.
     */
    public final void onAddPasswordResult(BleMessage bleMessage) {
        if (bleMessage.code == 0) {
            if (bleMessage.data != null) {
                BleResponse response = (BleResponse) bleMessage.data;
                viewModel.addPassword(response.number, wifiSn, getString(R.string.philips_temp_password));
            }
        } else {
            dismissLoading();
            String message;
            // Codes 138, 137 and 148 each get their own message; every other nonzero code, listed
            // or not, falls to the generic failure text.
            switch (bleMessage.code) {
                case 138:
                    message = getString(R.string.philips_bf_bluetooth_add_password_exit);
                    break;

                case 137:
                    message = getString(R.string.philips_bf_bluetooth_add_password_time_max);
                    break;

                case 148:
                    message = getString(R.string.philips_bf_bluetooth_add_password_time_out);
                    break;

                case 1:
                case 133:
                case 139:
                case 154:
                case 194:
                case 255:
                default:
                    message = getString(R.string.philips_bf_bluetooth_add_password_fail);
                    break;
            }
            ToastUtils.showShort(message);
        }
    }

    private void onErrorThrown(Throwable throwable) {
        dismissLoading();
        ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The share_content template receives, in order, the password, the trimmed content text and
     * the app name; the other two share handlers build the same message.
     */
    private void onShareSessionClick(View view) {
        if (!TextUtils.isEmpty(temporaryPassword)) {
            String message = String.format(
                    getString(R.string.share_content),
                    temporaryPassword,
                    binding.contentText.getText().toString().trim(),
                    getString(R.string.app_name));
            PhoneDialHelper.getInstance().shareSession(this, message);
        }
    }

    private void onShareTimelineClick(View view) {
        if (!TextUtils.isEmpty(temporaryPassword)) {
            String message = String.format(
                    getString(R.string.share_content),
                    temporaryPassword,
                    binding.contentText.getText().toString().trim(),
                    getString(R.string.app_name));
            PhoneDialHelper.getInstance().shareToTimeline(message, this);
        }
    }

    private void onShareWechatClick(View view) {
        if (!TextUtils.isEmpty(temporaryPassword)) {
            String message = String.format(
                    getString(R.string.share_content),
                    temporaryPassword,
                    binding.contentText.getText().toString().trim(),
                    getString(R.string.app_name));
            // Checked again at click time and reported with a toast. Unlike isWxInstalled, this
            // check does not guard against a null API object.
            if (MyApplication.getInstance().getWxApi().isWXAppInstalled()) {
                PhoneDialHelper.getInstance().shareToWechat(message);
            } else {
                ToastUtils.showLong(getString(R.string.telephone_not_install_wechat));
            }
        }
    }

    public final boolean isWxInstalled() {
        return MyApplication.getInstance().getWxApi() != null && MyApplication.getInstance().getWxApi().isWXAppInstalled();
    }

    /**
     * If either Bluetooth or location is off, the settings dialog appears and no permission is
     * requested. Its confirm closes the screen.
     */
    private void checkBluetoothPermissions() {
        if (!networkViewModel.isBluetoothEnabled() ||
                !LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            showBleSettingsDialog();
        } else {
            PermissionHelper helper = new PermissionHelper(this);
            // Location permission is requested first; its callback reuses the same helper to ask
            // for Bluetooth permissions, so scanning starts only after both steps.
            helper.withLocationPermissions()
                    .withCallback(() -> requestBlePermissions(helper))
                    .startPermissionRequest();
        }
    }

    public final void startBleScan() {
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        // The loading dialog opened here stays up through connect and authentication until a
        // result or error handler dismisses it.
        networkViewModel.startScan(30000L, "PHL");
    }

    public final void requestBlePermissions(PermissionHelper helper) {
        helper.withCallback(this::startBleScan)
                .withBluetoothPermissions()
                .startPermissionRequest();
    }

    /**
     * Anything but exactly six characters is ignored. For "482917", digit1 shows "4", digit2 "8",
     * and so on through digit6 "7". The hash view then gets "#".
     */
    public final void showPasswordDigits(String password) {
        if (TextUtils.isEmpty(password) || password.length() != 6) {
            return;
        }
        binding.digit1.setText("" + password.substring(0, 1));
        binding.digit2.setText("" + password.substring(1, 2));
        binding.digit3.setText("" + password.substring(2, 3));
        binding.digit4.setText("" + password.substring(3, 4));
        binding.digit5.setText("" + password.substring(4, 5));
        binding.digit6.setText("" + password.substring(5, 6));
        binding.digit6.setText("" + password.substring(5, 6));
        binding.hashView.setText("#");
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_temporary,
                56,
                viewModel);
    }

    public void showBleSettingsDialog() {
        dismissLoading();
        alertDialogUtil.showTwoContentSingleButtonDialog(this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

}
