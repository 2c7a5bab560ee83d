/*
 * Drives a two-step motor calibration screen for a Bluetooth lock, using the passwords, ESN, MAC
 * and flow type passed in the starting intent. In the first step the user ticks a confirmation
 * box, and Next sends command 0x0D with argument 0 while a progress dialog shows. A zero state
 * with a zero first decrypted byte switches the screen to the second step, where the user picks
 * open or closed and Next sends the same command with argument 1 or 2. If the lock has no auth key
 * yet, Next scans by ESN, and the callbacks chain scan, connect, read system ID and authenticate;
 * onAuthSuccess then reissues the command for whichever step is on screen. The step is read back
 * from the visibility of doorLayout and selectLockStatusLayout, so those two layouts and the three
 * selection flags are the state every handler checks.
 */
package com.philips.easykey.lock.activity.addDevice.bluetooth;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.LogUtil3;
import unnamed.BleLockCalibrationView;
import unnamed.CryptoUtil;
import unnamed.CalibrationPresenter;
import unnamed.BleDevice;
import unnamed.BleLockHelper;
import unnamed.BleManager;

public class PhilipsAddENBleLockCalibrationActivity extends BaseActivity<BleLockCalibrationView, CalibrationPresenter<BleLockCalibrationView>> implements BleLockCalibrationView, View.OnClickListener{

