/*
 * Adds a fingerprint to a lock over Bluetooth and reports the outcome on a result screen. If the
 * lock is already connected, adding starts at once. Otherwise the code checks that Bluetooth and
 * location are on, requests location and then Bluetooth permissions, and scans for 30 seconds. It
 * then matches the lock's MAC, connects, passes the two stored passwords on connect, and starts
 * adding once authentication succeeds. Lock replies arrive on addResult and fingerprintStatus and
 * may trigger state reads, retries or server registration. Every failure path goes through
 * openResultPage, which also sends a 0xFE state read, the same call that back and cancel send.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.fingerprint;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothAddFingerprintViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.AddFingerprintBinding;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.BleMessage;
import unnamed.DataBindingConfig;
import unnamed.ErrorMessageUtil;
import unnamed.BleResponse;
import unnamed.FingerprintStateReport;
import unnamed.LocationUtil;

public class PhilipsBluetoothAddFingerprintActivity extends AbsBaseActivity<PhilipsBluetoothAddFingerprintViewModel> {

    public AddFingerprintBinding binding;

    /**
     * Shared connection view model obtained at activity scope. It handles scanning, connecting and
     * authentication, while viewModel handles the fingerprint commands and server calls.
     */
    public PhilipsWifiBleNetworkViewModel bleViewModel;

    /**
     * Looked up through the application object by serial. Its connected and auth flags are updated
     * here as the connection state changes.
     */
    public BleLockInfo lockInfo;
    public String wifiSn;

    /**
     * Set from the lock's 0x00 reply and passed to the result page on success or on the 0xFD step
     * timeout. Until that reply arrives it is the default 0.
     */
    public int fingerprintId;

    /**
     * Kept from the scan so the connect callback can pass the same device to updateDeviceInfo.
     */
    public BleDevice scannedDevice;
    public boolean inProgress = false;

    @Override
    public void bindView(ViewDataBinding viewDataBinding, Bundle savedInstanceState) {
        binding = (AddFingerprintBinding) viewDataBinding;

        bleViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        // Registered before any observer or scan so that connection events can reach the LiveData
        // observed below.
        bleViewModel.registerCallback();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            wifiSn = extras.getString("wifiSn");
            lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
        }

        // The screen cannot work without both a serial and the matching lock record, so it closes
        // before any observer is attached.
        if (TextUtils.isEmpty(wifiSn) || lockInfo == null) {
            finish();
            return;
        }

        observeViewModels();

        setupViews();

        // Fast path: with the lock already connected, scanning and authentication are skipped and
        // the same addFingerprint call used after a successful authentication is made here.
        if (bleViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
            showLoading(getString(R.string.is_adding));
            this.viewModel.addFingerprint(lockInfo.getServerLockInfo().getMacLock(), "", wifiSn);
        } else {
            checkPermissionsAndConnect();
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_add_fingerprint, 56, viewModel);
    }

    private void observeViewModels() {
        bleViewModel.getDeviceLiveData().observe(this, this::onDeviceScanned);
        bleViewModel.scanStatus.observe(this, this::onConnectFail);
        bleViewModel.getConnectStatus().observe(this, this::onConnectionState);
        bleViewModel.authResult.observe(this, this::onAuthResult);

        viewModel.addResult.observe(this, this::onFingerprintEvent);
        viewModel.errorCode.observe(this, this::onAddFailed);
        viewModel.fingerprintStatus.observe(this, this::onFingerprintStep);
        viewModel.sendSuccess.observe(this, this::onAddSuccess);

        viewModel.sendResult.observe(this, this::onAddResultError);
        viewModel.sendError.observe(this, this::onConnectError);
    }


    private void cancelAndFinish() {
        // Sends the 0xFE state read before closing, whether the user leaves by the title back
        // button or the back key.
        viewModel.readFingerprintState(lockInfo.getServerLockInfo().getMacLock(), 0xFE);
        finish();
    }

    private void setupViews() {
        binding.titleBar.titleText.setText(getString(R.string.finger));

        binding.titleBar.backButton.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        cancelAndFinish();
    }

    private void checkPermissionsAndConnect() {
        // Both Bluetooth and location services must be on. If either is off, only a dialog is
        // shown and no permission request or scan happens.
        if (!bleViewModel.isBluetoothEnabled() || !LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            showBleDisabledDialog();
            return;
        }

        PermissionHelper helper = new PermissionHelper(this);

        // The location request runs first. Its callback re-arms the same helper for Bluetooth
        // permissions, and only that second callback starts the scan.
        helper.withLocationPermissions()
                .withCallback(() -> startConnectAfterPermission(helper))
                .startPermissionRequest();
    }


    public final void onDeviceScanned(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }

        // Only the device whose address equals the lock's stored MAC is used. Scanning stops once
        // it is found, and the device is kept for the connect callback.
        if (TextUtils.equals(bleDevice.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
            bleViewModel.stopScan();
            this.scannedDevice = bleDevice;
            Log.e("fff", "扫描设备：" + bleDevice.getAddress());
            bleViewModel.initDevice(bleDevice, true);
        }
    }

    public final void onConnectError(Throwable throwable) {
        dismissLoading();
        openResultPage(false, ErrorMessageUtil.getErrorMessage(this, throwable), -1);
    }

    public final void onConnectFail(Integer code) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
    }

    public final void onConnectionState(BleConnectEvent connectEvent) {
        // States -4 and -3 release Bluetooth and clear both flags. State 1 sends the scanned
        // device and the lock's two stored passwords to the view model and marks the lock
        // connected. Any other state is ignored.
        switch (connectEvent.state) {
            case -4:
                dismissLoading();
                bleViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));

                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;
            case -3:
                dismissLoading();
                bleViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));

                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;
            case 1:
                bleViewModel.updateDeviceInfo(scannedDevice, lockInfo.getServerLockInfo().getPassword1(), lockInfo.getServerLockInfo().getPassword2());
                lockInfo.setConnected(true);
                break;
        }
    }

    public final void onAuthResult(Boolean authResult) {
        // On success the add command is issued the same way as on the fast path. On failure
        // Bluetooth is released and both flags are cleared without opening the result page.
        if (authResult) {
            showLoading(getString(R.string.is_adding));
            this.viewModel.addFingerprint(lockInfo.getServerLockInfo().getMacLock(), "", wifiSn);
            lockInfo.setAuth(true);
        } else {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
            bleViewModel.releaseBle();

            lockInfo.setAuth(false);
            lockInfo.setConnected(false);
        }
    }

    public final void onFingerprintEvent(BleMessage bleMessage) {
        Log.e("fff", "下发39回复code：" + bleMessage.code);
        // A 0xFF reply triggers a state read with 0x00 and leaves the loading dialog up while the
        // exchange continues.
        if (bleMessage.code == 0xFF) {
            viewModel.readFingerprintState(lockInfo.getServerLockInfo().getMacLock(), 0x00);
            return;
        }

        // On 0x00 the reply data is cast to BleResponse, and its number becomes fingerprintId
        // before being registered on the server under the default finger label. If the data is
        // null, nothing further happens.
        if (bleMessage.code == 0x00) {
            if (bleMessage.data != null) {
                fingerprintId = ((BleResponse) bleMessage.data).number;
                viewModel.addFingerprintUser(fingerprintId, wifiSn, getString(R.string.finger));
            }
            return;
        }

        dismissLoading();

        String failMsg;
        // 0x89, 0x94 and 0x8A each get their own message string. Every other code, listed or not,
        // gets the generic add-failed message.
        switch (bleMessage.code) {
            case 0x89:
                failMsg = getString(R.string.philips_bf_bluetooth_add_finger_time_max);
                break;
            case 0x94:
                failMsg = getString(R.string.philips_bf_bluetooth_add_finger_time_out);
                break;
            case 0x8B:
                failMsg = getString(R.string.philips_bf_bluetooth_add_finger_fail);
                break;
            case 0x9A:
                failMsg = getString(R.string.philips_bf_bluetooth_add_finger_fail);
                break;
            case 0x01:
                failMsg = getString(R.string.philips_bf_bluetooth_add_finger_fail);
                break;
            case 0xC2:
                failMsg = getString(R.string.philips_bf_bluetooth_add_finger_fail);
                break;
            case 0x85:
                failMsg = getString(R.string.philips_bf_bluetooth_add_finger_fail);
                break;
            case 0x8A:
                failMsg = getString(R.string.philips_bf_bluetooth_add_finger_exit);
                break;
            default:
                failMsg = getString(R.string.philips_bf_bluetooth_add_finger_fail);
                break;
        }

        openResultPage(false, failMsg, -1);
    }

    public final void onAddFailed(Integer code) {
        dismissLoading();
        openResultPage(false, getString(R.string.philips_bf_bluetooth_add_finger_fail), -1);
    }

    public final void onFingerprintStep(FingerprintStateReport fingerprintStep) {
        Log.e("fff", "35回复code：" + fingerprintStep.code + "  35回复录入次数：" + fingerprintStep.inputCount);
        Log.e("fff", "35回复actionStep：" + fingerprintStep.actionStep + "  35回复录入次数：" + fingerprintStep.inputCount);
        // There is no return after this branch, so the retry check below still runs for the same
        // report.
        if (fingerprintStep.actionStep == 0xFD) {
            dismissLoading();
            openResultPage(false, getString(R.string.philips_bf_bluetooth_add_finger_time_out), fingerprintId);
        }

        // A 0xFF in either actionStep or inputCount reissues the add command with the same MAC and
        // serial.
        if (fingerprintStep.actionStep == 0xFF || fingerprintStep.inputCount == 0xFF) {
            this.viewModel.addFingerprint(lockInfo.getServerLockInfo().getMacLock(), "", wifiSn);
        }
    }

    /**
     * Reached after the server registration succeeds, and carries the number taken from the lock's
     * 0x00 reply.
     */
    public final void onAddSuccess(BaseResult baseResult) {
        dismissLoading();
        openResultPage(true, "", fingerprintId);
    }

    public final void onAddResultError(BaseResult baseResult) {
        dismissLoading();
        openResultPage(false, baseResult.getMsg(), -1);
    }


    public final void startConnectAfterPermission(PermissionHelper helper) {
        helper
                .withCallback(this::startBleConnect)
                .withBluetoothPermissions()
                .startPermissionRequest();
    }

    public final void startBleConnect() {
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));

        // The scan runs for 30 * 1000 = 30000 ms and passes the filter text "PHL". Matching
        // happens in onDeviceScanned.
        bleViewModel.startScan(30 * 1000L, "PHL");
    }

    public void showBleDisabledDialog() {
        dismissLoading();
        alertDialogUtil.showTwoContentSingleButtonDialog(this, getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps), getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }


    /**
     * For example, an 0x94 reply arrives here as (false, time-out message, -1). The 0xFE state
     * read is sent first, and the result screen then gets the serial, the flag, the reason and -1.
     * Only success and the 0xFD step pass a real fingerprint number.
     */
    public final void openResultPage(boolean result, String resultMsg, int fingerprintNum) {
        if (!result) {
            viewModel.readFingerprintState(lockInfo.getServerLockInfo().getMacLock(), 0xFE);
        }
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);

        bundle.putBoolean("philips_bluetooth_pwd_add_result", result);
        bundle.putString("philips_bluetooth_pwd_add_fail_reason", resultMsg);
        bundle.putInt("philips_bluetooth_pwd_num", fingerprintNum);

        openActivityWithBundle(PhilipsBluetoothAddFingerprintResultActivity.class, bundle);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the title back button, so the 0xFE state read is
        // sent here too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelAndFinish();

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
