/*
 * Runs a Bluetooth firmware upgrade of a lock and shows its progress. onCreate reads the upgrade
 * parameters from the launching intent and checks that the lock is already connected. It then
 * configures the presenter, registers a three-stage callback and calls init. The presenter reports
 * back through the OtaView methods: a scan result leads to connect, and a successful connection
 * leads to unlock and then init again. When the download finishes, startOta runs one second later;
 * success opens the success page, while a failure or disconnect opens the failed page with the
 * same parameters. The global MyApplication.isOtaUpgrading flag is raised before configure and
 * lowered on the success, failure, disconnect, failed-unlock and confirmed-exit paths.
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
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.widget.OTACircleProgress;

import java.util.concurrent.TimeUnit;

import unnamed.OtaView;
import io.reactivex.Observable;
import unnamed.OtaPresenter;
import unnamed.BleDevice;
import unnamed.BleManager;
import unnamed.Stoppable;
import unnamed.WindowHelper;
import unnamed.BleConnection2;
import unnamed.SchedulerProvider;
import io.reactivex.functions.Consumer;

/**
 * OTA升级页面
 */
public class PhilipsENBleLockOtaActivity extends BaseActivity<OtaView, OtaPresenter<OtaView>> implements OtaView, View.OnClickListener {
    /**
     * Upgrade parameters read from the intent in onCreate and handed to the presenter. They are
     * copied into the success or failure intent, where currentVersion travels under the key
     * "curVersion" rather than the key it arrived with.
     */
    public String fileUrl;
    public String md5;
    public String mainEsn;
    public int devNum;
    public String otaVersion;
    public String currentVersion;
    public String bluetoothMac;

    /**
     * View references bound in onCreate. The three icon and text pairs mark the stages that the
     * OtaCallback restyles as the upgrade advances.
     */
    public TextView contentText;
    public ImageView backIcon;
    public OTACircleProgress progressBar;
    public ImageView loadingBinIcon;
    public ImageView upgradingIcon;
    public ImageView completeIcon;
    public TextView loadingBinText;
    public TextView upgradingText;
    public TextView completeText;
    public LinearLayout pageLayout;

