/*
 * Runs a firmware update for a sub device paired with a main lock over Bluetooth, showing a
 * three-stage progress display and ending on a success or failure screen. onCreate reads the
 * update parameters from the launching intent and closes at once if a required one is missing.
 * Otherwise it hands them to the presenter through init, registers a stage listener and calls
 * checkPermissions. The presenter then calls back into the view methods here: a scan result leads
 * to a connect request, a connection leads to authentication with the main lock's stored
 * credentials, and a finished download starts the transfer one second later. The global
 * MyApplication.isOtaUpgrading flag is raised while the update runs and cleared on success,
 * failure and user cancel.
 */
package com.philips.easykey.lock.activity.device.bluetooth.europeannorm;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.BleLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.SubDevicesResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.widget.OTACircleProgress;

import java.util.concurrent.TimeUnit;

import unnamed.BleConnection2;
import unnamed.BleDevice;
import unnamed.BleManager;
import io.reactivex.functions.Consumer;
import unnamed.OtaPresenter2;
import unnamed.OtaView;
import io.reactivex.Observable;
import unnamed.StatusBarHelper;
import unnamed.Stoppable;

public class PhilipsENBleSubLockOtaActivity extends BaseActivity<OtaView, OtaPresenter2<OtaView>>
        implements OtaView , View.OnClickListener {
    /**
     * Update parameters copied from the launching intent in onCreate and forwarded both to
     * presenter.init and to the success and failure screens.
     */
    public String fileUrl;
    public String fileMd5;
    public String mainEsn;
    public int devNum;
    public String otaVersion;
    public TextView tvContent;
    public ImageView ivBack;
    public OTACircleProgress progressBar;
    public ImageView loadingBinIcon;
    public ImageView upgradingIcon;
    public ImageView completeIcon;
    public TextView loadingBinText;
    public TextView upgradingText;
    public TextView completeText;
    public LinearLayout upgradePage;
    public String bluetoothMac;
    /**
     * One-second timer that calls startTransfer after the download completes; onDestroy disposes
     * it so a closed screen does not start a transfer.
     */
    public Disposable disposable;
    public SubDevicesResult.DataBean.SubEquipmentBean subEquipment;
    /**
     * Subscription to the authentication result started in onConnectStateChanged, disposed in
     * onDestroy.
     */
    public Disposable connectDisposable;

    @Override
    public OtaPresenter2<OtaView> createPresenter() {
        return new OtaPresenter2<>();
    }

    /**
     * Called as the last step of onCreate, after init and setListener have run.
     */
    private void attachPresenterView() {
        presenter.checkPermissions(this);
    }

    @Override
    public void onReady() {

    }

    /**
     * Receives progress from the presenter, and is also called locally with fixed stage values: 2
     * after a scan result and 3 after authentication succeeds.
     */
    @Override
    public void updateProgress(int progress) {
        progressBar.setValue(progress);
    }


    /**
     * The failure screen is opened first; gotoUpgradeFailed clears isOtaUpgrading only when a
     * presenter exists, and the assignment here also covers a null presenter.
     */
    @Override
    public void onOtaFailed(String errCode) {
        gotoUpgradeFailed();
        MyApplication.isOtaUpgrading = false;
    }


    /**
     * Left empty, so warnings from the presenter are ignored here, as are state changes and
     * connect results below.
     */
    @Override
    public void onWarning(String message) {
    }


    @Override
    public void onStateChanged(Boolean otaState) {
    }

    @Override
    public void onBleConnectResult(boolean enable) {
    }

    @Override
    public void onDataReceived(byte[] systemId) {
        Log.e("Ble OTA升级 ", "onReadSystemIdSuccess");

    }

    /**
     * Authentication uses the credentials and system id stored for the main lock (mainEsn), not
     * for the sub device. A failed authentication clears the running flag and closes the screen. Only a failed connection
     * shows the failure screen.
     */
    @Override
    public void onConnectStateChanged(boolean isConnect, BleDevice bleDevice) {
        if (isConnect) {
            MyApplication instance = MyApplication.getInstance();
            BleLockInfo bleLockInfo = instance.getBleLockInfo(mainEsn);
            String lockName = bleLockInfo.getServerLockInfo().getPassword1();
            String lockPwd = bleLockInfo.getServerLockInfo().getPassword2();
            // The subscription is kept in connectDisposable so that onDestroy can dispose it if
            // the screen closes before authentication answers.
            connectDisposable = presenter.unlock(bleDevice.getAddress(), bleLockInfo.getServerLockInfo().getSystemid(), lockName, lockPwd).subscribe(new Consumer<Boolean>() {

                @Override
                public void accept(Boolean isAuth) throws Exception {
                    if (isAuth) {
                        updateProgress(3);
                        Log.e("Ble OTA升级 ", "connect = true ");
                        // Calls checkPermissions again with this activity, just as onCreate did
                        // through attachPresenterView.
                        presenter.checkPermissions(PhilipsENBleSubLockOtaActivity.this);
                    } else {
                        MyApplication.isOtaUpgrading = false;
                        finish();
                    }
                    presenter.compositeDisposable.add(connectDisposable);
                }
            });
        } else {
            gotoUpgradeFailed();
        }

    }

    /**
     * The isFinishing check keeps finish from being called on an activity that is already closing.
     */
    public void finishUpgrade() {
        presenter.setSilentMode(false);
        if (!isFinishing())
            finish();
    }

    /**
     * Passes the failure screen the same url, md5, mainEsn, devNum, otaVersion and sub device that
     * this screen was started with, plus the sub device's current version. Presenter cleanup is
     * skipped when the presenter is null, but the failure screen is still started and this one
     * finished.
     */
    public final void gotoUpgradeFailed() {
        Intent intent = new Intent(PhilipsENBleSubLockOtaActivity.this, PhilipsENBleLockOtaFailedActivity.class);
        intent.putExtra("url", fileUrl);
        intent.putExtra("md5", fileMd5);
        intent.putExtra("mainEsn", mainEsn);
        intent.putExtra("devNum", devNum);
        intent.putExtra("otaVersion", otaVersion);
        intent.putExtra("curVersion", subEquipment.getSubVersion());
        intent.putExtra("door_contact", subEquipment);
        if (presenter != null) {
            presenter.setSilentMode(false);
            presenter.setNotifyEnabled(bluetoothMac, true);
            MyApplication.isOtaUpgrading = false;
            presenter.stopTransfer();
        }
        startActivity(intent);
        finish();
    }


    @Override
    public void onDisconnect() {

    }

    /**
     * A null device is reported as an OTA failure, which opens the failure screen. Otherwise the
     * presenter is asked to connect to the device it found.
     */
    @Override
    public void onBleScanResult(BleDevice device) {
        updateProgress(2);
        if (device == null) {
            Log.e("Ble OTA升级 ", "this.device == null");
            onOtaFailed("this.device == null");
        } else {
            Log.e("Ble OTA升级 ", "connectDevice devices " + device.getAddress());
            presenter.connect(device);
        }
    }

    @Override
    public void startOta() {
        // Repeats presenter.init with the same arguments that onCreate used.
        presenter.init(bluetoothMac,this,devNum,mainEsn,subEquipment.getSubNum(), fileUrl, fileMd5, otaVersion);
    }

    @Override
    public void onCommandSent() {
        Log.e("lyy OTA","sendCommandSuccess   " );

    }

    @Override
    public void onDataPacket(String uuid, String path, byte[] value) {

    }

    /**
     * Only the back icon does anything; tvContent also uses this listener, but its id matches no
     * branch.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            alertDialogUtil.showEnBleTitleTwoButtonDialog(this,
                    getString(R.string.philips_tisp),
                    getString(R.string.whether_to_exit_the_upgrade)
                    , getString(R.string.philips_cancel),
                    getString(R.string.philips_confirm),
                    "#333333",
                    "#333333",
                    new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            // The same cleanup as the back-key dialog in onKeyDown, in a slightly
                            // different order: notifications restored, transfer stopped, silent
                            // mode off, receiver unregistered, then the screen finishes.
                            MyApplication.isOtaUpgrading = false;
                            presenter.setNotifyEnabled(bluetoothMac, true);
                            presenter.stopTransfer();
                            presenter.setSilentMode(false);
                            presenter.unregisterReceiver(PhilipsENBleSubLockOtaActivity.this);
                            finishUpgrade();
                        }
                    });

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_ota_upgrade);
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.during_upgrade));
        ivBack = findViewById(R.id.iv_back);
        progressBar = findViewById(R.id.circle_progress_bar2);
        loadingBinIcon = findViewById(R.id.iv_loading_bin_file);
        upgradingIcon = findViewById(R.id.iv_upgrading);
        completeIcon = findViewById(R.id.iv_complete);
        loadingBinText = findViewById(R.id.tv_loading_bin_file);
        upgradingText = findViewById(R.id.tv_upgrading);
        completeText = findViewById(R.id.tv_complete);
        upgradePage = findViewById(R.id.ota_upgrade_page);
        tvContent.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        Intent intent = getIntent();
        fileUrl = intent.getStringExtra("url");
        fileMd5 = intent.getStringExtra("md5");
        mainEsn = intent.getStringExtra("mainEsn");
        // devNum defaults to 0 when the extra is absent, and the check below treats 0 as missing.
        devNum = intent.getIntExtra("devNum", 0);
        otaVersion = intent.getStringExtra("otaVersion");
        bluetoothMac = intent.getStringExtra("bluetoothMac");
        subEquipment = (SubDevicesResult.DataBean.SubEquipmentBean) getIntent().getSerializableExtra("door_contact");
        Log.e("fff", "主锁OTA mFileUrl" + fileUrl + "  mMd5:"
                + fileMd5 + "  mainEsn：" + mainEsn + " otaVersion:" + otaVersion + " currentVersion:" + (subEquipment != null ? subEquipment.getSubVersion() : null) + " mDevNum:" + devNum + " bluetoothMac:" + bluetoothMac);
        // Any missing required value closes the screen before listenConnectState, init or
        // setListener run. fileMd5, mainEsn and otaVersion are not part of this check.
        if (TextUtils.isEmpty(fileUrl) || devNum == 0 || TextUtils.isEmpty(bluetoothMac) || subEquipment == null) {
            Toast.makeText(this, getString(R.string.error_file_path), Toast.LENGTH_LONG).show();
            finish();
            Log.e("Ble OTA升级 ", "文件路径有误");
            return;
        }

        presenter.listenConnectState();
        // When a connection to this address already exists, notifications are enabled on the
        // characteristic with this UUID and the callback only logs the result. With no connection,
        // this step is skipped.
        BleConnection2 connection = BleManager.getInstance().getConnection(bluetoothMac);
        if (connection != null){
            connection.enableNotify("0000ffa4-0000-1000-8000-00805f9b34fb", true, (isSuc, status, uuid, data) -> {
                Log.e("lyy", " isSuccess  " + isSuc);
            });
        }
        StatusBarHelper.create(this).apply();
        presenter.setSilentMode(false);
        // The global running flag is raised only after validation passes. Each exit path that
        // follows lowers it again.
        MyApplication.isOtaUpgrading = true;
        presenter.init(bluetoothMac,this,devNum,mainEsn,subEquipment.getSubNum(), fileUrl, fileMd5, otaVersion);
        Log.e("Ble OTA升级 ", "ESN " + mainEsn + " mFileUrl " + fileUrl + " mMd5 " + fileMd5 + " otaVersion " + otaVersion + " currentVersion " + subEquipment.getSubVersion() + " subEsn " + subEquipment.getSubVersion());
        // The listener drives the three-stage display. onPrepare highlights the first stage, and
        // onDownloadComplete marks the first stage done and highlights the second.
        // onCommandSuccess moves on to the success screen.
        presenter.setListener(new OtaPresenter2.OtaListener() {
            @Override
            public void onPrepare() {
                loadingBinIcon.setBackgroundResource(R.drawable.philips_dms_icon_select);
                loadingBinText.setTextColor(Color.parseColor("#0066A1"));
                upgradingIcon.setBackgroundResource(R.drawable.philips_dms_icon);
                upgradingText.setTextColor(Color.parseColor("#999999"));
                completeIcon.setBackgroundResource(R.drawable.philips_dms_icon);
                completeText.setTextColor(Color.parseColor("#999999"));

            }

            @Override
            public void onDownloadComplete() {
                loadingBinIcon.setBackgroundResource(R.drawable.philips_dms_icon_success);
                loadingBinText.setTextColor(Color.parseColor("#0066A1"));
                upgradingIcon.setBackgroundResource(R.drawable.philips_dms_icon_select);
                upgradingText.setTextColor(Color.parseColor("#0066A1"));
                completeIcon.setBackgroundResource(R.drawable.philips_dms_icon);
                completeText.setTextColor(Color.parseColor("#999999"));
                Log.e("Ble OTA升级 ", "downLoadFileComplete");
                // The transfer starts one second after the download completes. The timer is kept
                // in disposable so that onDestroy can cancel it.
                disposable = Observable.timer(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long tick) throws Exception {
                        // transfer
                        presenter.startTransfer();
                    }
                });
            }

            @Override
            public void onCommandSuccess() {
                // Silent mode, notifications and the running flag are restored before leaving.
                // Unlike the failure screen, the success intent carries no url or md5.
                presenter.setSilentMode(false);
                presenter.setNotifyEnabled(bluetoothMac, true);
                MyApplication.isOtaUpgrading = false;
                Intent intent = new Intent(PhilipsENBleSubLockOtaActivity.this, PhilipsENBleLockOtaSuccessActivity.class);
                intent.putExtra("mainEsn", mainEsn);
                intent.putExtra("devNum", devNum);
                intent.putExtra("otaVersion", otaVersion);
                intent.putExtra("door_contact", subEquipment);
                intent.putExtra("curVersion", subEquipment.getSubVersion());
                presenter.stopTransfer();
                startActivity(intent);
                overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
                finish();
            }
        });
        attachPresenterView();
    }

    @Override
    public void onDestroy() {
        // Runs on every way the screen can close, so stopTransfer and unregisterReceiver can run a
        // second time after a cancel path has already called them. Both disposables are disposed
        // and set to null.
        presenter.setSilentMode(false);
        presenter.stopTransfer();
        presenter.unregisterReceiver(this);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (connectDisposable != null) {
            connectDisposable.dispose();
            connectDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestError(Throwable exception) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same confirm dialog as the back icon and returns true so the
        // default back handling does not close the screen. All other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertDialogUtil.showEnBleTitleTwoButtonDialog(this,
                    getString(R.string.philips_tisp),
                    getString(R.string.whether_to_exit_the_upgrade)
                    , getString(R.string.philips_cancel),
                    getString(R.string.philips_confirm),
                    "#333333",
                    "#333333",
                    new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            presenter.stopTransfer();
                            MyApplication.isOtaUpgrading = false;
                            presenter.setNotifyEnabled(bluetoothMac, true);
                            presenter.setSilentMode(false);
                            presenter.unregisterReceiver(PhilipsENBleSubLockOtaActivity.this);
                            finishUpgrade();
                        }
                    });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked every time the screen returns to the foreground. With Bluetooth off, a toast is
        // shown and the screen closes; isOtaUpgrading is not changed here.
        if (!BleManager.getInstance().isBluetoothEnabled()) {
            ToastUtils.showShort(getResources().getString(R.string.please_open_ble));
            finish();
        }
    }
}
