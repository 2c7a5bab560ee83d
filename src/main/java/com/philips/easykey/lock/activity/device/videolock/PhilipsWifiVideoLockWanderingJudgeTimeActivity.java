/*
 * Lets the user pick a wandering judge time of 10 to 60 in steps of 10 from six rows, each with a
 * check box, and hands the choice back to the caller as an activity result. onCreate reads the
 * current time and the lock serial from the launching intent, looks up the lock record by that
 * serial, and checks the matching box. Row clicks go through selectJudgeTime, which blocks changes
 * while the lock's power save flag is 1 and otherwise moves the single check and updates
 * wanderingTime. The toolbar back button and the hardware back key both return the current time
 * and serial with RESULT_OK, so the caller gets a result even when nothing changed. The presenter
 * is created, but nothing here calls it, and its push-switch callbacks are empty.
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

public class PhilipsWifiVideoLockWanderingJudgeTimeActivity extends BaseActivity<WifiVideoLockWanderingView, WifiVideoLockWanderingPresenter<WifiVideoLockWanderingView>> implements WifiVideoLockWanderingView {

    public ImageView backButton;
    public CheckBox time1Box, time2Box, time3Box, time4Box, time5Box, time6Box;
    /**
     * Current judge time in the 10 to 60 scale. It is seeded from the intent and changed only by
     * selectJudgeTime, then sent back on exit.
     */
    public int wanderingTime;
    public String serialNumber;
    /**
     * Lock record looked up by serial. selectJudgeTime reads its power save flag on every row
     * click.
     */
    public WifiLockInfo lockInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_lock_wandering_judge_time);
        // Order matters: restoreSelection needs the boxes found by initViews and the time read by
        // initData.
        initViews();
        initData();
        restoreSelection();
    }

    private void initViews() {
        backButton = findViewById(R.id.back);
        time1Box = findViewById(R.id.iv_judge_time_1);
        time2Box = findViewById(R.id.iv_judge_time_2);
        time3Box = findViewById(R.id.iv_judge_time_3);
        time4Box = findViewById(R.id.iv_judge_time_4);
        time5Box = findViewById(R.id.iv_judge_time_5);
        time6Box = findViewById(R.id.iv_judge_time_6);

        // The back arrow returns the result the same way as the hardware back key in onKeyDown.
        backButton.setOnClickListener(v -> saveAndFinish(v));
        // Listeners go on the rows, not the boxes, so a tap anywhere on a row selects it.
        findViewById(R.id.rl_judge_time_6).setOnClickListener(v -> onTime6Click(v));
        findViewById(R.id.rl_judge_time_5).setOnClickListener(v -> onTime5Click(v));
        findViewById(R.id.rl_judge_time_4).setOnClickListener(v -> onTime4Click(v));
        findViewById(R.id.rl_judge_time_3).setOnClickListener(v -> onTime3Click(v));
        findViewById(R.id.rl_judge_time_2).setOnClickListener(v -> onTime2Click(v));
        findViewById(R.id.rl_judge_time_1).setOnClickListener(v -> onTime1Click(v));
    }

    private void initData() {
        serialNumber = getIntent().getStringExtra("wifiSn");
        // A missing extra falls back to 30, which restoreSelection shows as the third row.
        wanderingTime = getIntent().getIntExtra("wifi_video_lock_wandering_time", 30);
        // Looked up once per screen, so the power save flag used for every later click is the
        // value at launch.
        lockInfo = MyApplication.getInstance().getWifiLockInfoBySn(serialNumber);
    }

    // Checks the box matching the current time; the boxes themselves only react through their rows
    private void restoreSelection() {
        // Only exact multiples of 10 from 10 to 60 match. Any other value, such as 25, leaves
        // every box unchecked until the user picks a row.
        if (wanderingTime == 10) {
            updateCheckedState(R.id.rl_judge_time_1);
        } else if (wanderingTime == 20) {
            updateCheckedState(R.id.rl_judge_time_2);
        } else if (wanderingTime == 30) {
            updateCheckedState(R.id.rl_judge_time_3);
        } else if (wanderingTime == 40) {
            updateCheckedState(R.id.rl_judge_time_4);
        } else if (wanderingTime == 50) {
            updateCheckedState(R.id.rl_judge_time_5);
        } else if (wanderingTime == 60) {
            updateCheckedState(R.id.rl_judge_time_6);
        }
        // Without this, a tap directly on a box would toggle it on its own and leave wanderingTime
        // unchanged.
        time1Box.setClickable(false);
        time2Box.setClickable(false);
        time3Box.setClickable(false);
        time4Box.setClickable(false);
        time5Box.setClickable(false);
        time6Box.setClickable(false);
    }

    /**
     * Sets exactly one box checked and clears the other five, but leaves wanderingTime alone;
     * restoreSelection calls it only to mirror a value already read. An id outside the six rows
     * changes nothing.
     */
    public final void updateCheckedState(int id) {
        switch (id) {
            case R.id.rl_judge_time_1:
                time6Box.setChecked(false);
                time5Box.setChecked(false);
                time4Box.setChecked(false);
                time3Box.setChecked(false);
                time2Box.setChecked(false);
                time1Box.setChecked(true);
                break;
            case R.id.rl_judge_time_2:
                time6Box.setChecked(false);
                time5Box.setChecked(false);
                time4Box.setChecked(false);
                time3Box.setChecked(false);
                time2Box.setChecked(true);
                time1Box.setChecked(false);
                break;
            case R.id.rl_judge_time_3:
                time6Box.setChecked(false);
                time5Box.setChecked(false);
                time4Box.setChecked(false);
                time3Box.setChecked(true);
                time2Box.setChecked(false);
                time1Box.setChecked(false);
                break;
            case R.id.rl_judge_time_4:
                time6Box.setChecked(false);
                time5Box.setChecked(false);
                time4Box.setChecked(true);
                time3Box.setChecked(false);
                time2Box.setChecked(false);
                time1Box.setChecked(false);
                break;
            case R.id.rl_judge_time_5:
                time6Box.setChecked(false);
                time5Box.setChecked(true);
                time4Box.setChecked(false);
                time3Box.setChecked(false);
                time2Box.setChecked(false);
                time1Box.setChecked(false);
                break;
            case R.id.rl_judge_time_6:
                time6Box.setChecked(true);
                time5Box.setChecked(false);
                time4Box.setChecked(false);
                time3Box.setChecked(false);
                time2Box.setChecked(false);
                time1Box.setChecked(false);
                break;
        }
    }

    /**
     * Puts the current time and the serial under the same keys they were read from, so the caller
     * can read them back the same way.
     */
    private void saveAndFinish(View v) {
        Intent intent = new Intent();
        intent.putExtra("wifi_video_lock_wandering_time", wanderingTime);
        intent.putExtra("wifiSn", serialNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onTime6Click(View v) {
        selectJudgeTime(R.id.rl_judge_time_6);
    }

    private void onTime5Click(View v) {
        selectJudgeTime(R.id.rl_judge_time_5);
    }

    private void onTime4Click(View v) {
        selectJudgeTime(R.id.rl_judge_time_4);
    }

    private void onTime3Click(View v) {
        selectJudgeTime(R.id.rl_judge_time_3);
    }

    private void onTime2Click(View v) {
        selectJudgeTime(R.id.rl_judge_time_2);
    }

    private void onTime1Click(View v) {
        selectJudgeTime(R.id.rl_judge_time_1);
    }

    /**
     * Maps row n to a time of n times 10; for example, rl_judge_time_4 checks the fourth box and
     * sets wanderingTime to 40. Tapping the row that is already checked changes nothing, because
     * each case only acts when its box is unchecked.
     */
    public final void selectJudgeTime(int id) {
        // The time cannot be changed while power saving is on
        if (lockInfo.getPowerSave() == 1) {
            showPowerSaveDialog();
            return;
        }
        switch (id) {
            case R.id.rl_judge_time_1:
                if (!time1Box.isChecked()) {
                    time6Box.setChecked(false);
                    time5Box.setChecked(false);
                    time4Box.setChecked(false);
                    time3Box.setChecked(false);
                    time2Box.setChecked(false);
                    time1Box.setChecked(true);
                    wanderingTime = 10;
                }
                break;
            case R.id.rl_judge_time_2:
                if (!time2Box.isChecked()) {
                    time6Box.setChecked(false);
                    time5Box.setChecked(false);
                    time4Box.setChecked(false);
                    time3Box.setChecked(false);
                    time2Box.setChecked(true);
                    time1Box.setChecked(false);
                    wanderingTime = 20;
                }
                break;
            case R.id.rl_judge_time_3:
                if (!time3Box.isChecked()) {
                    time6Box.setChecked(false);
                    time5Box.setChecked(false);
                    time4Box.setChecked(false);
                    time3Box.setChecked(true);
                    time2Box.setChecked(false);
                    time1Box.setChecked(false);
                    wanderingTime = 30;
                }
                break;
            case R.id.rl_judge_time_4:
                if (!time4Box.isChecked()) {
                    time6Box.setChecked(false);
                    time5Box.setChecked(false);
                    time4Box.setChecked(true);
                    time3Box.setChecked(false);
                    time2Box.setChecked(false);
                    time1Box.setChecked(false);
                    wanderingTime = 40;
                }
                break;
            case R.id.rl_judge_time_5:
                if (!time5Box.isChecked()) {
                    time6Box.setChecked(false);
                    time5Box.setChecked(true);
                    time4Box.setChecked(false);
                    time3Box.setChecked(false);
                    time2Box.setChecked(false);
                    time1Box.setChecked(false);
                    wanderingTime = 50;
                }
                break;
            case R.id.rl_judge_time_6:
                if (!time6Box.isChecked()) {
                    time6Box.setChecked(true);
                    time5Box.setChecked(false);
                    time4Box.setChecked(false);
                    time3Box.setChecked(false);
                    time2Box.setChecked(false);
                    time1Box.setChecked(false);
                    wanderingTime = 60;
                }
                break;
        }
    }

    /**
     * Shows a one-button notice. Both callbacks are empty, so closing it only dismisses the dialog
     * and keeps the earlier selection.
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not also finish the
        // screen without setting the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("wifi_video_lock_wandering_time", wanderingTime);
            intent.putExtra("wifiSn", serialNumber);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        // Every other key keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The push-switch results are part of the view interface but are not used on this screen.
     */
    @Override
    public void onSetPushSwitchSuccess(int status) { }

    @Override
    public void onSetPushSwitchFailed(BaseResult result) { }

    @Override
    public void onSetPushSwitchError(Throwable throwable) { }

    /**
     * Supplies the presenter that BaseActivity pairs with this view.
     */
    @Override
    public WifiVideoLockWanderingPresenter<WifiVideoLockWanderingView> createPresenter() {
        return new WifiVideoLockWanderingPresenter<>();
    }
}
