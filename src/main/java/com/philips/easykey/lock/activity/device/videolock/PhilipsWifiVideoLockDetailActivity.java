/*
 * Builds its rows at run time. showLock reads the lock from the application's cache, clears the
 * list and adds one clickable row per screen through addRow; it runs on every onResume and after
 * each result or setting answer. Screens that return values are started with one of four request
 * codes. onActivityResult writes the nickname and screen settings into the cached lock directly,
 * while wandering values are held in the pending fields until the lock answers. The presenters
 * answer through the interfaces this class implements: setChecked for the wandering alarm,
 * onVisibilityChanged for the language, and the onOperation methods for deletion.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.activity.device.wifilock.PhilipsWifiLockMessagePushActivity;
import com.philips.easykey.lock.activity.device.wifilock.PhilipsWifiLockRecordActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.Arrays;


import unnamed.ErrorMessageUtil;
import unnamed.FunctionTable;
import unnamed.LoadingDialog;
import unnamed.LockLanguagePresenter;
import unnamed.PirSettingPresenter;
import unnamed.SwitchView;
import unnamed.VisibilityListener;
import unnamed.WifiLockPresenter;
import unnamed.WifiLockView;

/**
 * The page of one Wi-Fi video lock (extra "wifiSn"), opened from the home list: its name and
 * serial, and a row for each of its screens: live video, records, album, keys, messages, name,
 * wandering alarm (judge time and PIR sensitivity, set here through PirSettingPresenter once the
 * picker returns), screen duration, duress alarm, device info, time zone and language (one of the
 * lock languages, set here through LockLanguagePresenter). The rows show the lock's current values
 * and are refreshed when a screen returns. Delete removes the lock from the account through
 * WifiLockPresenter, after the same confirmation as the Bluetooth lock's settings.
 */
public class PhilipsWifiVideoLockDetailActivity extends BaseAddToApplicationActivity implements SwitchView, VisibilityListener, WifiLockView {

    /**
     * Request codes for the screens whose results onActivityResult handles; wandering time and PIR
     * sensitivity share one branch.
     */
    public static final int REQUEST_NICKNAME = 1;
    public static final int REQUEST_WANDERING_TIME = 2;
    public static final int REQUEST_PIR_SENSITIVITY = 3;
    public static final int REQUEST_SCREEN_DURATION = 4;

