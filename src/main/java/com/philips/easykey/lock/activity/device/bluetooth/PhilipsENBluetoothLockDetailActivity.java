/*
 * Shows a single Bluetooth lock's detail screen and turns the user's taps into connection, lock
 * and navigation actions. Each resume, getData looks up a BleLockInfo by the "wifiSn" intent extra
 * and redraws the views from it. Lock commands and connection work go through the presenter, whose
 * callbacks (scan result, connect state, lock state, battery and arm state) write back into
 * bleLockInfo and isBleConnect and then call refreshLockStatus. Connecting follows a fixed chain:
 * checkBleAndConnect, then connectBle for permissions, then a scan, onBleScanResult,
 * onConnectStateChanged with authentication, and finally onBleConnectResult.
 */
package com.philips.easykey.lock.activity.device.bluetooth;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.addDevice.bluetooth.PhilipsAddENBleLockCalibrationActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockPasswordListActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockSettingActivity;
import com.philips.easykey.lock.activity.device.bluetooth.europeannorm.PhilipsENBleLockSubDeviceSettingActivity;
import com.philips.easykey.lock.activity.device.bluetooth.secretKey.PhilipsBluetoothPasswordTypeActivity;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothDeviceInfoActivity;
import com.philips.easykey.lock.activity.device.bluetooth.setting.PhilipsBluetoothSettingActivity;
import com.philips.easykey.lock.activity.device.bluetooth.share.PhilipsENBleLockFamilyManagerActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;
import com.philips.easykey.lock.widget.image.GifImageView;

import java.util.concurrent.TimeUnit;

import androidx.databinding.DataBindingUtil;
import unnamed.BleDevice;
import unnamed.BleLockHelper;
import unnamed.BleLockPresenter2;
import unnamed.CryptoUtil;
import unnamed.ErrorMessageUtil;
import unnamed.FunctionTable;
import unnamed.LocationUtil;
import unnamed.LockResultView;
import unnamed.LockServiceRepository;
import unnamed.PopLockStatusBinding;
import io.reactivex.Observable;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;

