/*
 * Shows a lock's identity and per-module firmware versions, checks each module for firmware
 * updates, walks the user through confirming one, and toggles the lock's push-message setting.
 * onCreate binds the views, reads the serial from the launching intent and looks up the cached
 * lock record. showDeviceInfo then fills the screen, and queryVersions asks the presenter for
 * update data. The presenter answers through the view callbacks below, which store either
 * per-module CheckOTAResult objects or one batch result and show or hide each module's update
 * icon; the click handlers read that shared state to decide between an "already newest" dialog, an
 * error toast or a two-step confirmation. The screen-state receiver (registered in onResume) and
 * finish() both ask the presenter to release the device, except that finish() skips this once
 * otaStarted is set.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.PhilipsIOTLockOtaResultBean;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.publiclibrary.bean.ProductInfo;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;
import com.philips.easykey.lock.publiclibrary.http.result.CheckOTAResult;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.FunctionSetChecker;
import unnamed.FunctionTable;
import unnamed.ErrorMessageUtil;
import unnamed.OtaUpgradePresenter;
import unnamed.OtaUpgradeView;
import unnamed.ReceiverRegistrar;

/**
 * Implements OtaUpgradeView itself, so every update-check and upgrade callback lands on this
 * activity and changes its fields and views directly.
 */
public class PhilipsWifiVideoLockDeviceInfoActivity extends BaseActivity<OtaUpgradeView, OtaUpgradePresenter<OtaUpgradeView>> implements OtaUpgradeView {

    public ImageView frontPanelHardIcon;

    public ImageView backPanelHardIcon;

    public ImageView faceIcon;

    public ImageView screenIcon;

    public ImageView voiceIcon;

    public ImageView backButton;

    public TextView headTitle;

    public TextView deviceNameText;

    public TextView deviceModelText;

    public TextView serialNumberText;

    public TextView lockFirmwareText;

    public TextView videoSerialText;

    public TextView lockFirmwareNumberText;

    public TextView lockWifiFirmwareText;

    public TextView childSystemFirmwareText;

    public TextView copySerialText;

    public ImageView wifiLockIcon;

    public ImageView lockFirmwareCheckIcon;

    public ImageView cameraFirmwareCheckIcon;

    public ImageView mcuFirmwareCheckIcon;

    public ImageView wifiFirmwareCheckIcon;

    public ConstraintLayout voiceLayout;

    public ConstraintLayout frontPanelLayout;

    public ConstraintLayout backPanelLayout;

    public ConstraintLayout screenLayout;

    public ConstraintLayout faceLayout;

    public ImageView frontPanelUpdateIcon;

    public ImageView backPanelUpdateIcon;

    public ImageView veinUpdateIcon;

    public TextView voiceVersionText;

    public TextView frontPanelText;

    public TextView backPanelText;

    public TextView veinVersionText;

    public TextView faceVersionText;

    public TextView screenVersionText;

    public RelativeLayout messageFreeLayout;

    public RelativeLayout videoSnLayout;

    public ConstraintLayout veinLayout;

    public ImageView childSystemFirmwareIcon;

    public ImageView wifiFirmwareIcon;

    public ImageView lockFirmwareIcon;

    public ImageView messageFreeSwitch;

    public ImageView faceUpdateIcon;

    public ImageView screenUpdateIcon;

    public ConstraintLayout modelFirmwareLayout;

    public ImageView veinIcon;

    public ConstraintLayout lockFirmwareLayout;
    public ConstraintLayout wifiFirmwareLayout;

    /**
     * Serial of the lock, read from the "wifiSn" intent extra; it is the key for the cached lock
     * lookup, the product-model match, the device-type test and every presenter request.
     */
    public String wifiSn;
    /**
     * Cached lock record for wifiSn; when it is null, showDeviceInfo and queryVersions do nothing,
     * so the screen keeps its layout defaults and no update check is sent.
     */
    public WifiLockInfo lockInfo;

    /**
     * Replaced in onCreate by the application's product list and read only to find the model
     * abbreviation for this serial.
     */
    public List<ProductInfo> productInfoList = new ArrayList<>();

    /**
     * Voice-module version, captured in showDeviceInfo only when function 89 is present.
     */
    public String voiceVersion;

