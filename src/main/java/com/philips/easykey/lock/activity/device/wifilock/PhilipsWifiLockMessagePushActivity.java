/*
 * Shows the lock's message-push setting as one selectable icon and lets the user flip it through
 * the presenter. onCreate reads the serial from the "wifiSn" extra, looks up the cached lock info
 * and selects the icon when its push switch is 2. Tapping the row or the icon shows a loading
 * dialog and sends 1 if the icon is selected, else 2. The presenter's view callbacks dismiss the
 * dialog. On success they also store the value in the cached info, save it through the DAO and
 * update the icon.
 */
package com.philips.easykey.lock.activity.device.wifilock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import unnamed.ErrorMessageUtil;
import unnamed.WifiVideoLockWanderingPresenter;
import unnamed.WifiVideoLockWanderingView;

public class PhilipsWifiLockMessagePushActivity extends BaseActivity<WifiVideoLockWanderingView, WifiVideoLockWanderingPresenter<WifiVideoLockWanderingView>>
        implements WifiVideoLockWanderingView {

    public ImageView backButton;

    public ImageView wanderingAlarmIcon;
    public RelativeLayout wanderingAlarmLayout;

    public ImageView doorBellIcon;
    public RelativeLayout doorBellLayout;

    public ImageView lockInfoIcon;
    public RelativeLayout lockInfoLayout;

    public ImageView messageFreeIcon;
    public RelativeLayout messageFreeLayout;

    public WifiLockInfo wifiLockInfo;
    public String wifiSn;
    /**
     * Value read from the cached info; 2 draws the icon selected, and any other value leaves it
     * unselected.
     */
    public int pushSwitch;

    @Override
    public WifiVideoLockWanderingPresenter<WifiVideoLockWanderingView> createPresenter() {
        return new WifiVideoLockWanderingPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_lock_message_push);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.wanderingAlarmIcon = (ImageView) findViewById(R.id.iv_wandering_alarm);
        this.wanderingAlarmLayout = (RelativeLayout) findViewById(R.id.rl_wandering_alarm);
        this.doorBellIcon = (ImageView) findViewById(R.id.iv_door_bell);
        this.doorBellLayout = (RelativeLayout) findViewById(R.id.rl_door_bell);
        this.lockInfoLayout = (RelativeLayout) findViewById(R.id.rl_lock_info);
        this.lockInfoIcon = (ImageView) findViewById(R.id.iv_lock_info);
        this.messageFreeLayout = (RelativeLayout) findViewById(R.id.rl_message_free);
        this.messageFreeIcon = (ImageView) findViewById(R.id.iv_message_free);
        // Only the back view, the message-free row and its icon get click handlers.
        this.backButton.setOnClickListener(view -> onBackClicked(view));
        this.messageFreeLayout.setOnClickListener(view -> onMessageFreeLayoutClicked(view));
        this.messageFreeIcon.setOnClickListener(view -> onMessageFreeIconClicked(view));
        this.wifiSn = getIntent().getStringExtra("wifiSn");
        this.wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(this.wifiSn);
        refreshPushSwitch();
    }

    private void refreshPushSwitch() {
        if (this.wifiLockInfo != null) {
            this.pushSwitch = this.wifiLockInfo.getPushSwitch();
            if (this.pushSwitch == 2) {
                this.messageFreeIcon.setSelected(true);
            } else {
                this.messageFreeIcon.setSelected(false);
            }
        }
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
    public void onSetPushSwitchFailed(BaseResult result) {
        dismissLoading();
        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void onSetPushSwitchError(Throwable throwable) {
        dismissLoading();
        // The toast text is built by ErrorMessageUtil from the throwable.
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, throwable));
    }

    @Override
    public void onSetPushSwitchSuccess(final int switchValue) {
        dismissLoading();
        // When lock info is cached, the new value is stored in it and written through the DAO
        // before the icon changes.
        if (this.wifiLockInfo != null) {
            this.wifiLockInfo.setPushSwitch(switchValue);
            MyApplication.getInstance().getDaoSession().getWifiLockInfoDao().save(this.wifiLockInfo);
        }
        if (!isFinishing()) {
            // The cache save above happens even when the activity is finishing; only the icon
            // update is skipped.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (switchValue == 2) {
                        messageFreeIcon.setSelected(true);
                    } else {
                        messageFreeIcon.setSelected(false);
                    }
                }
            });
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Sends the opposite of the current state: a selected icon (state 2) sends 1, otherwise 2. The
     * icon only changes once onSetPushSwitchSuccess runs.
     */
    private void onMessageFreeLayoutClicked(View view) {
        showLoading(getString(R.string.is_setting));
        if (this.messageFreeIcon.isSelected()) {
            this.presenter.setPushSwitch(1, this.wifiSn);
        } else {
            this.presenter.setPushSwitch(2, this.wifiSn);
        }
    }

    /**
     * Same behaviour as the row handler, so a tap on either view sends the same request.
     */
    private void onMessageFreeIconClicked(View view) {
        showLoading(getString(R.string.is_setting));
        if (this.messageFreeIcon.isSelected()) {
            this.presenter.setPushSwitch(1, this.wifiSn);
        } else {
            this.presenter.setPushSwitch(2, this.wifiSn);
        }
    }

}
