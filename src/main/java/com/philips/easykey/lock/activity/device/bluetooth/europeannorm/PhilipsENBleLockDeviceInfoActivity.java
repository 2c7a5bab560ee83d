/*
 * Shows a Bluetooth lock's name, model, serial and firmware version, and puts a firmware upgrade
 * behind a server check and a battery read. On each resume it reloads the serial from the intent
 * and looks the lock up in the application cache. For non-shared locks it then asks for location
 * and Bluetooth permissions before connecting through the presenter, and it asks the server
 * whether an OTA file exists; that answer sets upgradeAvailable and the red dot. Tapping the
 * firmware row checks location, Bluetooth, network and the connection, then reads the battery.
 * onBatteryResult picks a dialog, and confirming that dialog fetches the file URL, whose success
 * opens the OTA screen. A broadcast receiver stops the presenter on screen-off or when the home or
 * recent-apps key closes system dialogs.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import io.reactivex.disposables.Disposable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.ErrorMessageUtil;
import unnamed.IoScheduler;
import unnamed.LocationUtil;
import unnamed.MainThreadScheduler;
import unnamed.NetworkUtil;
import unnamed.OtaUpdatePresenter;
import unnamed.OtaView;
import unnamed.ReceiverRegistrar;
import io.reactivex.Observable;
import unnamed.Stoppable;

public class PhilipsENBleLockDeviceInfoActivity extends BaseActivity<OtaView, OtaUpdatePresenter<OtaView>> implements OtaView {

    /**
     * Cached lock record looked up by lockSn. When it is null, initData finishes the screen and
     * checkOtaUpdate returns early.
     */
    public BleLockInfo lockInfo;

    public ImageView backButton;
    public TextView headTitleView;
    public TextView deviceNameView;
    public TextView deviceModelView;
    public TextView serialNumberView;
    public ImageView needUpdateDot;
    public TextView firmwareVersionView;
    public ConstraintLayout firmwareVersionLayout;
    public ImageView firmwareIcon;
    public RelativeLayout serialNumberLayout;

    /**
     * One-shot timer started in onResume. onDestroy disposes it so its tick cannot reach the
     * presenter after the screen is gone.
     */
    public Disposable timerSubscription;
    /**
     * MAC from the server lock info, read on resume and handed to the OTA screen.
     */
    public String bluetoothMac;
    public String lockSn;
    public String softwareVersion;
    /**
     * Target firmware version, filled only by checkUpdateSuccess; used in the update dialog text
     * and passed on to the OTA screen.
     */
    public String otaVersion;
    /**
     * Copied from softwareVersion when the update dialog opens, then sent in the file URL request
     * and passed to the OTA screen.
     */
    public String currentVersion;
    /**
     * Stored from the check result; the OTA screen instead gets url and md5 from the fetchFileUrl
     * response.
     */
    public String otaFileUrl = "";
    public String otaFileMd5 = "";
    public CheckOTABean checkOtaBean;
    /**
     * Last battery value from onBatteryResult; stays -1 until a reading arrives.
     */
    public int upgradeResultCode = -1;
    public ScreenStateReceiver screenStateReceiver = null;
    /**
     * While false, finish() also stops the presenter; nothing in this class sets it to true.
     */
    public boolean disconnectOnFinish = false;
    /**
     * "share" blocks upgrade taps, hides the firmware arrow, and skips the permission request and
     * the OTA check. A missing intent value becomes "setting".
     */
    public String deviceType = "setting";
    public List<ProductInfo> productList = new ArrayList<>();
    public String productAbbreviation = "";
    /**
     * Set true only by a successful OTA check; while false, a tap only shows the already-newest
     * toast.
     */
    public boolean upgradeAvailable = false;

    /**
     * Binds views and listeners once; intent data is read in onResume, so coming back to this
     * screen refreshes it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_lock_device_info);
        backButton = (ImageView) findViewById(R.id.back);
        headTitleView = (TextView) findViewById(R.id.head_title);
        deviceNameView = (TextView) findViewById(R.id.tv_device_name);
        deviceModelView = (TextView) findViewById(R.id.tv_device_model);
        serialNumberView = (TextView) findViewById(R.id.tv_serial_number);
        needUpdateDot = (ImageView) findViewById(R.id.iv_need_update_dot);
        firmwareVersionView = (TextView) findViewById(R.id.tv_lock_firware_number);
        firmwareVersionLayout = (ConstraintLayout) findViewById(R.id.rl_tv_lock_firware_version);
        firmwareIcon = (ImageView) findViewById(R.id.iv_lock_firware_number);
        serialNumberLayout = (RelativeLayout) findViewById(R.id.rl_device_sn);
        // Used by initData to map the serial to a model abbreviation.
        productList = MyApplication.getInstance().getProductInfos();
        backButton.setOnClickListener(this::onBackClick);
        firmwareVersionLayout.setOnClickListener(this::onUpdateClick);
    }

    @Override
    public void onDestroy() {
        // The timer is disposed before teardown so onRefreshTick cannot fire on a destroyed
        // screen.
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        super.onDestroy();
        unregisterScreenReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData must run first because it sets lockSn, which the lookup below uses.
        initData();
        // initData may already have called finish(), but this method keeps running, so lockInfo is
        // checked for null again here.
        lockInfo = MyApplication.getInstance().getBleLockInfo(lockSn);
        if (lockInfo != null) {
            bluetoothMac = lockInfo.getServerLockInfo().getMacLock();
        }
        deviceNameView.setText(lockInfo == null ? "" : lockInfo.getServerLockInfo().getLockNickName());
        // Registered on every resume; it is unregistered only in onDestroy.
        registerScreenReceiver();
        //延时1500毫秒后重置OTA标志
        timerSubscription = Observable.timer(1500L, TimeUnit.MILLISECONDS)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this::onRefreshTick);
        // Runs on every resume, so the red dot reflects a fresh server answer each time.
        checkOtaUpdate();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Shared locks ignore taps. Example: upgrade available, location and Bluetooth on, network up,
     * lock connected: a loading dialog shows and the battery is read. If the lock is not
     * connected, the permission flow reconnects it instead, and the battery is not read in that
     * path.
     */
    private void onUpdateClick(View view) {
        if (deviceType != null && deviceType.equals("share")) {
            return;
        }
        if (!upgradeAvailable) {
            //没有可用的OTA升级，目前固件版本已是最新
            ToastUtils.showShort(getResources().getString(R.string.already_newest_version));
        } else if (LocationUtil.isLocationEnabled(this) && presenter.isBleEnabled()) {
            if (NetworkUtil.isNetworkAvailable()) {
                if (BleManager.getInstance().isConnected(lockInfo.getServerLockInfo().getMacLock())) {
                    // 读取电量
                    showLoading(getResources().getString(R.string.data_get_loading));
                    presenter.readBattery(lockInfo);
                } else {
                    requestBlePermissions();
                }
            } else {
                ToastUtils.showShort(getResources().getString(R.string.network_exception));
            }
        } else {
            presenter.showDialog(this, getString(R.string.philips_tisp),
                    getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                    getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps));
        }
    }

    /**
     * Asks for location permissions first; their callback then chains to the Bluetooth permissions
     * on the same helper.
     */
    private void requestBlePermissions() {
        PermissionHelper helper = new PermissionHelper(this);
        helper.withLocationPermissions()
                .withCallback(() -> requestPermissionsAndConnect(helper))
                .startPermissionRequest();
    }

    /**
     * Replaces the callback on the shared helper, so the Bluetooth grant runs connectLock instead
     * of coming back here.
     */
    public final void requestPermissionsAndConnect(PermissionHelper helper) {
        helper.withCallback(this::connectLock)
                .withBluetoothPermissions()
                .startPermissionRequest();
    }

    public final void connectLock() {
        // Connects by serial number, not by MAC.
        presenter.connect(this, lockSn);
    }

    private void initData() {
        Intent intent = getIntent();
        // The serial comes from the "wifiSn" extra and keys both the product list and the lock
        // cache.
        lockSn = intent.getStringExtra("wifiSn");
        intent.getStringExtra("lock_model");
        intent.getStringExtra("name");
        serialNumberView.setText(TextUtils.isEmpty(lockSn) ? "" : lockSn);
        // A product whose esn is null throws inside the try and is skipped. If several entries
        // match, the last one sets the model shown.
        for (ProductInfo info : productList) {
            try {
                if (info.getEsn().equals(lockSn)) {
                    productAbbreviation = info.getAbbreviation();
                    deviceModelView.setText(productAbbreviation);
                }
            } catch (Exception ignored){
            }
        }
        deviceType = intent.getStringExtra("deviceType");
        if (deviceType == null) {
            deviceType = "setting";
        }
        if (deviceType.equals("share")) {
            firmwareIcon.setVisibility(View.GONE);
        }
        lockInfo = MyApplication.getInstance().getBleLockInfo(lockSn);
        // Requires a non-empty software version from the server record; without one the screen
        // closes.
        if (lockInfo != null && lockInfo.getServerLockInfo() != null &&
                !TextUtils.isEmpty(lockInfo.getServerLockInfo().getSoftwareVersion())) {
            firmwareVersionView.setText(lockInfo.getServerLockInfo().getSoftwareVersion());
            softwareVersion = lockInfo.getServerLockInfo().getSoftwareVersion();
            // Non-shared locks start the permission-and-connect flow on each resume, without
            // waiting for a tap.
            if (deviceType != null && !deviceType.equals("share")) {
                requestBlePermissions();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onConnectStateChanged(boolean bluetoothOpen, BleDevice bleDevice) {

    }

    @Override
    public void onOperationResult(Boolean success) {

    }

    @Override
    public void onStartConnect() {
        // This loading dialog is closed by onAuthFailed, onAuthSuccess or onBleConnectResult.
        showLoading(getString(R.string.philips_en_ble_connecting));
    }

    @Override
    public void onAuthFailed(String message) {
        Log.e("DeviceInformation Auth aaa", " onAuthFailed " + message);
        dismissLoading();
        ToastUtils.showShort(getResources().getString(R.string.bt_connection_failed));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onAuthSuccess() {
        if (lockInfo == null) {
            finish();
        }
        dismissLoading();
    }

    @Override
    public void onDataPacket(String macAddress, String type, byte[] messageData) {

    }

    @Override
    public void onDataReceived(byte[] messageData) {

    }

    @Override
    public void onBleConnectResult(boolean isOtaConnect) {
        // Both branches dismiss the loading dialog; only the toast differs.
        if (isOtaConnect) {
            dismissLoading();
            //蓝牙连接成功
            ToastUtils.showShort(getString(R.string.philips_ble_connect_ok));
        } else {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_connnect_fail_try_again));
        }
    }

    @Override
    public void onOtaProgress(String progress) {

    }

    @Override
    public void onDeviceReady() {

    }

    @Override
    public void onGetFileUrlSuccess(FileUrlResult fileUrlResult) {
        // Reached after the update dialog is confirmed. The URL and MD5 come from this response,
        // otaVersion from the earlier check, and currentVersion from showUpdateDialog.
        Intent intent = new Intent(this, PhilipsENBleLockOtaActivity.class);
        intent.putExtra("url", fileUrlResult.getData().getFileUrl());
        intent.putExtra("md5", fileUrlResult.getData().getFileMd5());
        intent.putExtra("mainEsn", lockSn);
        intent.putExtra("devNum", 7);
        intent.putExtra("otaVersion", otaVersion);
        intent.putExtra("currentVersion", currentVersion);
        intent.putExtra("bluetoothMac", bluetoothMac);
        startActivity(intent);
    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {

    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    @Override
    public void checkUpdateSuccess(OTACheckResult result) {
        //OTA版本检测成功
        otaFileUrl = result.getData().getFileUrl();
        otaFileMd5 = result.getData().getFileMd5();
        Log.e("OTA ", "checkUpdateSuccess MD5" + otaFileMd5);
        otaVersion = result.getData().getFileVersion();
        // The dot and the flag are what onUpdateClick reads to decide whether an upgrade can
        // start.
        needUpdateDot.setVisibility(View.VISIBLE);
        upgradeAvailable = true;
    }

    @Override
    public void checkUpdateFailed(String message) {
        //OTA版本检测请求错误
        needUpdateDot.setVisibility(View.GONE);
        upgradeAvailable = false;
    }

    @Override
    public void onRequestFailed(BaseResult result) {
        // The server message is preferred; an empty one falls back to text mapped from the result
        // code.
        if (TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, result.getCode()));
        } else {
            ToastUtils.showShort(result.getMsg());
        }
        dismissLoading();
    }

    /**
     * A negative value restarts the permission-and-connect flow. For example, 15 shows the
     * cannot-upgrade dialog, and 50 opens the update dialog.
     */
    @Override
    public void onBatteryResult(int interval) {
        dismissLoading();

        upgradeResultCode = interval;
        if (interval < 0) {
            requestBlePermissions();
        } else if (interval < 20) {
            //电量过低
            alertDialogUtil.showSingleButtonDialog(this, "", getResources().getString(R.string.can_not_upgrade), getResources().getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            showUpdateDialog();
        }
    }

    /**
     * Fires once, 1500 ms after each resume, and clears the presenter's OTA flag; the null check
     * covers a presenter that is not yet attached.
     */
    public final void onRefreshTick(Long tick) throws Exception {
        if (presenter != null) {
            presenter.setIsOta(false);
        }
    }

    public final void checkOtaUpdate() {
        // No request is sent without server lock info, so the dot keeps its layout state.
        if (lockInfo == null || lockInfo.getServerLockInfo() == null) {
            return;
        }
        // Sends the serial, the current software version and the lock model, with the same 18 and
        // "7" values that the file URL request uses.
        checkOtaBean = new CheckOTABean(18, lockSn, softwareVersion, "7", lockInfo.getServerLockInfo().getModel());
        if (deviceType != null && !deviceType.equals("share")) {
            presenter.checkOta(checkOtaBean);
        }
    }

    public final void registerScreenReceiver() {
        // One receiver instance is reused across resumes.
        if (screenStateReceiver == null) {
            screenStateReceiver = new ScreenStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ReceiverRegistrar.register(this, screenStateReceiver, filter);
    }


    public class ScreenStateReceiver extends BroadcastReceiver {
        public final String reasonKey = "reason";
        public final String recentAppsReason = "recentapps";
        public final String homeKeyReason = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // Home and recent-apps presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS with a "reason"
            // extra; other reasons are ignored.
            switch (intentAction) {
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    String reason = intent.getStringExtra(reasonKey);
                    if (reason != null) {
                        if (reason.equals(homeKeyReason)) {
                            //点击Home键
                            presenter.onStop();
                        } else if (reason.equals(recentAppsReason)) {
                            //点击多任务键
                            presenter.onStop();
                        }
                    }
                    break;
                case Intent.ACTION_SCREEN_ON:
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    //关灭屏幕执行
                    presenter.onStop();
                case Intent.ACTION_USER_PRESENT:
                    break;
            }
        }
    }

    public final void unregisterScreenReceiver() {
        if (screenStateReceiver != null) {
            // Called only from onDestroy.
            unregisterReceiver(screenStateReceiver);
        }
    }

    public void showUpdateDialog() {
        currentVersion = softwareVersion;
        // The format string takes the current version, then the target version.
        String message = String.format(getResources().getString(R.string.philips_en_ble_update_tips), currentVersion, otaVersion);
        alertDialogUtil.showEnBleTitleTwoButtonDialog(this, getString(R.string.ota_update_title), message,
                getString(R.string.philips_cancel), getString(R.string.philips_confirm), "#0066A1", "#333333", new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // The request asks for the file for the version being replaced, with the
                        // same customer and device values as the OTA check.
                        GetFileURLBean getFileURLBean = new GetFileURLBean();
                        getFileURLBean.setDeviceSN(lockSn);
                        getFileURLBean.setCustomer(18);
                        getFileURLBean.setDevNum(String.valueOf(7));
                        getFileURLBean.setVersion(currentVersion);
                        getFileURLBean.setProductModel(lockInfo.getServerLockInfo().getModel());
                        presenter.fetchFileUrl(getFileURLBean);//获取升级链接
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public OtaUpdatePresenter<OtaView> createPresenter() {
        return new OtaUpdatePresenter<>();
    }

    @Override
    public void finish() {
        super.finish();
        // Stops the presenter whenever the screen closes, by back press, a failed lookup or an
        // auth result.
        if (!disconnectOnFinish) {
            presenter.onStop();
        }
    }
}