    /**
     * Kept so that onDestroy can cancel a pending start timer or an unlock still running after the
     * page closes.
     */
    public Disposable timerDisposable;
    public Disposable connectDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate, and the success path sets the same
        // transition again.
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_ota_upgrade);
        this.contentText = (TextView) findViewById(R.id.tv_content);
        this.contentText.setText(getString(R.string.during_upgrade));
        this.backIcon = (ImageView) findViewById(R.id.iv_back);
        this.progressBar = (OTACircleProgress) findViewById(R.id.circle_progress_bar2);
        this.loadingBinIcon = (ImageView) findViewById(R.id.iv_loading_bin_file);
        this.upgradingIcon = (ImageView) findViewById(R.id.iv_upgrading);
        this.completeIcon = (ImageView) findViewById(R.id.iv_complete);
        this.loadingBinText = (TextView) findViewById(R.id.tv_loading_bin_file);
        this.upgradingText = (TextView) findViewById(R.id.tv_upgrading);
        this.completeText = (TextView) findViewById(R.id.tv_complete);
        this.pageLayout = (LinearLayout) findViewById(R.id.ota_upgrade_page);
        this.contentText.setOnClickListener(this);
        this.backIcon.setOnClickListener(this);
        Intent intent = getIntent();
        fileUrl = intent.getStringExtra("url");
        md5 = intent.getStringExtra("md5");
        mainEsn = intent.getStringExtra("mainEsn");
        otaVersion = intent.getStringExtra("otaVersion");
        currentVersion = intent.getStringExtra("currentVersion");
        devNum = intent.getIntExtra("devNum", 0);
        bluetoothMac = intent.getStringExtra("bluetoothMac");
         Log.e("fff", "主锁OTA mFileUrl" + fileUrl + "  mMd5:" + md5 + "  mainEsn：" + mainEsn+" otaVersion:"+ otaVersion + " currentVersion:" +currentVersion+" mDevNum:" + devNum+" bluetoothMac:"+ bluetoothMac);
        // A missing url or target version, or a devNum that is absent (it defaults to 0), closes
        // the page before any presenter setup. md5, mainEsn and bluetoothMac are not checked here.
        // The else branch is what keeps the rest from running, since finish does not return.
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(otaVersion) || devNum == 0) {
            Toast.makeText(this, getString(R.string.error_file_path), Toast.LENGTH_LONG).show();
            finish();
            Log.e("Ble OTA升级 ", "文件路径有误");
        } else {
            // The upgrade requires an existing connection to bluetoothMac. Without one the page
            // closes and the return skips all setup, so isOtaUpgrading is never raised.
            if (!BleManager.getInstance().isConnected(bluetoothMac)) {
                ToastUtils.showShort(getString(R.string.bluetooth_no_connect));
                finish();
                return;
            }
            BleConnection2 bleConnection = BleManager.getInstance().getConnection(bluetoothMac);
            if (bleConnection != null) {
                // Notifications are enabled on this characteristic only when a connection object
                // exists. The callback only logs the success flag, so nothing on this page depends
                // on the result.
                bleConnection.enableNotify("0000ffa4-0000-1000-8000-00805f9b34fb", true, (isSuccess, type, value, opce) ->{
                    logNotifyResult(isSuccess, type, value, opce);
                });
            }
            // The screen is kept awake for the whole upgrade, and the sending flag is reset before
            // configure.
            WindowHelper.keepScreenOn(this);
            presenter.setSending(false);
            MyApplication.isOtaUpgrading = true;
            // onStartOta later calls configure again with exactly these arguments.
            presenter.configure(bluetoothMac, this,devNum,mainEsn,fileUrl,md5,otaVersion);
                Log.e("Ble OTA升级 ", "ESN " + mainEsn
                        + " mFileUrl " + fileUrl
                        + " mMd5 " + md5
                        + " otaVersion " + otaVersion
                        + " currentVersion " + currentVersion);
                // Connection-state listening starts before init, so a drop during setup reaches
                // onConnectStateChanged.
                presenter.listenConnectState();
                // The callback is registered before initOta runs. The code expects it to be called
                // in the order onStart, onDownloadFinished, onUpdateSuccess.
                presenter.setCallback(new OtaPresenter.OtaCallback() {
                    @Override
                    public void onStart() {
                        // At start, only the first stage gets the selected icon and the accent
                        // color. The later two are reset to the plain icon and the secondary
                        // color.
                        loadingBinIcon.setBackgroundResource(R.drawable.philips_dms_icon_select);
                        loadingBinText.setTextColor(Color.parseColor("#0066A1"));
                        upgradingIcon.setBackgroundResource(R.drawable.philips_dms_icon);
                        upgradingText.setTextColor(Color.parseColor("#999999"));
                        completeIcon.setBackgroundResource(R.drawable.philips_dms_icon);
                        completeText.setTextColor(Color.parseColor("#999999"));
                    }

                    @Override
                    public void onDownloadFinished() {
                        // The first stage switches to the success icon and the second stage
                        // becomes the selected one.
                        loadingBinIcon.setBackgroundResource(R.drawable.philips_dms_icon_success);
                        loadingBinText.setTextColor(Color.parseColor("#0066A1"));
                        upgradingIcon.setBackgroundResource(R.drawable.philips_dms_icon_select);
                        upgradingText.setTextColor(Color.parseColor("#0066A1"));
                        completeIcon.setBackgroundResource(R.drawable.philips_dms_icon);
                        completeText.setTextColor(Color.parseColor("#999999"));

                        // The timer result is kept in timerDisposable so that onDestroy can cancel
                        // startOta if the page closes within the second. The tick is delivered on
                        // the io scheduler, so startOta is not called on the main thread.
                        Log.e("Ble OTA升级 ", "downLoadFileComplete");
                        // 延时1秒后开始OTA升级
                        timerDisposable = Observable.timer(1L, TimeUnit.SECONDS)
                                .observeOn(SchedulerProvider.io())
                                .subscribe(tick -> {
                                    presenter.startOta();
                                });
                    }

                    @Override
                    public void onUpdateSuccess() {
                        // The presenter is disconnected and released before the success page
                        // starts. The success intent carries no url or md5, unlike the failure
                        // intents.
                        MyApplication.isOtaUpgrading = false;
                        Intent intent = new Intent(PhilipsENBleLockOtaActivity.this, PhilipsENBleLockOtaSuccessActivity.class);
                        intent.putExtra("mainEsn", mainEsn);
                        intent.putExtra("devNum", devNum);
                        intent.putExtra("otaVersion", otaVersion);
                        intent.putExtra("curVersion", currentVersion);
                        if (presenter != null) {
                            presenter.disconnect();
                            presenter.setSending(false);
                            presenter.release(PhilipsENBleLockOtaActivity.this);
                        }
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        finish();
                    }
                });
                initOta();
        }
    }

    /**
     * Only the isSuccess flag is logged; type, value and opceData are ignored.
     */
    public static void logNotifyResult(boolean isSuccess, int type, String value, String opceData) {
        Log.e("lyy", " isSuccess  " + isSuccess);
    }

    /**
     * Packets delivered here are ignored, and onDataReceived below only logs.
     */
    @Override
    public void onDataPacket(String serviceUUID, String charaUUID, byte[] data) {

    }

    @Override
    public void onDataReceived(byte[] bytes) {
        Log.e("Ble OTA升级 ", "onReadSystemIdSuccess");
    }

    /**
     * Called once at the end of onCreate, after the callback is set. The unlock handler calls
     * presenter.init directly a second time.
     */
    public final void initOta() {
        presenter.init(this);
    }

    @Override
    public OtaPresenter<OtaView> createPresenter() {
        return new OtaPresenter<>();
    }

    /**
     * The value is passed straight to the circle view. This page sets it to 2 after a scan result
     * and to 3 after a successful unlock.
     */
    @Override
    public void updateProgress(int value) {
        progressBar.setValue(value);
    }

    @Override
    public void onRequestError(Throwable throwable) {
    }

    /**
     * Progress moves to 2 whether or not a device was found. A null device goes through
     * onOtaFailed, which closes the page and opens the failed page.
     */
    @Override
    public void onBleScanResult(BleDevice bleDevice) {
        updateProgress(2);
        if (bleDevice == null) {
            Log.e("Ble OTA升级 ", "this.device == null");
            onOtaFailed("this.device == null");
        } else {
            Log.e("Ble OTA升级 ", "connectDevice devices " + bleDevice.getDevice());
            presenter.connect(bleDevice);
        }
    }

    /**
     * Reconfigures the presenter with the same fields read in onCreate, so nothing new is supplied
     * at this point.
     */
    @Override
    public void onStartOta() {
        presenter.configure(bluetoothMac, this,devNum,mainEsn,fileUrl,md5,otaVersion);
    }

    /**
     * On success, the lock info for mainEsn must exist together with its server info, because the
     * system id and both passwords are read from it without checks before unlock.
     */
    @Override
    public void onConnectStateChanged(boolean suc, BleDevice device) {
        if (suc) {
            BleLockInfo lockInfo = MyApplication.getInstance().getBleLockInfo(mainEsn);
            String oldPass1 = lockInfo.getServerLockInfo().getPassword1();
            String oldPass2 = lockInfo.getServerLockInfo().getPassword2();
            // The disposable is stored in the field and also added to the presenter's
            // compositeDisposable. This lets either onDestroy or the presenter cancel it.
            connectDisposable = presenter.unlock(device.getAddress(), lockInfo.getServerLockInfo().getSystemid(), oldPass1, oldPass2)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean unlocked) throws Exception {
                            // Progress moves to 3 only after a successful unlock, and the
                            // presenter is then initialised again. A failed unlock clears the
                            // upgrading flag, releases the presenter and closes the page.
                            if (unlocked) {
                                updateProgress(3);
                                Log.e("Ble OTA升级 ", "connect = true ");
                                presenter.init(PhilipsENBleLockOtaActivity.this);
                            } else {
                                MyApplication.isOtaUpgrading = false;
                                presenter.disconnect();
                                presenter.setSending(false);
                                presenter.release(PhilipsENBleLockOtaActivity.this);
                                finish();
                            }
                        }
                    });
            presenter.compositeDisposable.add(connectDisposable);
        } else {
            // A dropped connection clears the flag and opens the failed page with the full set of
            // parameters this page received. Unlike onOtaFailed, this branch does not call
            // disconnect before releasing.
            Log.e("Ble OTA升级 ", "connect = false");
            ToastUtils.showShort(getResources().getString(R.string.philips_bluetooth_disconnect));
            MyApplication.isOtaUpgrading = false;
            Intent intent = new Intent(PhilipsENBleLockOtaActivity.this, PhilipsENBleLockOtaFailedActivity.class);
            intent.putExtra("url", fileUrl);
            intent.putExtra("md5", md5);
            intent.putExtra("mainEsn", mainEsn);
            intent.putExtra("devNum", devNum);
            intent.putExtra("otaVersion", otaVersion);
            intent.putExtra("curVersion", currentVersion);
            startActivity(intent);
            if (presenter != null) {
                presenter.setSending(false);
                presenter.release(this);
            }
            finish();
        }
    }

    @Override
    public void onBleConnectResult(boolean sending) {

    }

    @Override
    public void onOtaFailed(String msg) {
        // Reached from the presenter or from onBleScanResult with a null device. The sending flag
        // is reset and the link closed before the failed page opens, and the presenter is then
        // released and the page finished.
        Log.e("OTA", "升级失败：" + msg);
        MyApplication.isOtaUpgrading = false;
        presenter.setSending(false);
        presenter.disconnect();
        Intent intent = new Intent(PhilipsENBleLockOtaActivity.this, PhilipsENBleLockOtaFailedActivity.class);
        intent.putExtra("url", fileUrl);
        intent.putExtra("md5", md5);
        intent.putExtra("mainEsn", mainEsn);
        intent.putExtra("devNum", devNum);
        intent.putExtra("otaVersion", otaVersion);
        intent.putExtra("curVersion", currentVersion);
        startActivity(intent);
        if (presenter != null) {
            presenter.setSending(false);
            presenter.release(this);
        }
        finish();
    }

    /**
     * 退出升级
     */
    public void exitOta() {
        presenter.setSending(false);
        if (!isFinishing())
            finish();
    }

    /**
     * Only the back icon has a case. contentText is registered in onCreate but its clicks fall
     * through without any effect.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Sending is stopped as soon as the dialog opens, even if the user then picks
                // cancel.
                presenter.setSending(false);
                alertDialogUtil.showEnBleTitleTwoButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.whether_to_exit_the_upgrade), getString(R.string.philips_cancel),
                        getString(R.string.philips_confirm), "#333333", "#333333", new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {


                    }

                    @Override
                    public void onConfirm() {
                        // On confirm, the presenter is disconnected, released and stopped, and the
                        // flag is cleared before the page exits. onDestroy will call stop once
                        // more.
                        presenter.disconnect();
                        presenter.release(PhilipsENBleLockOtaActivity.this);
                        presenter.setSending(false);
                        MyApplication.isOtaUpgrading = false;
                        presenter.stop();
                        exitOta();
                    }
                });
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Each handle is disposed and then nulled, so a repeated onDestroy call would skip it.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        if (connectDisposable != null) {
            connectDisposable.dispose();
            connectDisposable = null;
        }
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default finish does not run and the
        // confirmation dialog decides instead. Unlike the back icon, the key does not reset the
        // sending flag before the dialog is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertDialogUtil.showEnBleTitleTwoButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.whether_to_exit_the_upgrade), getString(R.string.philips_cancel),
                    getString(R.string.philips_confirm), "#333333", "#333333", new AlertDialogUtil.DialogCallback() {
                        @Override
                        public void onCancel() {


                        }

                        @Override
                        public void onConfirm() {
                            // Same cleanup as the back icon's confirm, but release runs before
                            // disconnect here.
                            presenter.release(PhilipsENBleLockOtaActivity.this);
                            presenter.setSending(false);
                            MyApplication.isOtaUpgrading = false;
                            presenter.disconnect();
                            presenter.stop();
                            exitOta();
                        }
                    });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // Checked on every resume, including the first one after onCreate. If Bluetooth is off the
        // page simply finishes, and onDestroy then disposes the handles and stops the presenter.
        super.onResume();
        //判断蓝牙是否打开
        if (!BleManager.getInstance().isBluetoothEnabled()) {
            ToastUtils.showShort(getResources().getString(R.string.please_open_ble));
            finish();
        }
    }
}
