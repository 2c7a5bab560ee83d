/*
 * Lets the user choose a low, medium or high PIR sensitivity for the lock and returns the choice
 * to the caller as an activity result. onCreate reads the serial and the stored sensitivity from
 * the intent, fetches the lock record, and checks the box for the band the value falls in. Each of
 * the three rows writes a fixed value of 90, 70 or 35 when the lock's power save flag is 0, and
 * shows a notice otherwise. The back button and the hardware back key both return the current
 * sensitivity and serial with RESULT_OK. Row and box 1 mean high, and row and box 3 mean low.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import unnamed.WifiVideoLockWanderingPresenter;
import unnamed.WifiVideoLockWanderingView;

public class PhilipsWifiVideoLockWanderingPIRSensitivityActivity extends BaseActivity<WifiVideoLockWanderingView, WifiVideoLockWanderingPresenter<WifiVideoLockWanderingView>> implements WifiVideoLockWanderingView {

    public ImageView backButton;
    public CheckBox sensitivity1Box, sensitivity2Box, sensitivity3Box;
    /**
     * Sensitivity on the scale the caller sends. Clicks only ever set it to 35, 70 or 90.
     */
    public int sensitivity;
    public WifiLockInfo lockInfo;
    public String serialNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_lock_wandering_pir_sensitivity);
        initViews();
        initData();
        // Runs last because it needs both the boxes and the sensitivity value.
        updateSensitivityChecks();
    }

    private void initViews() {
        backButton = findViewById(R.id.back);
        sensitivity1Box = findViewById(R.id.iv_sensitivity_1);
        sensitivity2Box = findViewById(R.id.iv_sensitivity_2);
        sensitivity3Box = findViewById(R.id.iv_sensitivity_3);

        backButton.setOnClickListener(v -> saveAndFinish(v));
        findViewById(R.id.rl_sensitivity_1).setOnClickListener(v -> onSensitivityHighClick(v));
        findViewById(R.id.rl_sensitivity_2).setOnClickListener(v -> onSensitivityMediumClick(v));
        findViewById(R.id.rl_sensitivity_3).setOnClickListener(v -> onSensitivityLowClick(v));
    }

    private void initData() {
        serialNumber = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getWifiLockInfoBySn(serialNumber);
        // A missing extra falls back to 35, which checks the low box.
        sensitivity = getIntent().getIntExtra("wifi_video_lock_wandering_sensitivity", 35);
    }

    // Up to 35 is low, up to 70 medium, up to 90 high
    private void updateSensitivityChecks() {
        // Bands are inclusive at the top: for example, 50 checks medium and 35 checks low. Zero
        // and negative values also count as low. Values above 90 match no branch and leave all
        // three boxes unchecked.
        if (sensitivity <= 35) {
            sensitivity1Box.setChecked(false);
            sensitivity2Box.setChecked(false);
            sensitivity3Box.setChecked(true);
        } else if (sensitivity <= 70 && sensitivity > 35) {
            sensitivity1Box.setChecked(false);
            sensitivity2Box.setChecked(true);
            sensitivity3Box.setChecked(false);
        } else if (sensitivity <= 90 && sensitivity > 70) {
            sensitivity1Box.setChecked(true);
            sensitivity2Box.setChecked(false);
            sensitivity3Box.setChecked(false);
        }
    }

    private void saveAndFinish(View v) {
        Intent intent = new Intent();
        intent.putExtra("wifi_video_lock_wandering_sensitivity", sensitivity);
        intent.putExtra("wifiSn", serialNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Writes 90, the top of the high band, so reopening the screen with this value checks the high
     * box again.
     */
    private void onSensitivityHighClick(View v) {
        // Only a power save flag of 0 allows the change; any other value shows the notice instead.
        if (lockInfo.getPowerSave() == 0) {
            if (!sensitivity1Box.isChecked()) {
                sensitivity1Box.setChecked(true);
                sensitivity2Box.setChecked(false);
                sensitivity3Box.setChecked(false);
                sensitivity = 90;
            }
        } else {
            showPowerSaveDialog();
        }
    }

    /**
     * Writes 70, the top of the medium band. Re-tapping the checked row changes nothing.
     */
    private void onSensitivityMediumClick(View v) {
        if (lockInfo.getPowerSave() == 0) {
            if (!sensitivity2Box.isChecked()) {
                sensitivity2Box.setChecked(true);
                sensitivity1Box.setChecked(false);
                sensitivity3Box.setChecked(false);
                sensitivity = 70;
            }
        } else {
            showPowerSaveDialog();
        }
    }

    /**
     * Writes 35, the top of the low band.
     */
    private void onSensitivityLowClick(View v) {
        if (lockInfo.getPowerSave() == 0) {
            if (!sensitivity3Box.isChecked()) {
                sensitivity3Box.setChecked(true);
                sensitivity2Box.setChecked(false);
                sensitivity1Box.setChecked(false);
                sensitivity = 35;
            }
        } else {
            showPowerSaveDialog();
        }
    }

    /**
     * One-button notice with empty callbacks. Dismissing it leaves the sensitivity unchanged.
     */
    public void showPowerSaveDialog() {
        alertDialogUtil.showSingleButtonDialog(this,
                getString(R.string.philips_closed_video_mode_title),
                getString(R.string.philips_closed_video_mode_content),
                getString(R.string.philips_confirm),
                new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() { }

                    @Override
                    public void onCancel() { }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns the same extras as saveAndFinish and consumes the key, so the default back
        // handling does not finish the screen without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("wifi_video_lock_wandering_sensitivity", sensitivity);
            intent.putExtra("wifiSn", serialNumber);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The push-switch results from the view interface are not used on this screen.
     */
    @Override
    public void onSetPushSwitchSuccess(int status) { }

    @Override
    public void onSetPushSwitchFailed(BaseResult result) { }

    @Override
    public void onSetPushSwitchError(Throwable throwable) { }

    @Override
    public WifiVideoLockWanderingPresenter<WifiVideoLockWanderingView> createPresenter() {
        return new WifiVideoLockWanderingPresenter<>();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
