/*
 * Shows the hint screen that comes before a sub-device firmware upgrade over BLE, and hands the
 * upgrade on to the next screen once the user confirms and the lock is connected. onCreate reads
 * the upgrade parameters from the intent and finishes at once if url is empty, devNum is 0 or the
 * sub-device is missing. It then looks up the lock's MAC address by mainEsn, starts the
 * permission-then-connect chain and binds the views, passing the parameters to the presenter.
 * Presenter callbacks set and clear the connecting flag, which the Next button checks before
 * starting PhilipsENBleSubLockOtaActivity with the same extras plus the MAC address.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.LocationUtil;
import unnamed.NetworkUtil;
import unnamed.OtaView;
import unnamed.OtaPresenter2;

/**
 * The activity is both the view that OtaPresenter2 reports to and the click listener for the back
 * button, both lock layouts, the confirmation row and the Next button.
 */
public class PhilipsENBleSubLockOtaHintActivity extends BaseActivity<OtaView, OtaPresenter2<OtaView>> implements OtaView, View.OnClickListener {

    public ImageView backButton;
    public LinearLayout doorLayout;
    public LinearLayout selectLockStatusLayout;
    public LinearLayout openLockLayout;
    public LinearLayout closeLockLayout;
    public RelativeLayout selectRowLayout;
    public TextView openLockText;
    public TextView closeLockText;
    public ImageView openLockIcon;
    public ImageView closeLockIcon;
    public ImageView openLockImage;
    public ImageView closeLockImage;
    public TextView hintText;
    public ImageView selectIcon;
    public Button nextButton;
    public boolean firstFlag = false;
    public boolean secondFlag = false;
    /**
     * Tracks the confirmation row; refreshNextButton reads it to style the row icon and to enable
     * Next.
     */
    public boolean selected = false;

    /**
     * These defaults are replaced in onCreate by getStringExtra, which returns null for an extra
     * that is absent.
     */
    public String url = "";
    public String md5 = "";
    public String mainEsn = "";
    public int devNum;

    /**
     * Stays null when MyApplication has no BleLockInfo for mainEsn; it is passed as is to
     * presenter.init, to BleManager.isConnected and to the next activity.
     */
    public String macAddress;
    public String otaVersion = "";
    public SubDevicesResult.DataBean.SubEquipmentBean subEquipment;

