/*
 * Shows one time-limited lock password's nickname and number, lets the user rename it through a
 * separate nickname screen, and deletes it over Bluetooth. bindView reads the serial, the cached
 * lock info and the password entry from the intent, and closes the screen if any of them is
 * missing. A delete runs at once when the lock is already connected. Otherwise it records a
 * pending operation and goes through a service check, location and then Bluetooth permissions, a
 * scan, connection on a MAC match, a device-info update and authentication, after which
 * handleAuthResult resumes a pending delete. The connected and auth flags on lockInfo follow each
 * connection and auth event.
 */
package com.philips.easykey.lock.activity.device.bluetooth.secretKey.tacticsPassword.timePassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.PhilipsBluetoothNicknameModifyActivity;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.bfBluetoothViewModel.PhilipsBluetoothTimePasswordModifyViewModel;
import com.philips.easykey.lock.mvvm.wifiBleViewModel.PhilipsWifiBleNetworkViewModel;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.ENBLEPasswordResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.ActivityTimePasswordModifyBinding;
import unnamed.BleConnectEvent;
import unnamed.BleDevice;
import unnamed.BleMessage;
import unnamed.BleResponse;
import unnamed.DataBindingConfig;
import unnamed.LocationUtil;

public class PhilipsBluetoothTimePasswordModifyActivity extends AbsBaseActivity<PhilipsBluetoothTimePasswordModifyViewModel> {

    public ActivityTimePasswordModifyBinding binding;
    public PhilipsWifiBleNetworkViewModel networkViewModel;