public class PhilipsENBluetoothLockDetailActivity extends BaseActivity<LockResultView, BleLockPresenter2<LockResultView>> implements LockResultView {
    public ImageView ivBack, ivSetting, ivPower, ivBle, ivDelete, ivDuty;
    public TextView tvDeviceName, tvBleConnectStrating, tvClickLock;
    public RelativeLayout rlRecord, rlPassword, rlShare, rlDeviceSetting;
    public GifImageView gifOpenDoor;
    /**
     * Serial read from the "wifiSn" extra in getData; it keys the cached lock lookup and the local
     * deletion, and is forwarded to most child screens.
     */
    public String wifiSn;
    /**
     * Shared lock model that the presenter callbacks change in place (lock state, battery, arm
     * mode, check flag); getData finishes the activity when it or its server info is missing.
     */
    public BleLockInfo bleLockInfo;
    /**
     * Screen-side connection flag, seeded from the presenter on each resume and flipped by the
     * connect callbacks; it gates the record, password and lock actions and picks which icons
     * show.
     */
    public boolean isBleConnect = false;
    /**
     * The status popup currently on screen, if any; showStatusPopup dismisses it before building a
     * new one.
     */
    public PopupWindow popupWindow;
    /**
     * Three-second auto-dismiss timer for the status popup; it is disposed when the popup closes,
     * when a newer popup starts its own timer, and in onDestroy.
     */
    public Disposable disposable;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_philips_bluetooth_lock_detail_activity);
        initView();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing here pairs with registerListener in onResume, so the lock-state listener
        // is active only while the screen is in front.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getData rereads the cached lock info on every resume, so changes made in child screens
        // show up when the user comes back.
        getData();
        // Without a MAC address there is nothing to key the listener on. This check also covers
        // the case where getData has just called finish, since finish does not stop this method.
        if (bleLockInfo == null || bleLockInfo.getServerLockInfo() == null
                || TextUtils.isEmpty(bleLockInfo.getServerLockInfo().getMacLock()))
            return;
        presenter.setLockStateListener(bleLockInfo.getServerLockInfo().getMacLock());
        presenter.registerListener();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops a pending popup timer so dismissPopup cannot run after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Binds the views and wires every click handler; getData writes to these views, so this must
     * run first.
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvDeviceName = findViewById(R.id.tv_device_name);
        ivSetting = findViewById(R.id.iv_detail_setting);
        ivDelete = findViewById(R.id.iv_detail_delete);
        ivPower = findViewById(R.id.ivPower);
        ivBle = findViewById(R.id.iv_ble);
        tvBleConnectStrating = findViewById(R.id.tv_ble_connect_state);
        rlRecord = findViewById(R.id.rl_detail_record);
        rlPassword = findViewById(R.id.rl_detail_password);
        rlShare = findViewById(R.id.rl_detail_share);
        rlDeviceSetting = findViewById(R.id.rl_setting_icon);
        gifOpenDoor = findViewById(R.id.gif_open_door);
        tvClickLock = findViewById(R.id.tv_click_lock);
        rlDeviceSetting = findViewById(R.id.rl_setting_icon);
        ivDuty = findViewById(R.id.iv_duty);

        ivBack.setOnClickListener(this::onBackClick);
        ivSetting.setOnClickListener(this::onSettingClick);
        rlDeviceSetting.setOnClickListener(this::onDeviceInfoClick);
        rlRecord.setOnClickListener(this::onRecordClick);
        rlPassword.setOnClickListener(this::onPasswordClick);
        rlShare.setOnClickListener(this::onShareClick);
        ivBle.setOnClickListener(this::onBleIconClick);
        // The GIF plays only while a lock action is in progress. runOnUiThread wraps its start and
        // end callbacks so the visibility swaps happen on the UI thread whichever thread the GIF
        // view calls back on.
        gifOpenDoor.setGifResource(R.drawable.open_door, new GifImageView.AnimationListener() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onStart() {
                runOnUiThread(this::showPlayingState);
            }

            @Override
            public void onEnd() {
                runOnUiThread(this::showIdleState);
            }

            // Resting layout: the lock icon and tap hint are shown and the animation is hidden.
            public final void showIdleState() {
                ivBle.setVisibility(View.VISIBLE);
                gifOpenDoor.setVisibility(View.GONE);
                tvClickLock.setVisibility(View.VISIBLE);
            }

            // Playing layout: the animation is the only one of the three views left visible.
            public final void showPlayingState() {
                ivBle.setVisibility(View.GONE);
                gifOpenDoor.setVisibility(View.VISIBLE);
                tvClickLock.setVisibility(View.GONE);
            }
        });
        ivDelete.setOnClickListener(this::onDeleteClick);
        ivDuty.setOnClickListener(this::onDutyClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Locks whose function set passes both the 188 check and the 31-or-190 check get the EN
     * setting screen; every other lock gets the generic Bluetooth setting screen.
     */
    private void onSettingClick(View view) {//跳转到配置页
        Intent intent;
        if (FunctionTable.hasFunction188(bleLockInfo
                .getServerLockInfo().getFunctionSet()) && FunctionTable.hasFunction31Or190(bleLockInfo
                .getServerLockInfo().getFunctionSet())) {
            intent = new Intent(this, PhilipsENBleLockSettingActivity.class);
        } else {
            intent = new Intent(this, PhilipsBluetoothSettingActivity.class);
        }
        intent.putExtra("wifiSn", wifiSn);
        startActivity(intent);
    }

    /**
     * Takes the same function-set split as onSettingClick. The EN branch also passes model,
     * nickname and deviceType "share". Both branches send the device SN under the key "wifiSn"
     * rather than the wifiSn field.
     */
    private void onDeviceInfoClick(View view) {
        Intent intent;
        if (FunctionTable.hasFunction188(bleLockInfo
                .getServerLockInfo().getFunctionSet()) && FunctionTable.hasFunction31Or190(bleLockInfo
                .getServerLockInfo().getFunctionSet())) {
            intent = new Intent(this, PhilipsENBleLockSubDeviceSettingActivity.class);
            intent.putExtra("lock_model",bleLockInfo.getServerLockInfo().getModel());
            intent.putExtra("name", bleLockInfo.getServerLockInfo().getLockNickName());
            intent.putExtra("deviceType", "share");
        } else {
            intent = new Intent(this, PhilipsBluetoothDeviceInfoActivity.class);
        }
        intent.putExtra("wifiSn", bleLockInfo.getServerLockInfo().getDeviceSN());
        startActivity(intent);
    }

    /**
     * Records need a live connection; when there is none, the disconnect dialog offers to connect
     * instead.
     */
    private void onRecordClick(View view) {
        if (!isBleConnect) {
            showBleDisconnectDialog();
            return;
        }

        Intent intent = new Intent(this, PhilipsENBluetoothLockRecordActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        startActivity(intent);
    }

    /**
     * The same connection guard as onRecordClick, then the same function-set split chooses the EN
     * password list or the password type screen.
     */
    private void onPasswordClick(View view) {
        if (!isBleConnect) {
            showBleDisconnectDialog();
            return;
        }
        Intent intent;
        if (FunctionTable.hasFunction188(bleLockInfo
                .getServerLockInfo().getFunctionSet()) && FunctionTable.hasFunction31Or190(bleLockInfo
                .getServerLockInfo().getFunctionSet())) {
            intent = new Intent(this, PhilipsENBleLockPasswordListActivity.class);
        } else {
            intent = new Intent(this, PhilipsBluetoothPasswordTypeActivity.class);
        }
        intent.putExtra("wifiSn", wifiSn);
        startActivity(intent);
    }

    private void onShareClick(View view) {
        Intent intent = new Intent(this, PhilipsENBleLockFamilyManagerActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        startActivity(intent);
    }

    /**
     * Guards run in this order: connection, then safe mode (function 13 with safeMode 1 blocks
     * with a toast), then motor calibration (an unchecked lock opens the calibration dialog). Only
     * after these can a lock action start.
     */
    private void onBleIconClick(View view) {
        if (!isBleConnect) {
            showBleDisconnectDialog();
            return;
        }
        if (FunctionTable.hasFunction13(bleLockInfo
                .getServerLockInfo().getFunctionSet()) && bleLockInfo
                .getServerLockInfo().getSafeMode() == 1) {
            ToastUtils.showShort(getString(R.string.philips_bf_bluetooth_safe_mode_not_open));
            return;
        }

        if (!bleLockInfo.isCheck()) {
            showNotCheckedDialog();
            return;
        }

        // && binds tighter than ||, so this reads as two alternatives. For example, lockState 1
        // with no 31-or-190 flag and lockState 0 without 189 both do nothing. A passing case plays
        // the GIF once and queries with true, which is the value showLockState needs in isSelf
        // before it sends a command.
        if (bleLockInfo.getLockState() == 1 && FunctionTable.hasFunction31Or190(bleLockInfo
                .getServerLockInfo().getFunctionSet()) || bleLockInfo.getLockState() == 0 && FunctionTable.hasFunction189(bleLockInfo
                .getServerLockInfo().getFunctionSet())) {
            gifOpenDoor.play(1);
            presenter.queryDeviceInfo(bleLockInfo, true);
        }
    }

    private void onDeleteClick(View view) {
        showDeleteDialog();
    }

    private void onDutyClick(View view) {
        showStatusPopup(ivDuty);
    }

    @Override
    public BleLockPresenter2<LockResultView> createPresenter() {
        return new BleLockPresenter2<>();
    }

    /**
     * When the presenter asks for a connection, this starts the Bluetooth, location and permission
     * chain.
     */
    @Override
    public void setVisible(boolean needConnect) {
        if (needConnect) {
            checkBleAndConnect();
        }
    }

    /**
     * A null device means the scan found nothing, so the loading dialog from connectBle is cleared
     * and a toast is shown; otherwise the presenter connects to the found device.
     */
    @Override
    public void onBleScanResult(BleDevice bleDevice) {
        if (bleDevice != null) {
            presenter.connect(bleDevice);
        } else {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.no_find_device));
        }
    }

    @Override
    public void onConnectStateChanged(final boolean isConnect, final BleDevice bleDevice) {
        // Connection changes are handled on the UI thread because handleConnectResult updates
        // views.
        runOnUiThread(() -> handleConnectResult(isConnect, bleDevice));
    }

    /**
     * Success marks the lock connected in both the model and the local flag, re-keys the state
     * listener by MAC, redraws, and then asks for device info with isSelf false. Locks with
     * function 188 also get a motor status query. Failure only dismisses the loading dialog and
     * leaves all state as it was.
     */
    @Override
    public void onBleConnectResult(boolean success) {
        dismissLoading();
        if (success) {
            bleLockInfo.setConnected(true);
            isBleConnect = true;
            presenter.setLockStateListener(bleLockInfo.getServerLockInfo().getMacLock());
            refreshLockStatus();
            presenter.queryDeviceInfo(bleLockInfo, false);
            if (FunctionTable.hasFunction188(bleLockInfo
                    .getServerLockInfo().getFunctionSet())) {
                presenter.queryMotorStatus(bleLockInfo);
            }
        }
    }

    /**
     * Runs local cleanup for a deleted lock: it drops the connection if there is one, removes the
     * lock from the repository and the application cache by wifiSn, toasts success and closes the
     * screen.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
        if (isBleConnect) {
            presenter.disconnect();
        }
        LockServiceRepository.getInstance().deleteBySn(wifiSn);
        MyApplication.getInstance().removeBleLockInfo(wifiSn);
        ToastUtils.showShort(getString(R.string.delete_success));
        finish();
    }

    @Override
    public void onDataReceived(byte[] decryptData) {

    }

    /**
     * Reports not started by the user (isSelf false) only update the stored state, and only when
     * it is non-negative and different. User-started reports never change the stored state here: a
     * negative value means a timeout toast; otherwise a command is sent. For example, isSelf true,
     * state 1 and a 31-or-190 flag send command 1; state 0 with function 189 sends command 0.
     */
    @Override
    public void showLockState(int state, boolean isSelf) {
        if (!isSelf && state >= 0 && state != bleLockInfo.getLockState()) {
            bleLockInfo.setLockState(state);
            refreshLockStatus();
        }
        if (isSelf && state < 0) {
            ToastUtils.showLong(getString(R.string.philips_en_lock_info_timeout));
            return;
        }
        if (isSelf && state == 0 && FunctionTable.hasFunction189(bleLockInfo
                .getServerLockInfo().getFunctionSet())) {
            presenter.sendCommand(bleLockInfo, (byte) 0);
        }
        if (isSelf && state == 1 && FunctionTable.hasFunction31Or190(bleLockInfo
                .getServerLockInfo().getFunctionSet())) {
            presenter.sendCommand(bleLockInfo, (byte) 1);
        }
    }

    @Override
    public void setLoading(boolean isCheck) {
        // The check result is applied on the UI thread because setCheckState sets the status text.
        runOnUiThread(() -> setCheckState(isCheck));
    }

    /**
     * The arm state is always stored. A negative battery value keeps the previous level and leaves
     * the icon alone. lockLengthenOpenState is not used.
     */
    @Override
    public void showProgress(int lockBattery, int lockArmedState, int lockLengthenOpenState) {
        bleLockInfo.setArmMode(lockArmedState);
        if (lockBattery >= 0) {
            bleLockInfo.setBattery(lockBattery);
            updateBatteryIcon(lockBattery);
        }
    }

    @Override
    public void onDataPacket(String dataBackType, String lockKey, byte[] decryptData) {

    }

    @Override
    public void onRequestError(Throwable error) {

    }

    @Override
    public void showException(Throwable tr) {
        // Turns the throwable into a readable message through ErrorMessageUtil.
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, tr));
    }

    @Override
    public void showResult(BaseResult baseResult) {
        dismissLoading();
        // An empty server message falls back to a text looked up from the result code.
        if (TextUtils.isEmpty(baseResult.getMsg())) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, baseResult.getCode()));
        } else {
            ToastUtils.showShort(baseResult.getMsg());
        }
    }

    @Override
    public void showErrorMessage(int msg, String mac) {
        // Reports for other locks are ignored. For example, a reported 2 is stored as 1, which
        // refreshLockStatus draws as the closed-lock icon; values other than 1 and 2 are stored
        // unchanged.
        if (TextUtils.equals(mac,bleLockInfo.getServerLockInfo().getMacLock())){
            // map the reported value onto the lock state values used here
            if (msg == 2) {
                msg = 1;
            } else if (msg == 1) {
                msg = 0;
            }
            bleLockInfo.setLockState(msg);
            refreshLockStatus();
        }

    }

    /**
     * Reads the serial, fetches the cached lock and finishes when either is missing. It then takes
     * the connection flag from the presenter by MAC, lays out the admin or shared-user views, and
     * redraws. The battery icon and the device and motor queries run only when already connected.
     */
    public final void getData() {
        wifiSn = getIntent().getStringExtra("wifiSn");

        bleLockInfo = MyApplication.getInstance().getBleLockInfo(wifiSn);

        if (TextUtils.isEmpty(wifiSn) || bleLockInfo == null) {
            finish();
            return;
        }

        if (bleLockInfo.getServerLockInfo() == null) {
            finish();
            return;
        }

        isBleConnect = presenter.isDeviceConnected(bleLockInfo.getServerLockInfo().getMacLock());

        // Admin status is the string "1" from the server record; anything else, including null, is
        // treated as a shared user.
        showAdminViews(TextUtils.equals(bleLockInfo.getServerLockInfo().getIs_admin(), "1"));
        tvDeviceName.setText(bleLockInfo.getServerLockInfo().getLockNickName());

        refreshLockStatus();
        if (isBleConnect && bleLockInfo.getBattery() >= 0) {
            updateBatteryIcon(bleLockInfo.getBattery());
        }
        if (isBleConnect) {
            presenter.queryDeviceInfo(bleLockInfo, false);
            if (FunctionTable.hasFunction188(bleLockInfo
                    .getServerLockInfo().getFunctionSet())) {
                presenter.queryMotorStatus(bleLockInfo);
            }
        }
    }

    /**
     * The two layouts are exact opposites: admins get password, share and the settings icon, while
     * shared users get the device-info row and the delete icon.
     */
    public final void showAdminViews(boolean isAdmin) {
        if (isAdmin) {
            rlPassword.setVisibility(View.VISIBLE);
            rlShare.setVisibility(View.VISIBLE);
            rlDeviceSetting.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            ivSetting.setVisibility(View.VISIBLE);
        } else {
            rlPassword.setVisibility(View.GONE);
            rlShare.setVisibility(View.GONE);
            rlDeviceSetting.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.GONE);
        }
    }




    /**
     * Bands are 20 or less, 21 to 60, 61 to 90, and above 90; for example, 45 picks the low2
     * drawable. A negative value still picks the lowest drawable, but the icon is hidden, just as
     * it is while disconnected.
     */
    public final void updateBatteryIcon(int value) {
        ivPower.setVisibility(!isBleConnect || value < 0 ? View.GONE : View.VISIBLE);
        if (value <= 20) {
            ivPower.setImageResource(R.drawable.philips_home_icon_battery_low);
        } else if (value > 20 && value <= 60) {
            ivPower.setImageResource(R.drawable.philips_home_icon_battery_low2);
        } else if (value > 60 && value <= 90) {
            ivPower.setImageResource(R.drawable.philips_home_icon_battery_low1);
        } else {
            ivPower.setImageResource(R.drawable.philips_home_icon_battery_full);
        }
    }



    /**
     * Redraws everything from isBleConnect and bleLockInfo. A disconnected lock shows the
     * not-connected icon. When connected, lockState 1 shows the closed-lock icon and any other
     * state shows the open one.
     */
    public final void refreshLockStatus() {
        ivBle.setImageResource(!isBleConnect ? R.drawable.en_ble_not_connect_big :
                bleLockInfo.getLockState() == 1 ? R.drawable.philips_close_lock_big : R.drawable.philips_open_lock_big);
        // With function 188 the status text has three cases: not connected, connected, or
        // connected but the motor not yet calibrated.
        if (FunctionTable.hasFunction188(bleLockInfo
                .getServerLockInfo().getFunctionSet())) {
            tvBleConnectStrating.setText(!isBleConnect ?
                    getString(R.string.bluetooth_no_connect) : bleLockInfo.isCheck() ?
                    getString(R.string.philips_en_bluetooth_connected) : getString(R.string.philips_en_electric_machinery_not_check));
        } else {
            tvBleConnectStrating.setText(isBleConnect ? getString(R.string.philips_en_bluetooth_connected) :
                    getString(R.string.bluetooth_no_connect));
        }
        tvClickLock.setVisibility(isBleConnect ? View.VISIBLE : View.GONE);
        ivPower.setVisibility(isBleConnect ? View.VISIBLE : View.GONE);
        // Locks with both function 189 and a 31-or-190 flag show a close hint in state 1. Other
        // locks show an empty hint in state 1, since they offer no close action.
        if (FunctionTable.hasFunction189(bleLockInfo
                .getServerLockInfo().getFunctionSet()) && FunctionTable.hasFunction31Or190(bleLockInfo
                .getServerLockInfo().getFunctionSet())) {
            tvClickLock.setText(getString(bleLockInfo.getLockState() == 1 ?
                    R.string.philips_en_click_close_lock : R.string.click_lock));
        } else {
            tvClickLock.setText(bleLockInfo.getLockState() == 1 ?
                    "" : getString(R.string.click_lock));
        }
        // The arm-mode icon appears only when the function set is non-empty, includes function 14
        // and the lock is connected; armMode 1 picks the armed drawable.
        if (!TextUtils.isEmpty(bleLockInfo
                .getServerLockInfo().getFunctionSet()) && FunctionTable.hasFunction14(bleLockInfo
                .getServerLockInfo().getFunctionSet()) ) {
            ivDuty.setVisibility(isBleConnect ? View.VISIBLE : View.GONE);
            ivDuty.setImageResource(bleLockInfo.getArmMode() == 1 ?
                    R.drawable.philips_defend_ble : R.drawable.philips_not_duty);
        } else {
            ivDuty.setVisibility(View.GONE);
        }
    }

    /**
     * With false, the presenter is asked to turn Bluetooth on. The tip dialog is shown either way,
     * and both of its callbacks do nothing.
     */
    public void showBluetoothTips(boolean isOpenBle) {
        if (!isOpenBle) {
            presenter.enableBluetooth();
        }
        alertDialogUtil.showTwoContentSingleButtonDialog(this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                });
    }

    /**
     * Permissions are requested one after the other: location first, then Bluetooth inside the
     * location grant. The loading dialog and the scan by device SN start only after both are
     * granted.
     */
    private void connectBle() {

        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.withLocationPermissions().withCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                permissionHelper.withCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showLoading(getString(R.string.philips_bf_bluetooth_phone_ble_connect));
                        presenter.scanDevice(bleLockInfo.getServerLockInfo().getDeviceSN());
                    }
                }).withBluetoothPermissions().startPermissionRequest();
            }
        }).startPermissionRequest();
    }

    /**
     * A disconnect clears both connection flags and redraws. A connect starts authentication with
     * the hex system id converted to bytes and the two stored passwords.
     */
    public final void handleConnectResult(boolean isConnect, BleDevice bleDevice) {
        if (!isConnect) {
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_bluetooth_disconnect));
            bleLockInfo.setConnected(false);
            isBleConnect = false;
            refreshLockStatus();
            ivPower.setVisibility(View.GONE);
            return;
        }
        BleLockHelper.authenticate(bleDevice.getAddress(), CryptoUtil.hexToBytes(bleLockInfo.getServerLockInfo().getSystemid()), bleLockInfo.getServerLockInfo().getPassword1(), bleLockInfo.getServerLockInfo().getPassword2());
    }


    /**
     * Stores the calibration flag and replaces the status text that refreshLockStatus set.
     */
    public final void setCheckState(boolean isCheck) {
        bleLockInfo.setCheck(isCheck);
        tvBleConnectStrating.setText(isCheck ? getString(R.string.philips_en_bluetooth_connected) :
                getString(R.string.philips_en_electric_machinery_not_check));
    }

    /**
     * Admins get a dialog whose confirm button opens calibration; shared users are only told to
     * contact the host.
     */
    public final void showNotCheckedDialog() {
        if (TextUtils.equals(bleLockInfo.getServerLockInfo().getIs_admin(), "1")) {
            alertDialogUtil.showEnBleTitleTwoButtonCalibrationDialog(this,
                    getString(R.string.philips_en_electric_machinery_not_check),
                    getString(R.string.philips_en_function_can_not_use_one),
                    getString(R.string.philips_en_function_can_not_use_two),
                    getString(R.string.philips_en_function_can_not_use_three),
                    getString(R.string.philips_cancel),
                    getString(R.string.philips_ble_next_calibration), new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            startCalibration();
                        }
                    });

        } else {
            alertDialogUtil.showTwoContentSingleButtonDialog(this,
                    getString(R.string.philips_en_electric_machinery_not_check),
                    getString(R.string.philips_en_lock_share_user_machinery_not_check),
                    getString(R.string.philips_en_lock_share_user_call_host),
                    getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
        }
    }

    /**
     * Confirming starts the same connect chain as setVisible(true).
     */
    public final void showBleDisconnectDialog() {
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(this,
                getString(R.string.philips_en_ble_current_lock_ble_disconnect),
                "#333333",
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        checkBleAndConnect();
                    }
                });
    }

    /**
     * The calibration screen receives password1, the device SN and the MAC, plus the type tag
     * "ENBleSeting" exactly as spelled.
     */
    public final void startCalibration() {
        if (bleLockInfo != null) {
            Intent calibrationIntent = new Intent(this, PhilipsAddENBleLockCalibrationActivity.class);
            calibrationIntent.putExtra("pwd1", bleLockInfo.getServerLockInfo().getPassword1());
            calibrationIntent.putExtra("esn", bleLockInfo.getServerLockInfo().getDeviceSN());
            calibrationIntent.putExtra("mac", bleLockInfo.getServerLockInfo().getMacLock());
            calibrationIntent.putExtra("type", "ENBleSeting");
            startActivity(calibrationIntent);
        }

    }

    /**
     * Scanning starts only when both Bluetooth and the system location service are on; otherwise
     * the tip dialog is shown instead.
     */
    public final void checkBleAndConnect() {
        if (presenter.isBleEnabled() && LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            connectBle();
        } else {
            showBluetoothTips(false);
        }
    }

    /**
     * Confirming shows a deleting dialog and asks the presenter for the lock data by device SN.
     */
    public final void showDeleteDialog() {
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonDialog(this,
                getString(R.string.device_delete_dialog_head),
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        showLoading(getString(R.string.is_deleting));
                        presenter.requestLockData(bleLockInfo.getServerLockInfo().getDeviceSN());
                    }
                });
    }

    public final void showStatusPopup(View anchor) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The anchor's screen position is needed to place the arrow under it.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        PopLockStatusBinding popBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_lock_main_status, null, false);
        popBinding.setContent(getString(bleLockInfo.getArmMode() == 1 ? R.string.philips_bf_bluetooth_duty_model :
                R.string.philips_bf_bluetooth_deployment_not_enabled));

        // Measuring with unspecified specs (0, 0) gives the popup and arrow their natural widths
        // before anything is shown.
        popBinding.getRoot().measure(0, 0);
        popupWindow = new PopupWindow(popBinding.getRoot(), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // showAsDropDown uses -margin to center the popup under the anchor. For example, a
        // 300-pixel popup and a 60-pixel anchor give margin 150 - 30 = 120.
        int margin = popupWindow.getContentView().getMeasuredWidth() / 2 - anchor.getWidth() / 2;
        // keep the arrow pointing at the anchor when the popup is shifted by the screen edges
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popBinding.arrow
                .getLayoutParams();
        // Near the left edge the popup cannot shift fully left, so the arrow follows the anchor
        // center instead. For example, anchor x 20, width 60 and a 20-pixel arrow give leftMargin
        // 20 + 30 - 10 = 40.
        if (margin > location[0]) {
            layoutParams.leftMargin = location[0] + anchor.getWidth() / 2 - popBinding.arrow.getMeasuredWidth() / 2;
        } else {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int rightMargin = screenWidth - location[0] - anchor.getWidth() / 2;
            // Near the right edge the arrow is measured from the popup's right side. For example,
            // screen 1080, anchor x 1000, popup 300 and arrow 20 give 300 - 80 + 30 - 10 = 240.
            // Otherwise the arrow sits at the popup center, 120 + 30 - 10 = 140.
            if (rightMargin < popupWindow.getContentView().getMeasuredWidth() / 2) {
                layoutParams.leftMargin = popupWindow.getContentView().getMeasuredWidth() -
                        (screenWidth - location[0]) + anchor.getWidth() / 2 - popBinding.arrow.getMeasuredWidth() / 2;
            } else {
                layoutParams.leftMargin = margin + anchor.getWidth() / 2 - popBinding.arrow.getMeasuredWidth() / 2;
            }
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(anchor, -margin, 0);

        popupWindow.setOnDismissListener(this::onPopupDismissed);

        // An older timer is cancelled first so it cannot close this new popup early.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.timer(3L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::dismissPopup);
    }

    /**
     * A popup closed by touch cancels its pending timer.
     */
    public final void onPopupDismissed() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The timer's tick value is ignored. Dismissing here also triggers onPopupDismissed.
     */
    public final void dismissPopup(Long value) throws Exception {
        popupWindow.dismiss();
    }

}
