/*
 * Shows one sub-device of a Bluetooth lock, taken from the launching intent, and lets the user
 * rename it, unbind it or upgrade its firmware. Each resume does four things: it asks for
 * permissions and connects, re-reads the lock record and, in "setting" mode, checks for new
 * firmware. The upgrade path runs from the firmware row through Bluetooth, location, network and
 * connection checks to the presenter. It then goes through the code given to onBatteryResult, a
 * confirm dialog and a file-URL request, and ends on the OTA hint screen. The presenter is
 * released on finish, on screen off and on Home presses.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.bean.ProductInfo;
import com.philips.easykey.lock.publiclibrary.ble.bean.CheckOTABean;
import com.philips.easykey.lock.publiclibrary.ble.bean.GetFileURLBean;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.FileUrlResult;
import com.philips.easykey.lock.publiclibrary.http.result.OTACheckResult;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.ErrorMessageUtil;
import unnamed.LocationUtil;
import unnamed.LockDevicePresenter2;
import unnamed.NetworkUtil;
import unnamed.OtaView;
import unnamed.ReceiverRegistrar;

public class PhilipsENBleLockSubDeviceInfoActivity extends BaseActivity<OtaView, LockDevicePresenter2<OtaView>> implements OtaView {

    public ImageView backImage;
    public TextView headTitleText;
    public TextView deviceNameText;
    public TextView deviceModelText;
    public TextView serialNumberText;
    public ConstraintLayout firmwareRowLayout;
    public RelativeLayout serialNumberLayout;
    public ImageView firmwareIcon;
    public TextView firmwareVersionText;
    public ImageView updateDot;
    public RelativeLayout deviceNameLayout;
    public Button deleteButton;

    /**
     * Filled from a successful OTA check reply; stays empty until one arrives.
     */
    public String fileUrl = "";
    public String fileMd5 = "";
    public ScreenStateReceiver screenReceiver = null;
    public String lockSn;

    /**
     * When true, finish() leaves the presenter unreleased; nothing in this class sets it to true.
     */
    public boolean skipFinishUnbind = false;
    public BleLockInfo lockInfo;
    /**
     * Re-read at delete time; UnbindDialogListener takes the MAC and password from it, so it must
     * be set before the unbind dialog is shown.
     */
    public BleLockInfo currentLockInfo;
    public String otaVersion;
    public CheckOTABean otaCheckBean;
    public SubDevicesResult.DataBean.SubEquipmentBean subEquipment;
    public List<ProductInfo> productList = new ArrayList<>();
    public String modelAbbreviation;
    /**
     * Launch mode; a missing intent extra falls back to "setting", the only mode in which the OTA
     * check is sent.
     */
    public String deviceType = "setting";
    /**
     * Gates the firmware row: set by checkUpdateSuccess, cleared by checkUpdateFailed.
     */
    public boolean hasNewVersion = false;
    /**
     * Last code handed to onBatteryResult; -1 until one arrives.
     */
    public int otaCheckCode = -1;
    /**
     * Version captured when the update dialog opens, sent as the current version in the file-URL
     * request.
     */
    public String currentSubVersion;

    @Override
    public LockDevicePresenter2<OtaView> createPresenter() {
        return new LockDevicePresenter2<>();
    }

    /**
     * Lets UnbindDialogListener issue the unbind request through this screen's presenter.
     */
    public LockDevicePresenter2<OtaView> getUnbindPresenter() {
        return presenter;
    }

    public String getLockSn() {
        return lockSn;
    }

    public SubDevicesResult.DataBean.SubEquipmentBean getSubEquipment() {
        return subEquipment;
    }

    public BleLockInfo getCurrentLockInfo() {
        return currentLockInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_lock_sub_device_info);

        backImage = findViewById(R.id.back);
        headTitleText = findViewById(R.id.head_title);
        deviceNameText = findViewById(R.id.tv_device_name);
        deviceModelText = findViewById(R.id.tv_device_model);
        serialNumberText = findViewById(R.id.tv_serial_number);
        firmwareRowLayout = findViewById(R.id.rl_tv_lock_firware_version);
        serialNumberLayout = findViewById(R.id.rl_device_sn);
        firmwareIcon = findViewById(R.id.iv_lock_firware_number);
        firmwareVersionText = findViewById(R.id.tv_lock_firware_number);
        updateDot = findViewById(R.id.iv_need_update_dot);
        deviceNameLayout = findViewById(R.id.rl_device_name);
        deleteButton = findViewById(R.id.btn_delete);

        // Product catalogue used in loadSubDeviceData to find the model abbreviation by serial
        // number.
        productList = MyApplication.getInstance().getProductInfos();

        backImage.setOnClickListener(view -> onBackClick(view));
        firmwareRowLayout.setOnClickListener(view -> onUpdateClick(view));
        deviceNameLayout.setOnClickListener(view -> onRenameClick(view));
        deleteButton.setOnClickListener(view -> onDeleteClick(view));

        loadSubDeviceData();
    }

    private void loadSubDeviceData() {
        Intent intent = getIntent();
        // Sub-device and parent lock serial come from the launching intent; a missing sub-device
        // leaves the text rows blank.
        subEquipment = (SubDevicesResult.DataBean.SubEquipmentBean)
                intent.getSerializableExtra("door_contact");
        lockSn = intent.getStringExtra("wifiSn");

        serialNumberText.setText(subEquipment == null ? "" : subEquipment.getSubNum());

        deviceType = intent.getStringExtra("deviceType");
        if (deviceType == null) {
            deviceType = "setting";
        }

        // Every product whose ESN equals the sub-device number overwrites the model text, so with
        // two matches the later one wins; an exception on one entry skips only that entry.
        for (ProductInfo p : productList) {
            try {
                if (subEquipment != null
                        && TextUtils.equals(p.getEsn(), subEquipment.getSubNum())) {
                    modelAbbreviation = p.getAbbreviation();
                    deviceModelText.setText(modelAbbreviation);
                }
            } catch (Exception ignored) {
            }
        }

        deviceNameText.setText(subEquipment == null ? "" : subEquipment.getSubNickName());
        firmwareVersionText.setText(subEquipment == null ? "" : subEquipment.getSubVersion());

        // Parent lock record looked up by serial; the connection checks for update and delete use
        // it, and onResume refreshes it.
        lockInfo = MyApplication.getInstance().getBleLockInfo(lockSn);
        presenter.registerConnectionListener();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Built from the sub-device's number, version and model plus fixed values 18 and "11", the
     * same pair the file-URL request uses later.
     */
    private void checkOtaUpdate() {
        otaCheckBean = new CheckOTABean(18, subEquipment.getSubNum(),
                subEquipment.getSubVersion(), "11", subEquipment.getSubModel());
        if (TextUtils.equals(deviceType, "setting")) {
            presenter.checkOta(otaCheckBean);
        }
    }

    private void onUpdateClick(View view) {
        // Without a pending new version the tap only shows the already-newest toast.
        if (!hasNewVersion) {
            ToastUtils.showShort(getResources().getString(R.string.already_newest_version));
            return;
        }

        // Both location services and Bluetooth must be on; otherwise a dialog shows both hints.
        if (LocationUtil.isLocationEnabled(PhilipsENBleLockSubDeviceInfoActivity.this) && presenter.isBleEnabled()) {
            if (NetworkUtil.isNetworkAvailable()) {
                // Already connected: fetch device information at once under a loading dialog;
                // otherwise run the permission and connect sequence.
                if (lockInfo != null && BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
                    showLoading(getResources().getString(R.string.data_get_loading));
                    presenter.getDeviceInformation(lockInfo);
                } else {
                    connectToLock();
                }
            } else {
                ToastUtils.showShort(getResources().getString(R.string.network_exception));
            }
        } else {
            presenter.showDialog(PhilipsENBleLockSubDeviceInfoActivity.this,
                    getString(R.string.philips_tisp),
                    getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                    getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps));
        }
    }

    /**
     * Asks for location permissions first and, only once they are granted, Bluetooth permissions
     * on the same helper. presenter.connect runs only after both grants, so a denial at either
     * step leaves the lock unconnected.
     */
    private void connectToLock() {
        PermissionHelper helper = new PermissionHelper(this);
        helper.withLocationPermissions().withCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                helper.withCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        presenter.connect(PhilipsENBleLockSubDeviceInfoActivity.this, lockSn);
                    }
                }).withBluetoothPermissions().startPermissionRequest();
            }
        }).startPermissionRequest();
    }

    /**
     * Opens the rename screen with the lock serial, the shown name and the sub-device number; the
     * new name comes back through onActivityResult.
     */
    private void onRenameClick(View view) {
        Intent nameIntent = new Intent(PhilipsENBleLockSubDeviceInfoActivity.this,
                PhilipsENBleLockSubDeviceNickNameActivity.class);
        nameIntent.putExtra("wifiSn", lockSn);
        nameIntent.putExtra("wifiLockNewName", deviceNameText.getText().toString());
        nameIntent.putExtra("subNum", subEquipment.getSubNum());
        startActivityForResult(nameIntent, 2019);
    }

    private void onDeleteClick(View view) {
        if (NetworkUtil.isNetworkAvailable()) {
            // Refreshed here because UnbindDialogListener reads the MAC and password from
            // currentLockInfo when the user confirms.
            currentLockInfo = MyApplication.getInstance().getBleLockInfo(lockSn);
            if (lockInfo != null && BleManager.getInstance().isConnected(currentLockInfo.getServerLockInfo().getMacLock())) {
                this.alertDialogUtil.showEnBleTitleTwoButtonDialog(PhilipsENBleLockSubDeviceInfoActivity.this,
                        getString(R.string.disconnect_the_door_magnetic_association),
                        getString(R.string.please_approach_the_door_lock),
                        getString(R.string.philips_cancel),
                        getString(R.string.philips_confirm),
                        "#0066A1",
                        "#FFFFFF",
                        new UnbindDialogListener(this)
                );
            } else {
                // Not connected: an informational dialog with a no-op listener stands in for the
                // unbind prompt.
                dismissLoading();
                this.alertDialogUtil.showTwoContentSingleButtonDialog(PhilipsENBleLockSubDeviceInfoActivity.this,
                        this.getString(R.string.philips_tisp),
                        this.getString(R.string.door_lock_not_connected_tips),
                        "",
                        this.getString(R.string.philips_confirm),
                        new EmptyDialogListener(this));
            }
        } else {
            ToastUtils.showShort(getResources().getString(R.string.network_exception));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a connection is requested again after the screen
        // receiver has released the presenter.
        connectToLock();
        registerScreenReceiver();
        // Re-read from the application before the OTA check so lockInfo matches its current
        // record.
        lockInfo = MyApplication.getInstance().getBleLockInfo(lockSn);
        checkOtaUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterScreenReceiver();
    }

    @Override
    public void finish() {
        super.finish();
        if (!skipFinishUnbind) {
            presenter.release();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK updates the name; an empty or missing name shows as
        // blank.
        if (resultCode == Activity.RESULT_OK) {
            String wifiLockNewName = data.getStringExtra("wifiLockNewName");
            deviceNameText.setText(TextUtils.isEmpty(wifiLockNewName) ? "" : wifiLockNewName);
        }
    }

    private void registerScreenReceiver() {
        // One receiver instance is kept across resumes; the filter covers system-dialog closing,
        // screen on and off, and user unlock.
        if (null == screenReceiver) {
            screenReceiver = new ScreenStateReceiver();
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // 屏幕解锁广播
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ReceiverRegistrar.register(this, screenReceiver, filter);
    }

    private void unregisterScreenReceiver() {
        if (null != screenReceiver) {
            this.unregisterReceiver(screenReceiver);
        }
    }

    @Override
    public void onStartConnect() {
        showLoading(getResources().getString(R.string.philips_en_ble_connecting));
    }

    @Override
    public void onAuthSuccess() {
        // With no lock record the screen finishes; the loading dialog is dismissed either way.
        if (lockInfo == null) {
            finish();
        }
        dismissLoading();
        Log.e("DeviceInformation Auth"," onAuthSuccess ");
    }

    @Override
    public void onAuthFailed(String msg) {
        Log.e("DeviceInformation Auth"," onAuthFailed " + msg);
        dismissLoading();
        ToastUtils.showShort(getResources().getString(R.string.bt_connection_failed));
    }

    @Override
    public void onConnectStateChanged(boolean connected, BleDevice device) {
    }

    @Override
    public void onConnectStateChanged(boolean connected) {
        // After a connect, waits 1000 ms and runs connectToLock again, which repeats the
        // permission requests and calls presenter.connect with the lock serial.
        if (connected) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    connectToLock();
                }
            }, 1000);
        }
    }

    @Override
    public void onDataPacket(String data, String mac, byte[] value) {

    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    @Override
    public void onBleScanResult(BleDevice device) {

    }

    @Override
    public void onDataReceived(byte[] value) {

    }

    @Override
    public void checkUpdateSuccess(OTACheckResult otaCheckResult) {
        // Stores the file details from the reply; otaVersion later fills the update dialog text
        // and the hint screen's extra.
        fileUrl = otaCheckResult.getData().getFileUrl();
        fileMd5 = otaCheckResult.getData().getFileMd5();
        otaVersion = otaCheckResult.getData().getFileVersion();
        updateDot.setVisibility(View.VISIBLE);
        hasNewVersion = true;
    }

    @Override
    public void onGetFileUrlSuccess(FileUrlResult fileUrlResult) {
        // Passes the URL and MD5 from this reply, the parent serial, devNum 11, the OTA version
        // and the sub-device to the hint screen. It then finishes, which releases the presenter.
        Intent intent = new Intent(PhilipsENBleLockSubDeviceInfoActivity.this, PhilipsENBleSubLockOtaHintActivity.class);
        intent.putExtra("url", fileUrlResult.getData().getFileUrl());
        intent.putExtra("md5", fileUrlResult.getData().getFileMd5());
        intent.putExtra("mainEsn", lockSn);
        intent.putExtra("devNum", 11);
        intent.putExtra("otaVersion", otaVersion);
        intent.putExtra("door_contact", subEquipment);
        startActivity(intent);
        finish();
    }

    @Override
    public void checkUpdateFailed(String msg) {
        hasNewVersion = false;
        updateDot.setVisibility(View.GONE);
    }

    @Override
    public void onBleConnectResult(boolean result) {
        if (result){
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_ble_connect_ok));
        }else{
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
        }
    }

    @Override
    public void onBatteryResult(int code) {
        dismissLoading();
        otaCheckCode = code;
        if (code < 0) {
            connectToLock();
        } else if (code < 20) {
            alertDialogUtil.showSingleButtonDialog(this, "",
                    getResources().getString(R.string.can_not_upgrade),
                    getResources().getString(R.string.philips_confirm),
                    new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
        } else {
            //提示升级
            showUpdateDialog();
        }
    }

    public void showUpdateDialog() {
        // Captures the version once so the dialog text and the later file-URL request agree;
        // current then target version are the format arguments.
        currentSubVersion = subEquipment.getSubVersion();
        String dialogContent = String.format(getResources().getString(R.string.philips_en_ble_update_tips), currentSubVersion, otaVersion);
        alertDialogUtil.showEnBleTitleTwoButtonDialog(PhilipsENBleLockSubDeviceInfoActivity.this,
                getString(R.string.ota_update_title),
                dialogContent,
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm),
                "#0066A1",
                "#333333",
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Uses the same fixed 18 and "11" as the OTA check, with the version
                        // captured when the dialog opened.
                        GetFileURLBean getFileURLBean = new GetFileURLBean();
                        getFileURLBean.setDeviceSN(subEquipment.getSubNum());
                        getFileURLBean.setCustomer(18);
                        getFileURLBean.setDevNum("11");
                        getFileURLBean.setVersion(currentSubVersion);
                        getFileURLBean.setProductModel(subEquipment.getSubModel());
                        presenter.getFileUrl(getFileURLBean);
                    }
                });
    }

    @Override
    public void onUnbindSuccess() {
        ToastUtils.showShort(getResources().getString(R.string.unbind_success));
        finish();
    }

    @Override
    public void onRequestFailed(BaseResult baseResult) {
        // When the server text is empty, falls back to a message looked up from the result code.
        if (TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(PhilipsENBleLockSubDeviceInfoActivity.this, baseResult.getCode()));
        } else {
            ToastUtils.showShort(baseResult.getMsg());
        }
        dismissLoading();
    }

    @Override
    public void onUnbindFailed(String msg) {
        ToastUtils.showShort(getResources().getString(R.string.unbind_failed));
    }

    /**
     * Releases the presenter when the user leaves: Home pressed (reason "homekey"), the
     * recent-apps list opened (reason "recentapps"), or the screen turned off. Screen on and
     * unlock do nothing.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        public final String reasonExtraKey = "reason";
        public final String recentAppsValue = "recentapps";
        public final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // 监听Home键广播
                final String reasonKey = intent.getStringExtra(reasonExtraKey);
                if (reasonKey != null) {
                    if (reasonKey.equals(homeKeyValue)) {// 短按Home键
                        presenter.release();
                    } else if (reasonKey.equals(recentAppsValue)) {// 长按Home键回任务列表
                        presenter.release();
                    }
                }
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {

            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                presenter.release();
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            }
        }
    }
}