    public String wifiSn;
    /**
     * Re-read in every showLock, so it becomes null if the lock leaves the cache; onActivityResult
     * and the language choice then do nothing.
     */
    public WifiLockInfo lockInfo;
    public LinearLayout items;
    public final PirSettingPresenter<SwitchView> pirPresenter = new PirSettingPresenter<>();
    public LoadingDialog loadingDialog;
    /**
     * Sent with the last wandering setting; setChecked copies them into lockInfo only when the
     * lock accepts them, so until then the rows keep showing the old values.
     */
    public int pendingStayTime;
    public int pendingSensitivity;
    /** The lock languages: their codes and names. */
    public static final String[] LANGUAGES = {"zh", "en", "es", "pt", "id"};
    /**
     * Paired with LANGUAGES by index, so LANGUAGES[i] is shown as LANGUAGE_NAMES[i]; the two
     * arrays must change together.
     */
    public static final int[] LANGUAGE_NAMES = {R.string.chinese, R.string.philips_english, R.string.philips_spanish_translate,
            R.string.philips_internationalization_lock_pt, R.string.philips_internationalization_lock_in};
    public final LockLanguagePresenter<VisibilityListener> languagePresenter = new LockLanguagePresenter<>();
    public final WifiLockPresenter<WifiLockView> lockPresenter = new WifiLockPresenter<>();
    /** The language the lock took last (null until one is set here) and the one being sent. */
    public String lockLanguage;
    public String pendingLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_video_lock_detail);
        wifiSn = getIntent().getStringExtra("wifiSn");
        items = findViewById(R.id.ll_video_lock_items);
        ((TextView) findViewById(R.id.tv_wifi_sn)).setText(wifiSn);
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        findViewById(R.id.btn_delete).setOnClickListener(v -> confirmDelete());
        // Each presenter is attached once here and detached in onDestroy; its answers arrive
        // through the interfaces this class implements.
        pirPresenter.attachView(this);
        languagePresenter.attachView(this);
        lockPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up changes made in screens started through open(), which
        // return no result.
        showLock();
    }

    @Override
    public void onDestroy() {
        pirPresenter.detachView();
        languagePresenter.detachView();
        lockPresenter.detachView();
        super.onDestroy();
    }

    /** Title and rows from the cached lock info. */
    public final void showLock() {
        lockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
        // Falls back to the serial when there is no cached lock or it has no nickname.
        String name = lockInfo != null && lockInfo.getLockNickname() != null ? lockInfo.getLockNickname() : wifiSn;
        ((TextView) findViewById(R.id.title_text)).setText(name);
        // The rows are rebuilt from scratch, so repeated calls to showLock do not duplicate them.
        items.removeAllViews();
        addRow(getString(R.string.philips_video_lock_live_video), "", this::openLiveVideo);
        addRow(getString(R.string.philips_video_lock_records), "", () -> open(PhilipsWifiLockRecordActivity.class));
        addRow(getString(R.string.philips_video_lock_album), "", () -> open(PhilipsWifiVideoLockAlbumActivity.class));
        addRow(getString(R.string.philips_video_lock_keys), "", () -> open(PhilipsWifiVideoLockPasswordTypeActivity.class));
        addRow(getString(R.string.philips_video_lock_message_push), "", () -> open(PhilipsWifiLockMessagePushActivity.class));
        // The row's value is the shown title, which is passed on so the nickname screen starts
        // from it.
        addRow(getString(R.string.philips_video_lock_nickname), name, () -> {
            Intent intent = intentFor(PhilipsWifiVideoLockNickNameActivity.class);
            intent.putExtra("wifiLockNewName", name);
            startActivityForResult(intent, REQUEST_NICKNAME);
        });
        // Missing lock or PIR settings give a stay time of 30 s and a sensitivity of 35, the same
        // defaults onActivityResult uses.
        int stayTime = lockInfo != null && lockInfo.getSetPir() != null ? lockInfo.getSetPir().getStay_time() : 30;
        int sensitivity = lockInfo != null && lockInfo.getSetPir() != null ? lockInfo.getSetPir().getPir_sen() : 35;
        addRow(getString(R.string.philips_video_lock_wandering_time), stayTime + "s", () -> {
            Intent intent = intentFor(PhilipsWifiVideoLockWanderingJudgeTimeActivity.class);
            intent.putExtra("wifi_video_lock_wandering_time", stayTime);
            startActivityForResult(intent, REQUEST_WANDERING_TIME);
        });
        addRow(getString(R.string.philips_video_lock_pir_sensitivity), String.valueOf(sensitivity), () -> {
            Intent intent = intentFor(PhilipsWifiVideoLockWanderingPIRSensitivityActivity.class);
            intent.putExtra("wifi_video_lock_wandering_sensitivity", sensitivity);
            startActivityForResult(intent, REQUEST_PIR_SENSITIVITY);
        });
        // Empty when there is no lock; with the switch at 1 the time is shown, so 15 becomes
        // "15s"; any other switch value shows the off text.
        String screen = lockInfo == null ? "" : lockInfo.getScreenLightSwitch() == 1 ? lockInfo.getScreenLightTime() + "s" : getString(R.string.philips_video_lock_off);
        addRow(getString(R.string.philips_video_lock_screen_duration), screen,
                () -> startActivityForResult(intentFor(PhilipsWifiVideoScreenDurationActivity.class), REQUEST_SCREEN_DURATION));
        addRow(getString(R.string.philips_video_lock_duress_alarm), "", () -> open(PhilipsWifiVideoLockDuressAlarmActivity.class));
        addRow(getString(R.string.philips_video_lock_duress_help), "", () -> open(PhilipsDuressAlarmHelpActivity.class));
        addRow(getString(R.string.philips_video_lock_device_info), "", () -> open(PhilipsWifiVideoLockDeviceInfoActivity.class));
        addRow(getString(R.string.philips_video_lock_time_zone), lockInfo == null ? "" : String.valueOf(lockInfo.getTimeZone()),
                () -> open(PhilipsTimeZoneExplainActivity.class));
        // indexOf gives -1 while lockLanguage is null or not in the list, so the row stays blank
        // until a language is accepted here.
        int shown = Arrays.asList(LANGUAGES).indexOf(lockLanguage);
        addRow(getString(R.string.philips_video_lock_language), shown < 0 ? "" : getString(LANGUAGE_NAMES[shown]), this::chooseLanguage);
    }

    /** A plain choice of the lock languages; the chosen one goes to the lock. */
    public final void chooseLanguage() {
        // The names are built in LANGUAGES order, so the dialog's "which" index maps straight back
        // to a code.
        String[] names = new String[LANGUAGES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = getString(LANGUAGE_NAMES[i]);
        }
        new AlertDialog.Builder(this).setTitle(R.string.philips_video_lock_language).setItems(names, (dialog, which) -> {
            // Without cached lock info there is no function set to send, so the choice is dropped
            // without a message.
            if (lockInfo == null) {
                return;
            }
            pendingLanguage = LANGUAGES[which];
            showLoading(R.string.is_setting);
            // The presenter gets the current lock before the request, which carries the lock's
            // function set.
            languagePresenter.updateDeviceInfo(lockInfo);
            languagePresenter.setLanguage(lockInfo.getFunctionSet(), wifiSn, pendingLanguage);
        }).show();
    }

    public final void openLiveVideo() {
        // The IoT live screen is chosen only when the function set is non-empty and includes
        // function 111; otherwise the calling screen opens, and it forwards to the same live
        // screen.
        boolean iotVideo = lockInfo != null && !TextUtils.isEmpty(lockInfo.getFunctionSet()) && FunctionTable.hasFunction111(lockInfo.getFunctionSet());
        Intent intent = intentFor(iotVideo ? PhilipsIotLockLiveVideoActivity.class : PhilipsWifiVideoLockCallingActivity.class);
        intent.putExtra("wifi_video_lock_calling", 0);
        startActivity(intent);
    }

    /**
     * Every screen opened from this page receives the serial under "wifiSn".
     */
    public final Intent intentFor(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("wifiSn", wifiSn);
        return intent;
    }

    public final void open(Class<?> screen) {
        startActivity(intentFor(screen));
    }

    public final void addRow(String label, String value, Runnable action) {
        // 16 dp converted to pixels, for example 32 px at density 2.0, and used as padding on all
        // four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(padding, padding, padding, padding);
        row.setBackgroundResource(R.color.white);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        labelView.setTextColor(0xFF333333);
        TextView valueView = new TextView(this);
        valueView.setText(value);
        valueView.setTextColor(0xFF999999);
        valueView.setGravity(Gravity.END);
        // Zero width with weight 1 lets the label take the remaining space, which pushes the value
        // to the right edge.
        row.addView(labelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(valueView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOnClickListener(v -> action.run());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 1 px gap above each row, which separates the white rows.
        params.topMargin = 1;
        items.addView(row, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, missing data or a missing lock skips both the update and the
        // rebuild.
        if (resultCode != RESULT_OK || data == null || lockInfo == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NICKNAME:
                lockInfo.setLockNickname(data.getStringExtra("wifiLockNewName"));
                // The cached copy is updated at once, and the application is also asked to refresh
                // its bound devices.
                MyApplication.getInstance().refreshAllBindDevices();
                break;
            case REQUEST_WANDERING_TIME:
            // Each picker may return only its own value; the other is kept from the cached PIR
            // settings, or from the 30/35 defaults. For example, a sensitivity of 50 returned with
            // a cached stay time of 20 sends 20 and 50.
            case REQUEST_PIR_SENSITIVITY:
                WifiLockInfo.SetPirBean pir = lockInfo.getSetPir();
                pendingStayTime = data.getIntExtra("wifi_video_lock_wandering_time", pir == null ? 30 : pir.getStay_time());
                pendingSensitivity = data.getIntExtra("wifi_video_lock_wandering_sensitivity", pir == null ? 35 : pir.getPir_sen());
                showLoading(R.string.is_setting);
                pirPresenter.loadDeviceInfo(lockInfo);
                // The lock's stay status is sent along unchanged.
                pirPresenter.setPirConfig(lockInfo.getFunctionSet(), wifiSn, lockInfo.getStay_status(), pendingStayTime, pendingSensitivity);
                break;
            case REQUEST_SCREEN_DURATION:
                // Each extra falls back to the current value, so a screen that omits one leaves
                // that value as it was.
                lockInfo.setScreenLightTime(data.getIntExtra("setScreenLightTime", lockInfo.getScreenLightTime()));
                lockInfo.setScreenLightSwitch(data.getIntExtra("set_screen_light_time_switch", lockInfo.getScreenLightSwitch()));
                break;
            default:
                break;
        }
        // For the wandering branch this still shows the old values, because the pending ones are
        // applied only in setChecked.
        showLock();
    }

    /** The answer to the wandering-alarm setting: true when the lock took the new values. */
    @Override
    public void setChecked(boolean isChecked) {
        // Posted to the UI thread because it touches the dialog and rebuilds the rows.
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismissDialog();
            }
            if (isChecked) {
                WifiLockInfo.SetPirBean pir = lockInfo.getSetPir();
                if (pir == null) {
                    // Creates the PIR settings when the lock had none, so the accepted values can
                    // be stored.
                    lockInfo.setSetPir(pir = new WifiLockInfo.SetPirBean());
                }
                pir.setStay_time(pendingStayTime);
                pir.setPir_sen(pendingSensitivity);
                ToastUtils.showShort(getString(R.string.set_success));
            } else {
                ToastUtils.showShort(getString(R.string.set_failed));
            }
            // Released after success and failure alike.
            pirPresenter.releaseDevice();
            showLock();
        });
    }

    /** The answer to the language setting: true when the lock took the language. */
    @Override
    public void onVisibilityChanged(boolean show) {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismissDialog();
            }
            if (show) {
                lockLanguage = pendingLanguage;
                ToastUtils.showShort(getString(R.string.set_success));
            } else {
                ToastUtils.showShort(getString(R.string.set_failed));
            }
            // Called whatever the outcome, before the rows are rebuilt.
            languagePresenter.reconnect();
            showLock();
        });
    }

    public final void showLoading(int tipId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A single dialog is created once and reused for every setting and deletion.
        loadingDialog.showWithTip(getString(tipId));
    }

    /** Deletes the lock once confirmed: a video lock is unbound as one, any other Wi-Fi lock as a Wi-Fi lock. */
    public final void confirmDelete() {
        alertDialogUtil.showTitleTwoButtonColoredDialog(this, getString(R.string.delete_the_door_lock_device_title),
                getString(R.string.delete_the_door_lock_device_tips), getString(R.string.philips_cancel),
                getString(R.string.philips_confirm), "#333333", "#333333", new AlertDialogUtil.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        showLoading(R.string.is_deleting);
                        if (MyApplication.getInstance().getDeviceType(wifiSn) == MyApplication.TYPE_WIFI_VIDEO_LOCK) {
                            lockPresenter.bindOrUnbindVideo(wifiSn, lockInfo.getFunctionSet());
                        } else {
                            lockPresenter.deleteLock(wifiSn);
                        }
                    }
                });
    }

    @Override
    public void onOperationSuccess() {
        loadingDialog.dismissDialog();
        ToastUtils.showShort(getString(R.string.delete_success));
        // The main screen is opened because the lock no longer exists, and this page is closed.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onOperationFailed(BaseResult baseResult) {
        loadingDialog.dismissDialog();
        // The server's message is preferred; when it is empty, a message is looked up from the
        // result code instead.
        ToastUtils.showShort(TextUtils.isEmpty(baseResult.getMsg())
                ? ErrorMessageUtil.getErrorMessage(this, baseResult.getCode()) : baseResult.getMsg());
    }

    @Override
    public void onOperationError(Throwable e) {
        loadingDialog.dismissDialog();
        // Shown as a long toast, with the text derived from the exception.
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, e));
    }

    @Override
    public void onOperationStarted() {
    }

    @Override
    public void onSwitchStatusChanged(boolean isOpen, int status) {
    }

    @Override
    public void onAdminPasswordChanged(boolean isAdminPasswordChanged) {
    }

    @Override
    public void onUpdateNickNameSuccess() {
    }

    @Override
    public void onUpdateNickNameFailed(BaseResult result) {
    }

    @Override
    public void onUpdateNickNameError(Throwable e) {
    }
}