    /**
     * True from onStartConnect until onAuthSuccess or onAuthFailed; while it is set, Next only
     * shows a "connecting" toast.
     */
    public boolean connecting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_lock_ota_hint);


        url = getIntent().getStringExtra("url");
        md5 = getIntent().getStringExtra("md5");
        mainEsn = getIntent().getStringExtra("mainEsn");
        devNum = getIntent().getIntExtra("devNum", 0);
        otaVersion = getIntent().getStringExtra("otaVersion");
        // The sub-device arrives as a Serializable under "door_contact" and is passed on under the
        // same key when leaving this screen.
        subEquipment = (SubDevicesResult.DataBean.SubEquipmentBean) getIntent().getSerializableExtra("door_contact");

        // Without a download url, a device number or the sub-device there is nothing to upgrade,
        // so the screen closes before any permission request or view binding.
        if (TextUtils.isEmpty(url) || devNum == 0 || subEquipment == null) {
            finish();
            return;
        }

        BleLockInfo bleLockInfo = MyApplication.getInstance().getBleLockInfo(mainEsn);
        if(bleLockInfo!=null){
            macAddress = bleLockInfo.getServerLockInfo().getMacLock();
        }

        // The permission chain starts before init binds the views; presenter.init is only reached
        // through init.
        checkBleAndConnect();

        init();

    }

    /**
     * Requests location permissions first; their callback runs connectAfterPermission, which
     * requests Bluetooth permissions with connectBle as the final callback. Next reuses this chain
     * to reconnect.
     */
    private void checkBleAndConnect() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper
                .withLocationPermissions()
                .withCallback(() -> connectAfterPermission(permissionHelper))
                .startPermissionRequest();
    }

    private void init() {
        backButton = findViewById(R.id.back);
        doorLayout = (LinearLayout) findViewById(R.id.llDoor);
        selectLockStatusLayout = (LinearLayout) findViewById(R.id.llSelectLockStatus);
        openLockLayout = (LinearLayout) findViewById(R.id.llOpenLock);
        closeLockLayout = (LinearLayout) findViewById(R.id.llCloseLock);
        selectRowLayout = (RelativeLayout) findViewById(R.id.rlSelect);
        openLockIcon = (ImageView) findViewById(R.id.ivOpenLockIcon);
        closeLockIcon = (ImageView) findViewById(R.id.ivCloseLockIcon);
        openLockImage = (ImageView) findViewById(R.id.ivOpenLock);
        closeLockImage = (ImageView) findViewById(R.id.ivCloseLock);
        openLockText = (TextView) findViewById(R.id.tvOpenLock);
        closeLockText = (TextView) findViewById(R.id.tvCloseLock);
        selectIcon = (ImageView) findViewById(R.id.ivSelect);
        nextButton = (Button) findViewById(R.id.btnNext);
        hintText = findViewById(R.id.tv_hint);
        backButton.setOnClickListener(this);
        openLockLayout.setOnClickListener(this);
        closeLockLayout.setOnClickListener(this);
        selectRowLayout.setVisibility(View.VISIBLE);
        selectRowLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Because selected starts false, Next cannot be clicked until the confirmation row is
        // tapped.
        nextButton.setClickable(selected);

        hintText.setText(Html.fromHtml(getResources().getString(R.string.wake_up_the_device)));
        // subEquipment is non-null here because of the guard in onCreate; its sub number and sub
        // version go to the presenter with the url and md5.
        presenter.init(macAddress, this,devNum,mainEsn,subEquipment.getSubNum(), url, md5,subEquipment.getSubVersion());

    }

    /**
     * Keeps the button background, the row icon and the selected and clickable states in step with
     * one flag, so they cannot disagree.
     */
    private void refreshNextButton() {
        nextButton.setBackgroundResource(selected ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_invalid_bg);
        selectIcon.setImageResource(selected ? R.drawable.philips_dms_icon_selected : R.drawable.philips_dms_icon_default);
        nextButton.setSelected(selected);
        nextButton.setClickable(selected);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                showExitDialog();
                break;
            case R.id.rlSelect:
                // Each tap flips the confirmation: one tap enables Next and a second tap disables
                // it again.
                selected = !selected;
                refreshNextButton();
                break;
            case R.id.btnNext:

                // The checks run in a fixed order: connecting, network, location and Bluetooth,
                // then the BLE link. Each failing check stops the click and nothing is launched.
                if (connecting) {
                    ToastUtils.showLong(getResources().getString(R.string.philips_en_ble_connecting));
                    return;
                }

                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.showShort(getResources().getString(R.string.network_exception));
                    return;
                }

                if (!LocationUtil.isLocationEnabled(this) || !presenter.isBleEnabled()) {
                    showBluetoothDisabledDialog();
                    return;
                }

                // When the link to macAddress is down, the click re-runs the permission and
                // connect chain instead of continuing, so the user must tap Next again after the
                // connection completes.
                if (!BleManager.getInstance().isConnected(macAddress)) {
                    checkBleAndConnect();
                    return;
                }

                // Forwards every intent extra unchanged and adds macAddress as "bluetoothMac" for
                // the upgrade screen.
                Intent activityExit = new Intent(this, PhilipsENBleSubLockOtaActivity.class);
                activityExit.putExtra("url", url);
                activityExit.putExtra("md5", md5);
                activityExit.putExtra("mainEsn", mainEsn);
                activityExit.putExtra("devNum", devNum);
                activityExit.putExtra("otaVersion", otaVersion);
                activityExit.putExtra("bluetoothMac", macAddress);
                activityExit.putExtra("door_contact", subEquipment);
                startActivity(activityExit);
                // Finishing removes the hint screen from the back stack, so going back from the
                // upgrade does not return here.
                finish();
                break;
        }
    }

    public final void connectAfterPermission(PermissionHelper permissionHelper) {
        permissionHelper.withCallback(this::connectBle).withBluetoothPermissions().startPermissionRequest();
    }

    public final void connectBle() {
        presenter.connect(this, mainEsn);
    }

    @Override
    public OtaPresenter2<OtaView> createPresenter() {
        return new OtaPresenter2<>();
    }

    @Override
    public void onRequestError(Throwable th) {

    }

    @Override
    public void onBleScanResult(BleDevice bleDevice) {

    }

    @Override
    public void onConnectStateChanged(boolean isSuccess, BleDevice bleDevice) {

    }

    /**
     * Only success dismisses the loading dialog here; the connecting flag is left to onAuthSuccess
     * and onAuthFailed.
     */
    @Override
    public void onBleConnectResult(boolean isSuccess) {
        if (isSuccess){
            dismissLoading();
            ToastUtils.showShort(getString(R.string.philips_ble_connect_ok));
        }
    }

    @Override
    public void onStartConnect() {
        // Set before the loading dialog appears, so a Next tap during the connection is rejected.
        connecting = true;
        showLoading(getResources().getString(R.string.philips_en_ble_connecting));
    }

    @Override
    public void onAuthSuccess() {
        connecting = false;
        dismissLoading();
    }

    @Override
    public void onBluetoothStateChanged(Boolean enabled) {

    }

    @Override
    public void onResult(String result) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onAction(int action) {

    }

    @Override
    public void onDataPacket(String doorSn, String lockTime, byte[] lockData) {

    }

    @Override
    public void onAuthFailed(String err) {
        // Clears the flag so the next tap on Next can retry the connection through
        // checkBleAndConnect.
        connecting = false;
        dismissLoading();
        ToastUtils.showShort(getResources().getString(R.string.bt_connection_failed));
    }

    @Override
    public void onCommandSent() {
        Log.e("xyz OTA", "sendCommandSuccess   ");
    }

    @Override
    public void onDataReceived(byte[] lockData) {

    }

    /**
     * The back key is consumed and routed to the exit confirmation, the same path as the back
     * button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果返回键按下
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Cancel leaves the screen unchanged. Confirm opens the sub-device info screen with the
     * sub-device and mainEsn as "wifiSn", then finishes this screen.
     */
    private void showExitDialog() {

        alertDialogUtil.showEnBleTitleTwoButtonDialog(
                PhilipsENBleSubLockOtaHintActivity.this,
                getString(R.string.philips_tisp),
                getString(R.string.whether_to_exit_the_upgrade),
                getString(R.string.philips_cancel),
                getString(R.string.philips_confirm),
                "#333333",
                "#333333",
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(PhilipsENBleSubLockOtaHintActivity.this, PhilipsENBleLockSubDeviceInfoActivity.class);
                        intent.putExtra("door_contact",subEquipment);
                        intent.putExtra("wifiSn",mainEsn );
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * 未打开蓝牙，位置弹窗
     */
    public void showBluetoothDisabledDialog() {
        // Both callbacks are empty, so the dialog only informs the user and Next stays on this
        // screen.
        alertDialogUtil.showTwoContentSingleButtonDialog(PhilipsENBleSubLockOtaHintActivity.this,
                getString(R.string.philips_tisp),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble),
                getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // The presenter's receiver is unregistered before super.onDestroy runs.
        presenter.unregisterReceiver(this);
        super.onDestroy();
    }
}