    /**
     * openLockSelected and closeLockSelected are never both true, because each tap in onClick sets
     * at most one of them; together they pick status 1 or 2 for the second-step command.
     */
    public boolean openLockSelected = false;
    public boolean closeLockSelected = false;
    /**
     * Gates Next: refreshNextButton makes the button clickable and draws it active only while this
     * is true. The first-step tick box flips it, and in the second step it mirrors the open/closed
     * choice.
     */
    public boolean lockSelected = false;
    /**
     * Lock passwords from the intent. They are used to authenticate after the system ID is read,
     * and are forwarded to the naming screen on success.
     */
    public String pwd1 = null;
    public String pwd2 = null;
    public String esn = null;
    public String mac = null;
    /**
     * Compared with "ENBleSeting" once calibration finishes, to choose the completion screen
     * instead of the naming screen.
     */
    public String type = null;
    public ImageView backButton;
    public LinearLayout doorLayout;
    public LinearLayout selectLockStatusLayout;
    public LinearLayout openLockLayout;
    public LinearLayout closeLockLayout;
    public RelativeLayout selectLayout;
    public ImageView openLockIcon;
    public ImageView closeLockIcon;
    public ImageView openLockImage;
    public ImageView closeLockImage;
    public ImageView selectImage;
    public Button nextButton;
    /**
     * Set each time showCalibratingDialog runs and dismissed when a zero-state result arrives; it
     * stays null until the first calibration command is sent.
     */
    public AlertDialog calibrationDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_en_ble_lock_calibration);
        pwd1 = getIntent().getStringExtra("pwd1");
        pwd2 = getIntent().getStringExtra("pwd2");
        esn = getIntent().getStringExtra("esn");
        type = getIntent().getStringExtra("type"); // ENBleSeting
        mac = getIntent().getStringExtra("mac");
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showExitDialog() {
        alertDialogUtil.showTitleTwoButtonAlarmDialog(this, getString(R.string.philips_tisp),
                getString(R.string.philips_ble_sign_out_tisp), getString(R.string.philips_ble_sign_out_content),
                getString(R.string.philips_cancel), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
    }

    /**
     * Dismisses any open dialog first so the failure dialog does not stack on the calibrating one.
     */
    private void showCalibrationFailDialog() {
        alertDialogUtil.dismissCurrentDialog();
        alertDialogUtil.showTitleTwoButtonDialog(this, getString(R.string.philips_bluetooth_calibration_fail),
                getString(R.string.philips_please_check_whether_bluetooth_is_connected),
                getString(R.string.philips_cancel), getString(R.string.philips_bluetooth_re_calibration), new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    // Retry returns to the first step. lockSelected is toggled rather than
                    // cleared, so after a failure that followed an enabled Next (true) it becomes
                    // false, and the user must tick the box again before Next works.
                    @Override
                    public void onConfirm() {
                        doorLayout.setVisibility(View.VISIBLE);
                        selectLockStatusLayout.setVisibility(View.GONE);
                        selectLayout.setVisibility(View.VISIBLE);
                        lockSelected = !lockSelected;

                        refreshNextButton();
                    }
                });
    }

    private void init() {
        backButton = findViewById(R.id.back);
        doorLayout = findViewById(R.id.llDoor);
        selectLockStatusLayout = findViewById(R.id.llSelectLockStatus);
        openLockLayout = findViewById(R.id.llOpenLock);
        closeLockLayout = findViewById(R.id.llCloseLock);
        selectLayout = findViewById(R.id.rlSelect);
        openLockIcon = findViewById(R.id.ivOpenLockIcon);
        closeLockIcon = findViewById(R.id.ivCloseLockIcon);
        openLockImage = findViewById(R.id.ivOpenLock);
        closeLockImage = findViewById(R.id.ivCloseLock);
        selectImage = findViewById(R.id.ivSelect);
        nextButton = findViewById(R.id.btnNext);

        backButton.setOnClickListener(this);
        openLockLayout.setOnClickListener(this);
        closeLockLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Next starts disabled because lockSelected begins false. The explicit setClickable is
        // needed because setOnClickListener above makes the button clickable.
        selectLayout.setVisibility(View.VISIBLE);
        nextButton.setClickable(lockSelected);
    }
    @Override
    public CalibrationPresenter<BleLockCalibrationView> createPresenter() {
        return new CalibrationPresenter<>();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * A null device means the scan found nothing, so the loading indicator is dropped and a
     * failure toast is shown. Otherwise connecting continues the chain in onConnectState.
     */
    @Override
    public void onScanResult(BleDevice param) {
        if (param != null) {
            BleLockHelper.connect(param);
        } else {
            dismissLoading();
            ToastUtils.showLong(getString(R.string.philips_search_ble_fail));
        }
    }

    @Override
    public void onConnectState(boolean isConnect, BleDevice param) {
        LogUtil3.debugWithTag("log_tag_501", "onConnectState: " + isConnect);
        dismissLoading();
        // A successful connection reads the system ID, whose value onReadSystemIdSuccess needs in
        // order to authenticate.
        if (isConnect) {
            BleLockHelper.readSystemId(param.getAddress());
            ToastUtils.showShort(getString(R.string.philips_ble_connect_ok));
        } else {
            ToastUtils.showShort(getString(R.string.bt_connection_failed));
        }
    }

    @Override
    public void onPairResult(String p1, String p2, byte[] versions) {

    }

    @Override
    public void onAuthSuccess(boolean isOk) {
        LogUtil3.debugWithTag("log_tag_501", "onAuthSuccess:"+ isOk);
        // Repeats what Next would have done for the step on screen, so a tap that had to reconnect
        // first still sends its command once authentication finishes. Step one opens the
        // calibrating dialog; step two sends the open or closed status.
        if (doorLayout.getVisibility() == View.VISIBLE
                && selectLockStatusLayout.getVisibility() == View.GONE) {
            showCalibratingDialog();
        } else {
            int status = 1;
            // Status defaults to 1 (open chosen, or nothing chosen) and becomes 2 only when closed
            // is chosen alone.
            if (openLockSelected == false && closeLockSelected == true) {
                status = 2;
            }
            BleLockHelper.sendCommand((byte) 13, 1, status, mac);
        }
    }

    @Override
    public void onReadSystemIdSuccess(byte[] sn) {
        LogUtil3.debugWithTag("log_tag_501", "onReadSystemIdSuccess");
        // Authenticates against the address of the currently connected device rather than the mac
        // field.
        BleLockHelper.authenticate(BleManager.getInstance().getConnectedDevice().getAddress(), sn, pwd1, pwd2);
    }

    @Override
    public void onCalibrationFail() {
        showCalibrationFailDialog();
        LogUtil3.debugWithTag("log_tag_501", "电机校准失败");
    }

    @Override
    public void onCalibrationResult(int state, byte[] val) {
        LogUtil3.debugWithTag("log_tag_501", "电机校准结果:" + state);
        // The payload is decrypted with the auth key stored for mac, and its first byte decides
        // success.
        byte[] value = CryptoUtil.decrypt(val, BleLockHelper.getAuthKey(mac));
        // State 0 handles the first-step result and a positive state handles the second; a
        // negative state changes nothing.
        if (state == 0) {
            if (value[0] == (byte) 0x00) {
                // Next was enabled to reach this point, so toggling normally leaves lockSelected
                // false and Next disabled until the user picks open or closed. Both choices and
                // their views are reset as well.
                lockSelected = !lockSelected;
                openLockSelected = false;
                closeLockSelected = false;
                doorLayout.setVisibility(View.GONE);
                selectLockStatusLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                updateLockStatusViews(false, false);
                refreshNextButton();
                if (calibrationDialog != null) {
                    calibrationDialog.dismiss();
                }
            } else {
                if (calibrationDialog != null) {
                    calibrationDialog.dismiss();
                }
                showCalibrationFailDialog();
            }
        } else if (state > 0) {
            if (value[0] == (byte) 0x00) {
                // The settings flow goes to the completion screen with no extras. Any other type,
                // including a missing one, goes to the naming screen with the ESN and passwords.
                if (TextUtils.equals(type, "ENBleSeting")) {
                    Intent intent = new Intent(PhilipsAddENBleLockCalibrationActivity.this, PhilipsENBleLockCalibrationCompleteActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PhilipsAddENBleLockCalibrationActivity.this, PhilipsAddENBleLockSetNameActivity.class);
                    intent.putExtra("esn", esn);
                    intent.putExtra("pwd1", pwd1);
                    intent.putExtra("pwd2", pwd2);
                    startActivity(intent);
                }
                // Finishing removes this screen from the back stack, so going back from the next
                // screen does not return to a completed calibration.
                finish();
            } else {
                showCalibrationFailDialog();
            }
        }
    }

    /**
     * Back asks for confirmation instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                showExitDialog();
                break;
            case R.id.llOpenLock:
                // Tapping the chosen option again clears both options, while tapping the other
                // option switches to it. For example, with open chosen, a tap on closed gives open
                // false, closed true and lockSelected true.
                if (openLockSelected) {
                    openLockSelected = false;
                    closeLockSelected = false;
                    updateLockStatusViews(false, false);
                } else {
                    openLockSelected = true;
                    closeLockSelected = false;
                    updateLockStatusViews(true, false);
                }
                lockSelected = openLockSelected;
                refreshNextButton();
                break;
            case R.id.llCloseLock:
                // Mirrors the open-option case with the roles swapped, so lockSelected follows
                // closeLockSelected.
                if (closeLockSelected) {
                    openLockSelected = false;
                    closeLockSelected = false;
                    updateLockStatusViews(false, false);
                } else {
                    openLockSelected = false;
                    closeLockSelected = true;
                    updateLockStatusViews(false, true);
                }
                lockSelected = closeLockSelected;
                refreshNextButton();
                break;
            // The first-step tick box simply toggles lockSelected.
            case R.id.rlSelect:
                lockSelected = !lockSelected;
                refreshNextButton();
                break;
            case R.id.btnNext:
                // An empty mac is treated like a connected lock and goes straight to the auth-key
                // check.
                if (TextUtils.isEmpty(mac) || BleLockHelper.isConnected(mac)) {
                  // Without an auth key the link is reset and a fresh scan by ESN starts; the
                  // command is then sent from onAuthSuccess.
                  if (BleLockHelper.getAuthKey(mac) == null) {
                    // 尚未获取认证密钥，重新扫描连接
                    BleLockHelper.resetConnection();
                    showLoading(getString(R.string.philips_en_ble_connecting));
                    BleLockHelper.startScan(esn);
                  } else {
                    if (doorLayout.getVisibility() == View.VISIBLE
                        && selectLockStatusLayout.getVisibility() == View.GONE) {
                      showCalibratingDialog();
                    } else {
                      int status = 1;
                      if (openLockSelected == false && closeLockSelected == true) {
                        status = 2;
                      }
                      BleLockHelper.sendCommand((byte) 13, 1, status, mac);
                    }
                  }
                } else {
                  // When the lock is not connected, scanning needs Bluetooth enabled and
                  // BleLockHelper.canScan() to return true; otherwise a dialog with two hint
                  // strings is shown.
                  if (BleManager.getInstance().isBluetoothEnabled() && BleLockHelper.canScan()) {
                    showLoading(getString(R.string.philips_en_ble_connecting));
                    BleLockHelper.startScan(esn);
                  } else {
                    String title = getString(R.string.philips_tisp);
                    String content1 = getString(R.string.philips_bluetooth_no_connect_tisp_no_open_ble);
                    String content2 = getString(R.string.philips_bluetooth_no_connect_tisp_no_open_gps);
                    showConfirmDialog(title, content1, content2);
                  }
                }
                break;
        }
    }

    /**
     * Both buttons only close the dialog.
     */
    public void showConfirmDialog(String title, String content1, String content2) {
      alertDialogUtil.showTwoContentSingleButtonDialog(PhilipsAddENBleLockCalibrationActivity.this,
          title, content1, content2,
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
     * Applies the selected or default background, icon and tick for each option; passing false,
     * false shows neither option chosen.
     */
    public final void updateLockStatusViews(boolean isOpenLock, boolean isCloseLock) {
        openLockLayout.setBackgroundResource(isOpenLock ? R.drawable.background_white_3dp : R.drawable.background_f0f0f0_3dp);
        openLockIcon.setImageResource(isOpenLock ? R.drawable.philips_messagerecord_icon_indoor_door_opening_select : R.drawable.philips_ble_messagerecord_icon_indoor_door_opening);
        openLockImage.setImageResource(isOpenLock ? R.drawable.philips_dms_icon_selected : R.drawable.philips_dms_icon_default);
        closeLockLayout.setBackgroundResource(isCloseLock ? R.drawable.background_white_3dp : R.drawable.background_f0f0f0_3dp);
        closeLockIcon.setImageResource(isCloseLock ? R.drawable.philips_messagerecord_icon_lock_the_door_select : R.drawable.philips_ble_messagerecord_icon_lock_the_door);
        closeLockImage.setImageResource(isCloseLock ? R.drawable.philips_dms_icon_selected : R.drawable.philips_dms_icon_default);
    }

    /**
     * Keeps the Next button's look and clickability, and the first-step tick, in step with
     * lockSelected. Call it after every change to that flag.
     */
    public final void refreshNextButton() {
        nextButton.setBackgroundResource(lockSelected ? R.drawable.philips_shape_btn_bg : R.drawable.philips_shape_btn_invalid_bg);
        selectImage.setImageResource(lockSelected ? R.drawable.philips_dms_icon_selected : R.drawable.philips_dms_icon_default);
        nextButton.setSelected(lockSelected);
        nextButton.setClickable(lockSelected);
    }

    /**
     * Sends the calibration command with argument 0 before the dialog is shown. The dialog is
     * closed by a zero-state result in onCalibrationResult, not by the user.
     */
    public final void showCalibratingDialog() {
        BleLockHelper.sendCommand((byte) 0x0D, 1, 0, mac);
        calibrationDialog = alertDialogUtil.showTitleImgDialog(PhilipsAddENBleLockCalibrationActivity.this,
                getString(R.string.philips_ble_calibrationing),
                getString(R.string.philips_ble_calibrationing_tisp));
    }
}