    /**
     * Created lazily on the first registerScreenReceiver call and reused on later resumes.
     */
    public ScreenStateReceiver screenReceiver = null;
    public long lastActionTime = 0;
    /**
     * Latest per-module check answers, keyed by module code in showCheckResult and
     * showUpgradeCheck: 1 to wifiOtaResult, 6 to frontOtaResult, 7 to backOtaResult, 5 to
     * mcuOtaResult, 4 to cameraOtaResult, 2 to lockOtaResult, 3 to faceOtaResult, 16 to
     * veinOtaResult. A null field means no answer has arrived yet, and the matching click handler
     * then ignores the tap.
     */
    public CheckOTAResult wifiOtaResult;
    public CheckOTAResult frontOtaResult;
    public CheckOTAResult backOtaResult;
    public CheckOTAResult mcuOtaResult;
    public CheckOTAResult cameraOtaResult;
    public CheckOTAResult lockOtaResult;
    public CheckOTAResult veinOtaResult;
    public CheckOTAResult faceOtaResult;
    /**
     * Set from onFileUploaded before its background thread starts an upgrade. finish() then skips
     * releaseDevice.
     */
    public volatile boolean otaStarted = false;
    /**
     * Kept from onVersionResult unless its code is "500"; handleModuleUpdate shows its message
     * only when no batch data is stored.
     */
    public BaseResult otaErrorResult;
    /**
     * Set by onDownloadError; handleModuleUpdate falls back to it after the batch data and
     * otaErrorResult.
     */
    public Throwable otaThrowable;
    /**
     * Batch update listing from showOtaResult, stored only when it has at least one entry;
     * handleModuleUpdate searches it by module code.
     */
    public PhilipsIOTLockOtaResultBean otaBatchResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.philips_activity_wifi_video_lock_device_info);
        backButton = (ImageView) findViewById(R.id.back);
        headTitle = (TextView) findViewById(R.id.head_title);
        deviceNameText = (TextView) findViewById(R.id.tv_device_name);
        deviceModelText = (TextView) findViewById(R.id.tv_device_model);
        serialNumberText = (TextView) findViewById(R.id.tv_serial_number);
        lockFirmwareText = (TextView) findViewById(R.id.tv_lock_firmware_version);
        modelFirmwareLayout = findViewById(R.id.rl_lock_model_firmware_version);
        wifiLockIcon = findViewById(R.id.iv_wifilock);
        lockFirmwareCheckIcon = findViewById(R.id.img_lock_check_firmware_version);
        videoSerialText = (TextView) findViewById(R.id.tv_video_serial_number);
        childSystemFirmwareIcon = findViewById(R.id.iv_child_system_firware_number);
        wifiFirmwareIcon = findViewById(R.id.iv_lock_wifi_firware_number);
        lockFirmwareIcon = findViewById(R.id.iv_lock_firware_number);
        lockFirmwareNumberText = (TextView) findViewById(R.id.tv_lock_firware_number);
        lockWifiFirmwareText = (TextView) findViewById(R.id.tv_lock_wifi_firware_number);
        childSystemFirmwareText = (TextView) findViewById(R.id.tv_child_system_firware_number);
        cameraFirmwareCheckIcon = findViewById(R.id.img_lock_check_firware_number);
        mcuFirmwareCheckIcon = findViewById(R.id.img_lock_check_wifi_firware_number);
        wifiFirmwareCheckIcon = findViewById(R.id.img_child_check_system_firware_number);
        voiceLayout = findViewById(R.id.rl_voice_model_firmware_version);
        voiceVersionText = findViewById(R.id.tv_voice_model_firmware_version);
        frontPanelLayout = findViewById(R.id.rl_fornt_hard_version);
        backPanelLayout = findViewById(R.id.rl_back_hard_version);
        frontPanelText = findViewById(R.id.tv_fornt_hard_version);
        backPanelText = findViewById(R.id.tv_back_hard_version);
        frontPanelUpdateIcon = findViewById(R.id.img_fornt_hard_version);
        backPanelUpdateIcon = findViewById(R.id.img_back_hard_version);
        messageFreeLayout = findViewById(R.id.rl_message_free);
        messageFreeSwitch = findViewById(R.id.iv_message_free);
        veinVersionText = findViewById(R.id.tv_finger_vein_version_number);
        veinUpdateIcon = findViewById(R.id.img_finger_vein_version_number);
        veinLayout = findViewById(R.id.rl_vein_number);
        veinIcon = findViewById(R.id.iv_finger_vein_version_number);
        copySerialText = findViewById(R.id.tv_copy);
        faceLayout = findViewById(R.id.rl_face_version);
        faceVersionText = findViewById(R.id.tv_face_version);
        faceUpdateIcon = findViewById(R.id.iv_face_version_update);
        screenLayout = findViewById(R.id.rl_screen_version);
        screenVersionText = findViewById(R.id.tv_screen_version);
        screenUpdateIcon = findViewById(R.id.iv_screen_version_update);
        frontPanelHardIcon = findViewById(R.id.iv_fornt_hard_version);
        backPanelHardIcon = findViewById(R.id.iv_back_hard_version);
        faceIcon = findViewById(R.id.iv_face_version);
        screenIcon = findViewById(R.id.iv_screen_version);
        voiceIcon = findViewById(R.id.iv_voice_model_firmware_version);
        videoSnLayout = findViewById(R.id.rl_video_sn);
        lockFirmwareLayout = findViewById(R.id.rl_tv_lock_firware_number);
        wifiFirmwareLayout = findViewById(R.id.rl_lock_wifi_firware_number);
        // The handler bodies decide the routing: the wifi-firmware row reaches checkMcuUpdate, the
        // lock-firmware-number row reaches checkCameraUpdate, and the child-system row reaches
        // checkWifiUpdate.
        copySerialText.setOnClickListener(this::copySerialNumber);
        messageFreeSwitch.setOnClickListener(this::togglePushSwitch);
        backButton.setOnClickListener(this::onBackClick);
        modelFirmwareLayout.setOnClickListener(this::onLockFirmwareClick);
        frontPanelLayout.setOnClickListener(this::onFrontPanelClick);
        backPanelLayout.setOnClickListener(this::onBackPanelClick);
        lockFirmwareLayout.setOnClickListener(this::onCameraClick);
        wifiFirmwareLayout.setOnClickListener(this::onWifiClick);
        findViewById(R.id.rl_child_system_firware_number).setOnClickListener(this::onChildSystemClick);
        faceLayout.setOnClickListener(this::onFaceClick);
        screenLayout.setOnClickListener(this::onScreenClick);
        veinLayout.setOnClickListener(this::onVeinClick);
        // Order matters: lockInfo and productInfoList must be loaded before showDeviceInfo reads
        // them, and showDeviceInfo runs before queryVersions so the icons it hides are turned back
        // on by the later check callbacks rather than overwritten by it.
        wifiSn = getIntent().getStringExtra("wifiSn");
        lockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
        productInfoList = MyApplication.getInstance().getProductInfos();
        showDeviceInfo();
        queryVersions();
    }

    /**
     * 查询各模块可升级的固件版本
     */
    private void queryVersions() {
        // Non-admins and unknown locks get no update checks, so every update icon keeps the state
        // showDeviceInfo or the layout gave it.
        if (lockInfo == null || lockInfo.getIsAdmin() != 1) {
            return;
        }
        // Three exclusive paths: function 59 sends one checkOtaUpdate per module (current version
        // as text plus module code), function 111 sends a single batch query answered by
        // showOtaResult, and TYPE_WIFI_LOCK devices send per-module checks for their own module
        // set. A lock matching none of them gets no request.
        if (FunctionTable.hasFunction59(lockInfo.getFunctionSet())) {
            presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getWifiVersion(), 1);
            presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getMcu_version(), 5);
            presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getCamera_version(), 4);
            // Function 86 checks both panels; function 95 is consulted only without 86 and then
            // checks just the front panel.
            if (FunctionTable.hasFunction86(lockInfo.getFunctionSet())) {
                presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getBackPanelVersion(), 7);
                presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getFrontPanelVersion(), 6);
            } else if (FunctionTable.hasFunction95(lockInfo.getFunctionSet())) {
                presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getFrontPanelVersion(), 6);
            }
            if (FunctionTable.hasFunction141(lockInfo.getFunctionSet())) {
                presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getVeinVersion(), 16);
            }
            if (FunctionTable.hasFunction28(lockInfo.getFunctionSet())) {
                presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getFaceVersion(), 3);
            }
        } else if (FunctionTable.hasFunction111(lockInfo.getFunctionSet())) {
            // Only the batch path shows a loading dialog first; showOtaResult and onVersionResult
            // both dismiss it.
            showLoading(getString(R.string.loading));
            presenter.queryOtaResult(wifiSn);
        } else if (MyApplication.getInstance().getDeviceType(wifiSn) == MyApplication.TYPE_WIFI_LOCK){
            presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getWifiVersion(), 1);
            if (FunctionTable.hasFunction20(lockInfo.getFunctionSet())) {
                presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getLockFirmwareVersion(), 2);
            }
            if (FunctionTable.hasFunction102(lockInfo.getFunctionSet())) {
                presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getBackPanelVersion(), 7);
                presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getFrontPanelVersion(), 6);
            }
            // When function 102 and this condition both hold, the front panel is requested twice,
            // and whichever answer arrives last sets frontOtaResult and the icon.
            if (FunctionTable.hasFunction95(lockInfo.getFunctionSet()) || (FunctionSetChecker.getInstance().hasFrontPanel(lockInfo.getFunctionSet()))){
                presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getFrontPanelVersion(), 6);
            }
            if (FunctionTable.hasFunction28(lockInfo.getFunctionSet())) {
                presenter.checkOtaUpdate(wifiSn, "" + lockInfo.getFaceVersion(), 3);
            }
        }
    }

    /**
     * Rows not matched by any branch here keep the visibility the layout file gives them.
     */
    private void showDeviceInfo() {
        if (lockInfo != null) {
            presenter.setDeviceInfo(lockInfo);
            // With several products matching the serial the last one wins; an entry that throws,
            // such as one with a null esn, is skipped by the empty catch and the loop goes on.
            for (ProductInfo productInfo : productInfoList) {
                try {
                    if (productInfo.getEsn().equals(wifiSn)) {
                        deviceModelText.setText(productInfo.getAbbreviation());
                    }
                } catch (Exception e) {
                }
            }
            // Admins see the row arrows, but the four check icons set here start GONE, so those
            // rows answer "already newest" until a check callback makes their icon VISIBLE.
            // Non-admins lose the arrows and get the push-message row instead.
            if (lockInfo.getIsAdmin() == 1) {
                childSystemFirmwareIcon.setVisibility(View.VISIBLE);
                wifiFirmwareIcon.setVisibility(View.VISIBLE);
                lockFirmwareIcon.setVisibility(View.VISIBLE);
                wifiLockIcon.setVisibility(View.VISIBLE);
                veinIcon.setVisibility(View.VISIBLE);
                cameraFirmwareCheckIcon.setVisibility(View.GONE);
                mcuFirmwareCheckIcon.setVisibility(View.GONE);
                wifiFirmwareCheckIcon.setVisibility(View.GONE);
                lockFirmwareCheckIcon.setVisibility(View.GONE);
                messageFreeLayout.setVisibility(View.GONE);
            } else {
                childSystemFirmwareIcon.setVisibility(View.GONE);
                wifiFirmwareIcon.setVisibility(View.GONE);
                lockFirmwareIcon.setVisibility(View.GONE);
                wifiLockIcon.setVisibility(View.GONE);
                messageFreeLayout.setVisibility(View.VISIBLE);
                veinIcon.setVisibility(View.GONE);
                frontPanelHardIcon.setVisibility(View.GONE);
                backPanelHardIcon.setVisibility(View.GONE);
                faceIcon.setVisibility(View.GONE);
                screenIcon.setVisibility(View.GONE);
                voiceIcon.setVisibility(View.GONE);
            }
            // A null or empty serial shows as empty text, and copySerialNumber then copies an
            // empty string.
            serialNumberText.setText(TextUtils.isEmpty(lockInfo.getWifiSN()) ? "" : lockInfo.getWifiSN());
            if (!TextUtils.isEmpty(lockInfo.getLockFirmwareVersion())) {
                lockFirmwareText.setText(lockInfo.getLockFirmwareVersion());
            }
            deviceNameText.setText("" + lockInfo.getLockNickname());
            if (lockInfo.getCamera_version() != null) {
                lockFirmwareNumberText.setText("" + lockInfo.getCamera_version());
            }
            if (lockInfo.getMcu_version() != null) {
                lockWifiFirmwareText.setText("" + lockInfo.getMcu_version());
            }
            if (lockInfo.getWifiVersion() != null) {
                childSystemFirmwareText.setText("" + lockInfo.getWifiVersion());
            }
            // Function 111 devices show the device name in the video serial row; all others show
            // device_sn.
            if(FunctionTable.hasFunction111(lockInfo.getFunctionSet())){
                if (!TextUtils.isEmpty(lockInfo.getDeviceName())) {
                    videoSerialText.setText(lockInfo.getDeviceName());
                }
            }else {
                if (lockInfo.getDevice_sn() != null) {
                    videoSerialText.setText("" + lockInfo.getDevice_sn());
                }
            }
            // Either function 86 or 102 shows both panel rows; otherwise function 95 or the
            // checker's front-panel test shows the front row alone.
            if (FunctionTable.hasFunction86(lockInfo.getFunctionSet()) || FunctionTable.hasFunction102(lockInfo.getFunctionSet())) {
                backPanelLayout.setVisibility(View.VISIBLE);
                frontPanelLayout.setVisibility(View.VISIBLE);
                if (lockInfo.getFrontPanelVersion() != null) {
                    frontPanelText.setText(lockInfo.getFrontPanelVersion());
                }
                if (lockInfo.getBackPanelVersion() != null) {
                    backPanelText.setText(lockInfo.getBackPanelVersion());
                }
            } else if (FunctionTable.hasFunction95(lockInfo.getFunctionSet()) || (FunctionSetChecker.getInstance().hasFrontPanel(lockInfo.getFunctionSet()))) {
                backPanelLayout.setVisibility(View.GONE);
                frontPanelLayout.setVisibility(View.VISIBLE);
                if (lockInfo.getFrontPanelVersion() != null) {
                    frontPanelText.setText(lockInfo.getFrontPanelVersion());
                }
            }
            if (FunctionTable.hasFunction89(lockInfo.getFunctionSet())) {
                voiceLayout.setVisibility(View.VISIBLE);
                voiceVersion = lockInfo.getVoiceVersion();
                voiceVersionText.setText("" + voiceVersion);
            } else {
                voiceLayout.setVisibility(View.GONE);
            }
            // Push value 2 shows the switch selected and any other value shows it unselected;
            // togglePushSwitch and setPushSwitch use the same mapping.
            if (lockInfo.getPushSwitch() == 2) {
                messageFreeSwitch.setSelected(true);
            } else {
                messageFreeSwitch.setSelected(false);
            }
            // With function 141 but an empty vein version, the row keeps whatever visibility the
            // layout defines.
            if (FunctionTable.hasFunction141(lockInfo.getFunctionSet())) {
                if (!TextUtils.isEmpty(lockInfo.getVeinVersion())) {
                    veinLayout.setVisibility(View.VISIBLE);
                    veinVersionText.setText(lockInfo.getVeinVersion());
                }
            } else {
                veinLayout.setVisibility(View.GONE);
            }
            if (FunctionTable.hasFunction28(lockInfo.getFunctionSet())) {
                faceLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(lockInfo.getFaceVersion())) {
                    faceVersionText.setText(lockInfo.getFaceVersion());
                }
            } else {
                faceLayout.setVisibility(View.GONE);
            }
            if (FunctionTable.hasFunction96(lockInfo.getFunctionSet())) {
                screenLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(lockInfo.getScreen_version())) {
                    screenVersionText.setText(lockInfo.getScreen_version());
                }
            } else {
                screenLayout.setVisibility(View.GONE);
            }
            // For TYPE_WIFI_LOCK devices the camera and mcu rows are hidden, so checkCameraUpdate
            // and checkMcuUpdate, which test only functions 59 and 111, cannot be reached from
            // them.
            if (MyApplication.getInstance().getDeviceType(wifiSn) == MyApplication.TYPE_WIFI_LOCK){
                videoSnLayout.setVisibility(View.GONE);
                lockFirmwareLayout.setVisibility(View.GONE);
                wifiFirmwareLayout.setVisibility(View.GONE);
            }
            // This only turns the lock-firmware row on; nothing in this method hides it.
            if (FunctionTable.hasFunction20(lockInfo.getFunctionSet())) {
                modelFirmwareLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Copies the displayed serial text rather than wifiSn, so it matches whatever showDeviceInfo
     * wrote.
     */
    private void copySerialNumber(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", serialNumberText.getText());
        cm.setPrimaryClip(mClipData);
        ToastUtils.showLong(getString(R.string.philips_iot_video_serial_copy));
    }

    /**
     * Requests the opposite of the current state: selected (2) sends 1, unselected sends 2. The
     * switch itself only changes when setPushSwitch receives the presenter's answer.
     */
    private void togglePushSwitch(View view) {
        showLoading(getString(R.string.is_setting));
        if (messageFreeSwitch.isSelected()) {
            presenter.bindDeviceToServer(1, wifiSn);
        } else {
            presenter.bindDeviceToServer(2, wifiSn);
        }
    }

    /**
     * Unlike the other module handlers, this one checks battery and power save before the update
     * icon, so a lock at 15 with no vein update still gets the low-battery dialog.
     */
    private void onVeinClick(View view) {
        if (lockInfo.getIsAdmin() != 1) {
            return;
        }
        // 20 and below counts as low: a power of 20 stops here, while 21 goes on.
        if (lockInfo.getPower() <= 20) {
            showLowBatteryDialog();
            return;
        }
        if (lockInfo.getPowerSave() == 1) {
            showPowerSaveDialog();
            return;
        }
        if (veinUpdateIcon.getVisibility() == View.GONE) {
            showAlreadyNewest();
            return;
        }
        // On the per-module path, a null result means no check answer has arrived and the tap is
        // ignored. A result without data shows its message, or a text looked up from its code when
        // the message is empty.
        if (FunctionTable.hasFunction59(lockInfo.getFunctionSet()) || MyApplication.getInstance().getDeviceType(wifiSn) == MyApplication.TYPE_WIFI_LOCK) {
            if (veinOtaResult == null) {
                return;
            }
            if (veinOtaResult.getData() == null) {
                if (TextUtils.isEmpty(veinOtaResult.getMsg())) {
                    ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, veinOtaResult.getCode()));
                } else {
                    ToastUtils.showShort(veinOtaResult.getMsg());
                }
            } else {
                showUpdateConfirm(veinOtaResult.getData(), lockInfo.getVeinVersion(), getString(R.string.philips_finger_vein_model_version), wifiSn);
            }
        } else if (FunctionTable.hasFunction111(lockInfo.getFunctionSet())) {
            // On the batch path, module code 16 is looked up in otaBatchResult.
            handleModuleUpdate(16, lockInfo.getVeinVersion(), getString(R.string.philips_finger_vein_model_version));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Uses only the code-2 result, with no function-set branch; queryVersions requests code 2 only
     * on the TYPE_WIFI_LOCK path with function 20.
     */
    private void onLockFirmwareClick(View view) {
        if (lockInfo.getIsAdmin() != 1) {
            return;
        }
        if (lockFirmwareCheckIcon.getVisibility() == View.GONE) {
            showAlreadyNewest();
            return;
        }
        if (lockInfo.getPower() <= 20) {
            showLowBatteryDialog();
            return;
        }
        if (lockInfo.getPowerSave() == 1) {
            showPowerSaveDialog();
            return;
        }
        if (lockOtaResult == null) {
            return;
        }
        if (lockOtaResult.getData() == null) {
            if (TextUtils.isEmpty(lockOtaResult.getMsg())) {
                ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, lockOtaResult.getCode()));
            } else {
                ToastUtils.showShort(lockOtaResult.getMsg());
            }
        } else {
            showUpdateConfirm(lockOtaResult.getData(), lockInfo.getLockFirmwareVersion(),
                    getString(R.string.philips_finger_vein_lock_version), wifiSn);
        }
    }

    // 前面板
    private void onFrontPanelClick(View view) {
        checkFrontPanelUpdate();
    }

    //后面板
    private void onBackPanelClick(View view) {
        checkBackPanelUpdate();
    }

    private void onCameraClick(View view) {
        checkCameraUpdate();
    }

    private void onWifiClick(View view) {
        checkMcuUpdate();
    }

    // 门锁wifi
    private void onChildSystemClick(View view) {
        checkWifiUpdate();
    }

    private void onFaceClick(View view) {
        checkFaceUpdate();
    }

    public final void onScreenClick(View view) {
        checkScreenUpdate();
    }

    /**
     * Gate order shared by most module handlers: admin only, then icon GONE means already newest,
     * then power at or below 20, then power save 1, and finally either the stored per-module
     * result or the batch lookup.
     */
    public final void checkMcuUpdate() {
        if (lockInfo.getIsAdmin() != 1) {
            return;
        }
        if (mcuFirmwareCheckIcon.getVisibility() == View.GONE) {
            showAlreadyNewest();
            return;
        }
        if (lockInfo.getPower() <= 20) {
            showLowBatteryDialog();
            return;
        }
        if (lockInfo.getPowerSave() == 1) {
            showPowerSaveDialog();
            return;
        }
        // Only function 59 uses the stored result here. TYPE_WIFI_LOCK is not tested, and
        // showDeviceInfo hides this row for those devices.
        if (FunctionTable.hasFunction59(lockInfo.getFunctionSet())) {
            if (mcuOtaResult == null) {
                return;
            }
            if (mcuOtaResult.getData() == null) {
                if (TextUtils.isEmpty(mcuOtaResult.getMsg())) {
                    ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, mcuOtaResult.getCode()));
                } else {
                    ToastUtils.showShort(mcuOtaResult.getMsg());
                }
            } else {
                showUpdateConfirm(mcuOtaResult.getData(), lockInfo.getMcu_version(), getString(R.string.philips_finger_vein_controller_version), wifiSn);
            }
        } else if(FunctionTable.hasFunction111(lockInfo.getFunctionSet())) {
            handleModuleUpdate(5, lockInfo.getMcu_version(), getString(R.string.philips_finger_vein_controller_version));
        }
    }

    /**
     * Same gate order as checkMcuUpdate; function 59 uses cameraOtaResult, and function 111 looks
     * up module code 4.
     */
    public final void checkCameraUpdate() {
        if (lockInfo.getIsAdmin() != 1) {
            return;
        }
        if (cameraFirmwareCheckIcon.getVisibility() == View.GONE) {
            showAlreadyNewest();
            return;
        }
        if (lockInfo.getPower() <= 20) {
            showLowBatteryDialog();
            return;
        }
        if (lockInfo.getPowerSave() == 1) {
            showPowerSaveDialog();
            return;
        }
        if (FunctionTable.hasFunction59(lockInfo.getFunctionSet())) {
            if (cameraOtaResult == null) {
                return;
            }
            if (cameraOtaResult.getData() == null) {
                if (TextUtils.isEmpty(cameraOtaResult.getMsg())) {
                    ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, cameraOtaResult.getCode()));
                } else {
                    ToastUtils.showShort(cameraOtaResult.getMsg());
                }
            } else {
                showUpdateConfirm(cameraOtaResult.getData(), lockInfo.getCamera_version(), getString(R.string.philips_finger_vein_video_version), wifiSn);
            }
        } else if (FunctionTable.hasFunction111(lockInfo.getFunctionSet())) {
            handleModuleUpdate(4, lockInfo.getCamera_version(), getString(R.string.philips_finger_vein_video_version));
        }
    }

    /**
     * Unlike the mcu and camera handlers, TYPE_WIFI_LOCK devices also take the per-module path
     * here, matching the code-1 check that queryVersions sends for them.
     */
    public final void checkWifiUpdate() {
        if (lockInfo.getIsAdmin() != 1) {
            return;
        }
        if (wifiFirmwareCheckIcon.getVisibility() == View.GONE) {
            showAlreadyNewest();
            return;
        }
        if (lockInfo.getPower() <= 20) {
            showLowBatteryDialog();
            return;
        }
        if (lockInfo.getPowerSave() == 1) {
            showPowerSaveDialog();
            return;
        }
        if (FunctionTable.hasFunction59(lockInfo.getFunctionSet()) || MyApplication.getInstance().getDeviceType(wifiSn) == MyApplication.TYPE_WIFI_LOCK) {
            if (wifiOtaResult == null) {
                return;
            }
            if (wifiOtaResult.getData() == null) {
                if (TextUtils.isEmpty(wifiOtaResult.getMsg())) {
                    ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, wifiOtaResult.getCode()));
                } else {
                    ToastUtils.showShort(wifiOtaResult.getMsg());
                }
            } else {
                showUpdateConfirm(wifiOtaResult.getData(), lockInfo.getWifiVersion(), getString(R.string.philips_finger_vein_wifi_version), wifiSn);
            }
        } else if (FunctionTable.hasFunction111(lockInfo.getFunctionSet())) {
            handleModuleUpdate(1, lockInfo.getWifiVersion(), getString(R.string.philips_finger_vein_wifi_version));
        }
    }

    /**
     * Both function 59 and TYPE_WIFI_LOCK devices reach the stored faceOtaResult, since
     * queryVersions requests code 3 on both paths when function 28 is set.
     */
    public final void checkFaceUpdate() {
        if (lockInfo.getIsAdmin() != 1) {
            return;
        }
        if (faceUpdateIcon.getVisibility() == View.GONE) {
            showAlreadyNewest();
            return;
        }
        if (lockInfo.getPower() <= 20) {
            showLowBatteryDialog();
            return;
        }
        if (lockInfo.getPowerSave() == 1) {
            showPowerSaveDialog();
            return;
        }
        if (FunctionTable.hasFunction59(lockInfo.getFunctionSet()) || MyApplication.getInstance().getDeviceType(wifiSn) == MyApplication.TYPE_WIFI_LOCK) {
            if (faceOtaResult == null) {
                return;
            }
            if (faceOtaResult.getData() == null) {
                if (TextUtils.isEmpty(faceOtaResult.getMsg())) {
                    ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, faceOtaResult.getCode()));
                } else {
                    ToastUtils.showShort(faceOtaResult.getMsg());
                }
            } else {
                showUpdateConfirm(faceOtaResult.getData(), lockInfo.getFaceVersion(), getString(R.string.philips_finger_vein_face_version), wifiSn);
            }
        } else if (FunctionTable.hasFunction111(lockInfo.getFunctionSet())) {
            handleModuleUpdate(3, lockInfo.getFaceVersion(), getString(R.string.philips_finger_vein_face_version));
        }
    }

    /**
     * There is no icon gate and no per-module path: the screen row acts only for function-111
     * devices without function 59, through the batch lookup with code 9. handleModuleUpdate shows
     * "already newest" when no entry carries code 9.
     */
    public final void checkScreenUpdate() {
        if (lockInfo.getIsAdmin() != 1) {
            return;
        }
        if (lockInfo.getPower() <= 20) {
            showLowBatteryDialog();
            return;
        }
        if (lockInfo.getPowerSave() == 1) {
            showPowerSaveDialog();
            return;
        }
        if (!FunctionTable.hasFunction59(lockInfo.getFunctionSet()) && FunctionTable.hasFunction111(lockInfo.getFunctionSet())) {
            handleModuleUpdate(9, lockInfo.getScreen_version(), getString(R.string.philips_finger_vein_screen_version));
        }
    }

    /**
     * backOtaResult is filled by the code-7 checks that queryVersions sends under function 59 with
     * 86, or for TYPE_WIFI_LOCK with 102.
     */
    public final void checkBackPanelUpdate() {
        if (lockInfo.getIsAdmin() != 1) {
            return;
        }
        if (backPanelUpdateIcon.getVisibility() == View.GONE) {
            showAlreadyNewest();
            return;
        }
        if (lockInfo.getPower() <= 20) {
            showLowBatteryDialog();
            return;
        }
        if (lockInfo.getPowerSave() == 1) {
            showPowerSaveDialog();
            return;
        }
        if (FunctionTable.hasFunction59(lockInfo.getFunctionSet()) || MyApplication.getInstance().getDeviceType(wifiSn) == MyApplication.TYPE_WIFI_LOCK) {
            if (backOtaResult == null) {
                return;
            }
            if (backOtaResult.getData() == null) {
                if (TextUtils.isEmpty(backOtaResult.getMsg())) {
                    ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, backOtaResult.getCode()));
                } else {
                    ToastUtils.showShort(backOtaResult.getMsg());
                }
            } else {
                showUpdateConfirm(backOtaResult.getData(), lockInfo.getBackPanelVersion(), getString(R.string.philips_finger_vein_after_version), wifiSn);
            }
        } else if (FunctionTable.hasFunction111(lockInfo.getFunctionSet())) {
            handleModuleUpdate(7, lockInfo.getBackPanelVersion(), getString(R.string.philips_finger_vein_after_version));
        }
    }

    /**
     * frontOtaResult can come from any of the code-6 checks in queryVersions; the last answer to
     * arrive is the one used here.
     */
    public final void checkFrontPanelUpdate() {
        if (lockInfo.getIsAdmin() != 1) {
            return;
        }
        if (frontPanelUpdateIcon.getVisibility() == View.GONE) {
            showAlreadyNewest();
            return;
        }
        if (lockInfo.getPower() <= 20) {
            showLowBatteryDialog();
            return;
        }
        if (lockInfo.getPowerSave() == 1) {
            showPowerSaveDialog();
            return;
        }
        if (FunctionTable.hasFunction59(lockInfo.getFunctionSet()) || MyApplication.getInstance().getDeviceType(wifiSn) == MyApplication.TYPE_WIFI_LOCK) {
            if (frontOtaResult == null) {
                return;
            }
            if (frontOtaResult.getData() == null) {
                if (TextUtils.isEmpty(frontOtaResult.getMsg())) {
                    ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, frontOtaResult.getCode()));
                } else {
                    ToastUtils.showShort(frontOtaResult.getMsg());
                }
            } else {
                showUpdateConfirm(frontOtaResult.getData(), lockInfo.getFrontPanelVersion(), getString(R.string.philips_finger_vein_front_version), wifiSn);
            }
        } else if (FunctionTable.hasFunction111(lockInfo.getFunctionSet())) {
            handleModuleUpdate(6, lockInfo.getFrontPanelVersion(), getString(R.string.philips_finger_vein_front_version));
        }
    }

    /**
     * Tried in order: non-empty batch data, then a stored otaErrorResult, then otaThrowable, then
     * "already newest". The loop has no break, so the last matching entry wins: with entries coded
     * 1, 16, 16 and moduleCode 16, the third is offered. With batch data present but no match, for
     * example code 9 against entries 1 and 16, the result is "already newest" even if an error was
     * stored.
     */
    public final void handleModuleUpdate(int moduleCode, String version, String message) {
        if (otaBatchResult != null && otaBatchResult.getData() != null && otaBatchResult.getData().size() > 0) {
            PhilipsIOTLockOtaResultBean.LockOtaInfoBean lockOtaInfoBean = null;
            for (PhilipsIOTLockOtaResultBean.LockOtaInfoBean bean : otaBatchResult.getData()) {
                if (bean.getModuleCode() == moduleCode) {
                    lockOtaInfoBean = bean;
                }
            }
            if (lockOtaInfoBean != null) {
                showOtaBatchConfirm(lockOtaInfoBean, version, message, wifiSn);
            } else {
                showAlreadyNewest();
            }
        } else if (otaErrorResult != null) {
            ToastUtils.showShort(TextUtils.isEmpty(otaErrorResult.getMsg()) ? ErrorMessageUtil.getErrorMessage(this, otaErrorResult.getCode()) : otaErrorResult.getMsg());
        } else if (otaThrowable != null) {
            ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, otaThrowable));
        } else {
            showAlreadyNewest();
        }
    }

    /**
     * Releases the device when the user leaves the screen via home, recents or screen off.
     * Screen-on and user-present are in the filter, but their branches do nothing.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {


        public final String reasonKey = "reason";
        public final String recentAppsKey = "recentapps";
        public final String homeKey = "homekey";

        public ScreenStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A close-dialogs broadcast without a reason extra, or with any other reason, is
            // ignored.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    if (reason.equals(homeKey)) {
                        presenter.releaseDevice();
                    } else if (reason.equals(recentAppsKey)) {
                        presenter.releaseDevice();
                    }
                }

            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                presenter.releaseDevice();
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            }

        }
    }


    /**
     * Runs on every onResume; the same receiver instance is passed to ReceiverRegistrar each time.
     */
    private void registerScreenReceiver() {
        if (screenReceiver == null) {
            screenReceiver = new ScreenStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ReceiverRegistrar.register(this, screenReceiver, filter);
    }

    /**
     * Called only from onDestroy, and only when a receiver was ever created.
     */
    private void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    /**
     * Second confirmation on the per-module path: confirm shows a waiting dialog and asks the
     * presenter to upload the update file, while cancel leaves everything as it was.
     */
    public void showOtaConfirm(CheckOTAResult.UpdateFileInfo updateFileInfo, String wifiSN) {
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(this, getString(R.string.philips_videolock_deviceinfo_update_ota), "#333333", getString(R.string.philips_cancel), getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                showLoading(getString(R.string.wifi_video_lock_waiting));
                presenter.uploadFile(updateFileInfo, wifiSN);
            }
        });
    }

    /**
     * Second confirmation on the batch path: confirm shows a waiting dialog and asks the presenter
     * to upgrade the chosen module entry.
     */
    public void startBatchOta(PhilipsIOTLockOtaResultBean.LockOtaInfoBean lockOtaInfoBean, String wifiSN) {
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(this, getString(R.string.philips_videolock_deviceinfo_update_ota), "#333333", getString(R.string.philips_cancel), getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                showLoading(getString(R.string.wifi_video_lock_waiting));
                presenter.upgradeModule(lockOtaInfoBean, wifiSN);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        registerScreenReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterScreenReceiver();
    }

    /**
     * The activity finishes first and then releases the device, unless onProgressChanged has
     * already set otaStarted. In that case the device is left for the background task.
     */
    @Override
    public void finish() {
        super.finish();
        if (!otaStarted) {
            presenter.releaseDevice();
        }
    }

    @Override
    public OtaUpgradePresenter<OtaUpgradeView> createPresenter() {
        return new OtaUpgradePresenter<>();
    }

    /**
     * Shows the error text looked up from the throwable and closes any loading dialog.
     */
    @Override
    public void onTimeoutError(Throwable error) {
        dismissLoading();
        ToastUtils.showLong(ErrorMessageUtil.getErrorMessage(this, error));
    }

    @Override
    public void showCheckResult(CheckOTAResult checkResult, int moduleCode) {
        dismissLoading();
        switch (moduleCode) {
            case 1:
                wifiFirmwareCheckIcon.setVisibility(View.VISIBLE);
                wifiOtaResult = checkResult;
                break;
            case 6:
                frontPanelUpdateIcon.setVisibility(View.VISIBLE);
                frontOtaResult = checkResult;
                break;
            case 7:
                backPanelUpdateIcon.setVisibility(View.VISIBLE);
                backOtaResult = checkResult;
                break;
            case 5:
                mcuFirmwareCheckIcon.setVisibility(View.VISIBLE);
                mcuOtaResult = checkResult;
                break;
            case 4:
                cameraFirmwareCheckIcon.setVisibility(View.VISIBLE);
                cameraOtaResult = checkResult;
                break;
            case 2:
                lockFirmwareCheckIcon.setVisibility(View.VISIBLE);
                lockOtaResult = checkResult;
                break;
            case 3:
                faceUpdateIcon.setVisibility(View.VISIBLE);
                faceOtaResult = checkResult;
                break;
            case 16:
                veinUpdateIcon.setVisibility(View.VISIBLE);
                veinOtaResult = checkResult;
                break;
        }
    }

    @Override
    public void showUpgradeCheck(CheckOTAResult checkResult, int moduleCode) {
        dismissLoading();
        switch (moduleCode) {
            case 1:
                wifiFirmwareCheckIcon.setVisibility(View.GONE);
                wifiOtaResult = checkResult;
                break;
            case 6:
                frontPanelUpdateIcon.setVisibility(View.GONE);
                frontOtaResult = checkResult;
                break;
            case 7:
                backPanelUpdateIcon.setVisibility(View.GONE);
                backOtaResult = checkResult;
                break;
            case 5:
                mcuFirmwareCheckIcon.setVisibility(View.GONE);
                mcuOtaResult = checkResult;
                break;
            case 4:
                cameraFirmwareCheckIcon.setVisibility(View.GONE);
                cameraOtaResult = checkResult;
                break;
            case 2:
                lockFirmwareCheckIcon.setVisibility(View.GONE);
                lockOtaResult = checkResult;
                break;
            case 3:
                faceUpdateIcon.setVisibility(View.GONE);
                faceOtaResult = checkResult;
                break;
            case 16:
                veinUpdateIcon.setVisibility(View.GONE);
                veinOtaResult = checkResult;
                break;
        }
    }

    /**
     * Shows the result message as a short toast after closing the loading dialog.
     */
    public final void showUpdateFailure(BaseResult baseResult) {
        dismissLoading();
        ToastUtils.showShort(baseResult.getMsg());
        dismissLoading();
    }

    @Override
    public void onStatusResult(BaseResult baseResult) {
        // runOnUiThread moves the toast and dialog dismissal onto the main thread, whichever
        // thread the presenter calls back on.
        runOnUiThread(() -> showUpdateFailure(baseResult));
    }

    /**
     * Shows a toast only when the result exists and carries a non-empty message.
     */
    @Override
    public void onReportResult(BaseResult baseResult) {
        dismissLoading();
        if (baseResult != null) {
            if (!TextUtils.isEmpty(baseResult.getMsg())) {
                ToastUtils.showShort(baseResult.getMsg());
            }
        }
    }

    @Override
    public void showDownloadProgress(int progress) {
        // The progress value is not used; the loading dialog is closed unless the activity is
        // finishing.
        if (!isFinishing()) {
            dismissLoading();
        }
    }

    @Override
    public void onDownloadError(Throwable error) {
        // Kept for handleModuleUpdate, which reports it on the next batch-path tap; no toast is
        // shown here.
        dismissLoading();
        otaThrowable = error;
    }

    @Override
    public void onCheckError(Throwable error) {
        // Shows a generic failed-check toast; no per-module state changes, so affected rows still
        // answer "already newest".
        ToastUtils.showLong(getString(R.string.check_update_failed));
        dismissLoading();
    }

    @Override
    public void onProgressChanged(int result) {
        // The result value is not used. For function 59, otaStarted is set before a plain thread
        // calls connectAndSendDeviceInfo off the main thread, so a later finish() skips
        // releaseDevice. Other devices only close the loading dialog.
        if (FunctionTable.hasFunction59(lockInfo.getFunctionSet())) {
            otaStarted = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    presenter.connectAndSendDeviceInfo();
                }
            }).start();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onUpgradeStart() {
        dismissLoading();
        // Closes the loading dialog and shows the notice_lock_update_uploadFailed text as a long
        // toast.
        ToastUtils.showLong(getString(R.string.notice_lock_update_uploadFailed));
    }

    @Override
    public void onUpgradeError(Throwable error) {
        dismissLoading();
        ToastUtils.showShort(ErrorMessageUtil.getErrorMessage(this, error));
    }

    @Override
    public void onVersionResult(BaseResult baseResult) {
        dismissLoading();
        if (baseResult != null) {
            // A "500" code is dropped. Any other code replaces otaErrorResult, and a null result
            // leaves the earlier value in place.
            if (!TextUtils.equals(baseResult.getCode(), "500")) {
                otaErrorResult = baseResult;
            }
        }
    }

    @Override
    public void onUpgradeResult(BaseResult baseResult) {
        dismissLoading();
        // Falls back to the code's message when the result carries no message text.
        ToastUtils.showShort(TextUtils.isEmpty(baseResult.getMsg()) ? ErrorMessageUtil.getErrorMessage(this, baseResult.getCode()) : baseResult.getMsg());
    }


    @Override
    public void showOtaResult(PhilipsIOTLockOtaResultBean otaResult) {
        dismissLoading();
        // A null or empty result returns after dismissing loading and leaves any earlier
        // otaBatchResult in place.
        if (otaResult != null) {
            if (otaResult.getData() != null && otaResult.getData().size() > 0) {
                otaBatchResult = otaResult;
            } else {
                return;
            }
        } else {
            return;
        }

        for (PhilipsIOTLockOtaResultBean.LockOtaInfoBean lockOtaInfoBean : otaResult.getData()) {
            // Only icons are turned on here; handleModuleUpdate reads the stored batch later. Code
            // 2 has no case, so the lock-firmware icon never changes from this path.
            switch (lockOtaInfoBean.getModuleCode()) {
                case 1:
                    wifiFirmwareCheckIcon.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    frontPanelUpdateIcon.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    backPanelUpdateIcon.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mcuFirmwareCheckIcon.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    cameraFirmwareCheckIcon.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    faceUpdateIcon.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    veinUpdateIcon.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    screenUpdateIcon.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void setPushSwitch(int progress) {
        dismissLoading();
        // The value is written into the cached record and saved through the DAO before the switch
        // is redrawn, so later screens read the new setting.
        if (lockInfo != null) {
            lockInfo.setPushSwitch(progress);
            MyApplication.getInstance().getDaoSession().getWifiLockInfoDao().save(lockInfo);
        }
        if (progress == 2) {
            messageFreeSwitch.setSelected(true);
        } else {
            messageFreeSwitch.setSelected(false);
        }
    }

    @Override
    public void setUpgrading(boolean isUpgrading) {
        // Nothing is posted when the activity is finishing. Otherwise handler.post runs the dialog
        // dismissal, plus a failure toast when isUpgrading is false.
        if (!isFinishing()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isUpgrading) {
                        ToastUtils.showShort(getString(R.string.ota_fail));
                    }
                    dismissLoading();
                }
            });
        }
    }

    /**
     * resId is an already resolved format string, not a resource id: its first placeholder
     * receives the current module version and the second the entry's otaVersion. Confirm leads to
     * startBatchOta.
     */
    public final void showOtaBatchConfirm(PhilipsIOTLockOtaResultBean.LockOtaInfoBean lockOtaInfoBean, String moduleVersion, String resId, String wifiSN) {
        String content = String.format(resId, moduleVersion, lockOtaInfoBean.getOtaVersion());
        alertDialogUtil.showTitleTwoButtonDialog(this, getString(R.string.philips_tisp), content, getString(R.string.philips_cancel), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                startBatchOta(lockOtaInfoBean, wifiSN);
            }
        });
    }

    public final void showUpdateConfirm(CheckOTAResult.UpdateFileInfo updateFileInfo, String moduleVersion, String resId, String wifiSN) {
        // Same formatting as the batch dialog, using the update file's version as the target.
        // Confirm opens showOtaConfirm for the upload step.
        String content = String.format(resId, moduleVersion, updateFileInfo.getFileVersion());
        alertDialogUtil.showTitleTwoButtonDialog(this, getString(R.string.philips_tisp), content, getString(R.string.philips_cancel), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                showOtaConfirm(updateFileInfo, wifiSN);
            }
        });
    }

    /**
     * Informational only: both buttons just close the dialog, and the upgrade stays blocked until
     * the power reading is above 20.
     */
    public final void showLowBatteryDialog() {
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(this, getString(R.string.philips_deviceinfo_update_ota_battery_low), "#333333", getString(R.string.philips_cancel), getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * Shown when power save equals 1; its single button only closes the dialog.
     */
    public void showPowerSaveDialog() {
        alertDialogUtil.showSingleButtonDialog(this, getString(R.string.philips_closed_video_mode_title), getString(R.string.philips_closed_video_mode_content), getString(R.string.philips_confirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * Shown when a module's icon is GONE or the batch lookup finds nothing to offer; its button
     * only closes the dialog.
     */
    public final void showAlreadyNewest() {
        String content = "" + getString(R.string.already_newest_version);
        alertDialogUtil.showSingleButtonDialog(this, getString(R.string.philips_tisp), content, getString(R.string.affirm), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
    }
}