    public String wifiSn;
    public BleLockInfo lockInfo;
    public int pwdType;
    public ENBLEPasswordResult.DataBean.PwdListBean passwordInfo;
    /**
     * Set only when a connection has to be made first; handleAuthResult reads it after
     * authentication to decide whether to run the delete.
     */
    public PendingOperation pendingOperation;
    /**
     * The device matched during the scan, kept so handleConnectionState can pass it to
     * updateDeviceInfo once the link is up.
     */
    public BleDevice lockConnection;


    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_bluetooth_time_password_modify, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (ActivityTimePasswordModifyBinding) binding;
        networkViewModel = getActivityViewModel(PhilipsWifiBleNetworkViewModel.class);
        // Registered before observeViewModels attaches observers to this view model's live data.
        networkViewModel.registerCallback();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wifiSn = bundle.getString("wifiSn");
            pwdType = bundle.getInt("philips_bluetooth_pwd_type");
            // The lock info comes from the application cache by serial and may be null, which ends
            // the screen below.
            lockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);
            passwordInfo = (ENBLEPasswordResult.DataBean.PwdListBean) bundle.getSerializable("philips_bluetooth_password_info");
        }

        // Any of serial, lock info or password entry missing closes the screen before observers or
        // click handlers are attached.
        if (TextUtils.isEmpty(wifiSn) || lockInfo == null || passwordInfo == null) {
            finish();
            return;
        }
        // Seeds the view model with the passed password entry before anything observes it.
        viewModel.initFromResult(1, passwordInfo);
        observeViewModels();
        bindViews();
    }

    private void bindViews() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        binding.titleBar.titleText.setText(getString(R.string.philips_bf_bluetooth_time_password));
        binding.setNickname(passwordInfo.getNickName());
        binding.setNumber(String.valueOf(passwordInfo.getNum()));
        binding.nicknameItem.setOnClickListener(this::onNicknameClicked);
        binding.deleteButton.setOnClickListener(this::onDeleteClicked);
        binding.saveButton.setOnClickListener(this::onSaveClicked);
    }

    private void observeViewModels() {
        networkViewModel.getDeviceLiveData().observe(this, this::handleLockChanged);
        networkViewModel.scanStatus.observe(this, this::onBleConnectError);
        networkViewModel.getConnectStatus().observe(this, this::handleConnectionState);
        networkViewModel.authResult.observe(this, this::handleAuthResult);
        viewModel.response.observe(this, this::handleAddPasswordResult);
        viewModel.modifySuccess.observe(this, this::handleDeleteResult);
    }

    // Connects once the scanned device matches this lock's MAC address.
    private void handleLockChanged(BleDevice bleDevice) {
        if (bleDevice != null && TextUtils.equals(bleDevice.getAddress(), lockInfo.getServerLockInfo().getMacLock())) {
            // Scanning stops before connecting. lockConnection must be set here because the
            // connected event uses it.
            networkViewModel.stopScan();
            lockConnection = bleDevice;
            networkViewModel.initDevice(bleDevice, true);
        }
    }

    /**
     * Every scan status value is treated the same: loading ends and the connect message is shown,
     * without inspecting the status.
     */
    private void onBleConnectError(Integer scanStatus) {
        dismissLoading();
        ToastUtils.showLong(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
    }

    private void handleConnectionState(BleConnectEvent event) {
        switch (event.state) {
            case 1:
                // On state 1 the stored password1/password2 pair is sent for device setup, and the
                // lock is marked connected; the auth result arrives later through authResult.
                networkViewModel.updateDeviceInfo(lockConnection, lockInfo.getServerLockInfo().getPassword1(), lockInfo.getServerLockInfo().getPassword2());
                lockInfo.setConnected(true);
                break;
            // States -3 and -4 both release Bluetooth, end loading and clear the connected and
            // auth flags; they differ only in the message shown.
            case -3:
                dismissLoading();
                networkViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;
            case -4:
                dismissLoading();
                networkViewModel.releaseBle();
                ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
                lockInfo.setConnected(false);
                lockInfo.setAuth(false);
                break;
            default:
                break;
        }
    }

    private void handleAuthResult(Boolean isSuccess) {
        if (isSuccess) {
            // A pending delete resumes here with a new loading message; a pending save or no
            // pending operation only ends the loading started by the scan.
            if (pendingOperation == PendingOperation.DELETE_P) {
                showLoading(getString(R.string.is_deleting));
                viewModel.queryAndDelete(passwordInfo, lockInfo.getServerLockInfo().getMacLock(), wifiSn);
            } else {
                dismissLoading();
            }
            lockInfo.setAuth(true);
        } else {
            // A failed auth releases Bluetooth and clears both flags, so the next attempt must
            // scan and connect again.
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
            networkViewModel.releaseBle();
            lockInfo.setAuth(false);
            lockInfo.setConnected(false);
        }
    }

    private void handleAddPasswordResult(BleMessage msg) {
        // Code 0 counts as success; any other code ends loading.
        if (msg.code == 0) {
            if (msg.data != null) {
                BleResponse response = (BleResponse) msg.data;
            }
        } else {
            dismissLoading();
            // Failure messages are resolved here but not shown.
            switch (msg.code) {
                default:
                    getString(R.string.philips_bf_bluetooth_add_password_fail);
                    break;
                case 137:
                    getString(R.string.philips_bf_bluetooth_add_password_time_max);
                    break;
                case 138:
                    getString(R.string.philips_bf_bluetooth_add_password_exit);
                    break;
                case 148:
                    getString(R.string.philips_bf_bluetooth_add_password_time_out);
                    break;
            }
        }
    }

    private void handleDeleteResult(Boolean isSuccess) {
        // Loading ends on either outcome; only a successful delete closes the screen.
        dismissLoading();
        if (isSuccess) {
            ToastUtils.showLong(getString(R.string.delete_success));
            finish();
        } else {
            ToastUtils.showLong(getString(R.string.delete_fialed));
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onNicknameClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("wifiSn", wifiSn);
        // Passes serial, number, type and current nickname to the nickname screen under request
        // code 12; the new name comes back through onActivityResult.
        bundle.putString("philips_bluetooth_pwd_num", passwordInfo.getNum());
        bundle.putInt("philips_bluetooth_pwd_type", pwdType);
        bundle.putString("philips_bluetooth_pwd_nickname", passwordInfo.getNickName());
        openActivityForResult(PhilipsBluetoothNicknameModifyActivity.class, bundle, 12);
    }

    private void onDeleteClicked(View v) {
        showDeleteConfirmDialog();
    }

    private void showDeleteConfirmDialog() {
        alertDialogUtil.showIotTitleTwoButtonDialog(this,
                getString(R.string.philips_bf_bluetooth_delete_time_password), getString(R.string.philips_bf_bluetooth_delete_not_use),
                getString(R.string.delete), getString(R.string.philips_cancel),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // If connected, deletes immediately. Otherwise it records DELETE_P and
                        // starts the connect flow, so the delete runs only after authentication
                        // succeeds.
                        if (networkViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
                            showLoading(getString(R.string.is_deleting));
                            viewModel.queryAndDelete(passwordInfo, lockInfo.getServerLockInfo().getMacLock(), wifiSn);
                        } else {
                            pendingOperation = PendingOperation.DELETE_P;
                            checkBlePermissionAndConnect();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void onSaveClicked(View v) {
        // Acts only when the lock is not connected: it records SAVE_P and starts connecting, and
        // handleAuthResult then just ends loading for it.
        if (!networkViewModel.isDeviceConnected(lockInfo.getServerLockInfo().getMacLock())) {
            this.pendingOperation = PendingOperation.SAVE_P;
            checkBlePermissionAndConnect();
        }

    }

    /**
     * Shown when Bluetooth or location services are off; both callbacks take no action.
     */
    public void showBleDisabledDialog() {
        alertDialogUtil.showTwoContentSingleButtonDialog(this,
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code with non-null data updates the nickname, posted to the UI thread.
        if (resultCode == 123456321) {
            if (data != null) {
                runOnUiThread(() -> updateNickname(data));
            }
        }
    }

    /**
     * Which user action is waiting for the Bluetooth connection and authentication to finish.
     */
    public enum PendingOperation {
        DELETE_P,
        SAVE_P,
    }

    private void checkBlePermissionAndConnect() {
        // Bluetooth and location services must both be on before any permission is requested.
        // Location permissions are requested first, then Bluetooth permissions through
        // connectAfterPermission.
        if (networkViewModel.isBluetoothEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            PermissionHelper permissionHelper = new PermissionHelper(this);
            permissionHelper
                    .withLocationPermissions()
                    .withCallback(() -> connectAfterPermission(permissionHelper))
                    .startPermissionRequest();
        } else {
            showBleDisabledDialog();
        }
    }

    public final void connectAfterPermission(PermissionHelper permissionHelper) {
        // Reuses the same helper, replacing its callback so that granting Bluetooth permissions
        // starts the scan.
        permissionHelper.withCallback(this::startBleConnectTimeout)
                .withBluetoothPermissions()
                .startPermissionRequest();
    }

    public final void startBleConnectTimeout() {
        // This loading indicator stays up until a scan error, a connection failure, the auth
        // result or the delete result dismisses it.
        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
        // Matching scan results arrive through the device live data in handleLockChanged.
        networkViewModel.startScan(30000L, "PHL");
    }


    public final void updateNickname(Intent data) {
        String nickname = data.getStringExtra("philips_bluetooth_pwd_nickname");
        // An empty or missing nickname leaves the currently shown name unchanged.
        if (!TextUtils.isEmpty(nickname)) {
            binding.setNickname(nickname);
        }

    }
}
