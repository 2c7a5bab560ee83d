/*
 * Runs a live-video screen for the lock whose serial arrives as the wifiSn extra: bindView
 * connects the view model's P2P client, attaches its player to the video view and registers
 * observers. Most click handlers only post values to view-model LiveData, and the observers in
 * observeStatusData and observeOtherData then act on the player, the talk client or the layout.
 * Recording state is held in recordFilePath, recordSeconds and the recordTimer subscription;
 * onRecordingChanged and startRecordTimer set it, and stopRecordingTimer or cancelRecordTimer end
 * it. onStop pauses or stops playback and schedules autoCloseTimer, onResume cancels that timer
 * and restarts playback, and onDestroy tears the client down.
 */
package com.philips.easykey.lock.activity.device.videolock;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.philips.easykey.lock.MyApplication;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.bean.VoiceSelectItem;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.iotLockViewModel.PhilipsIotLockLiveVideoViewModel;
import com.philips.easykey.lock.publiclibrary.bean.WifiLockInfo;
import com.philips.easykey.lock.utils.AlertDialogUtil;
import com.philips.easykey.lock.utils.PermissionHelper;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.DataBindingConfig;
import unnamed.DelayedTask;
import unnamed.IoScheduler;
import unnamed.MainThreadScheduler;
import unnamed.MediaUtils;
import unnamed.NetworkUtil;
import unnamed.PlayerOptions;
import unnamed.RotateTransformation;
import io.reactivex.Observable;
import unnamed.SpUtils;
import unnamed.StatusBarHelper;
import unnamed.StringUtil;
import unnamed.Stoppable;
import unnamed.VideoDataBindingBase;
import unnamed.VideoFileUtils;
import unnamed.VoiceSelectDialog;
import io.reactivex.functions.Consumer;

public class PhilipsIotLockLiveVideoActivity extends AbsBaseActivity<PhilipsIotLockLiveVideoViewModel> {

    /**
     * Main-thread handler of this screen; declared first because the timers below use it while
     * the fields are set up.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    /**
     * Hides the capture overlay by posting false to isConnected. takeScreenshot and
     * onRecordingChanged post true, remove any pending run of this task and post it again 1500 ms
     * later, so each new capture restarts the 1.5 second window.
     */
    public Runnable hideMaskTask = new Runnable() {
        public void run() {
            viewModel.isConnected.postValue(false);
        }
    };

    public String previewImageUrl;
    /**
     * From the wifi_video_lock_calling extra (default 0). A value of 1 shows the vertical calling
     * layout, starts muted and auto-finishes after 30 s. A value of 0 starts live video at once.
     * Any other value does neither.
     */
    public int callingMode;
    public String wifiSn;

    /**
     * Created lazily by whichever handler first needs a permission check, then shared by all of
     * them.
     */
    public PermissionHelper helper;
    public WifiLockInfo wifiLockInfo;

    /**
     * Seconds counted by recordTimer for the current recording, reset to 0 on each start;
     * discardShortRecord deletes recordings below 3.
     */
    public int recordSeconds;
    public Disposable recordTimer;
    public String recordFilePath;
    /**
     * Set in onStop from the client's playing state; onResume reads it to decide whether a stream
     * that has a URL is prepared again.
     */
    public boolean wasPlaying;
    /**
     * Starts true so the first onResume does no reconnect; onStop sets it false and nothing in
     * this class sets it back, so every later onResume shows loading and restarts playback.
     */
    public boolean foregroundFlag = true;

    public VideoDataBindingBase binding;
    /**
     * The last tip shown as a dialog; showErrorDialog drops any later tip whose level is lower
     * than this one's.
     */
    public PhilipsIotLockLiveVideoViewModel.TipInfo pendingError;

    @Override
    public void bindView(ViewDataBinding dataBinding, Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.binding = (VideoDataBindingBase) dataBinding;
        viewModel.setContext(this);
        PhilipsIotLockLiveVideoActivity.this.viewModel.stopAudio(this);
        previewImageUrl = getIntent().getStringExtra("video_preview_img_url");
        wifiSn = getIntent().getStringExtra("wifiSn");
        callingMode = getIntent().getIntExtra("wifi_video_lock_calling", 0);

        this.wifiLockInfo = MyApplication.getInstance().getWifiLockInfoBySn(wifiSn);
        viewModel.connectP2p(wifiSn);
        PlayerOptions options = PlayerOptions.create(false);
        viewModel.getP2pClient().setOptions(options);
        bindClickListeners();
        setupPlayer();
        observeStatusData();
        observeOtherData();
        viewModel.subscribeMqtt();
        setupViews();
    }

    /**
     * Back and close both go through exitOrSaveRecording, which can ask about an open recording;
     * the finish button closes without asking.
     */
    public final void bindClickListeners() {
        //返回按钮 android 物理返回键与手机屏幕左上角箭头返回键
        binding.ivBack.setOnClickListener(this::onBackButtonClicked);
        binding.ivDisconnect.setOnClickListener(this::onDisconnectClicked);
        binding.ivFinish.setOnClickListener(this::onFinishClicked);
//关闭
        binding.ivClose.setOnClickListener(this::onCloseClicked);
//静音按钮
        binding.ivMute.setOnClickListener(this::onMuteClicked);
//相册
        binding.ivAlbum.setOnClickListener(this::onAlbumClicked);
//截屏
        binding.ivScreenshot.setOnClickListener(this::onScreenshotClicked);
//对讲
        binding.ivTalkback.setOnClickListener(this::onTalkbackClicked);
        binding.ivPlayToggle.setOnClickListener(this::onPlayToggleClicked);
        //变声按钮
        updateVoiceSelection(wifiLockInfo);
        binding.ivVoice.setOnClickListener(this::onVoiceButtonClicked);
        //录屏按钮
        binding.ivRecord.setOnClickListener(this::onRecordClicked);
    }


    /**
     * The avatar from the headPath preference is loaded with memory and disk caching off, so a new
     * file at the same path is shown.
     */
    public final void setupViews() {
        binding.talkAnimView.stopAnim();
        String headPath = (String) SpUtils.get("headPath", "");
        if (!TextUtils.isEmpty(headPath)) {
            Glide.with(this)
                    .load(headPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivHead);
        }
        StatusBarHelper.setStatusBarColor2(this, R.color.app_main_status_bar3);
        showPreviewImage(binding.ivPreview, previewImageUrl);
        // Mode 1 keeps the calling layout in its vertical form until disconnectVideo starts the
        // stream. Mode 0 shows the connecting text, hides the calling hint and starts live video
        // at once.
        if (callingMode == 1) {
            binding.videoLayout.setVisibility(View.GONE);
            binding.callingLayout.setVisibility(View.VISIBLE);
            binding.setVerticalLayout(true);
        }

        if (callingMode == 0) {
            binding.videoLayout.setVisibility(View.GONE);
            binding.callingLayout.setVisibility(View.VISIBLE);
            binding.tvCallingStatus.setText(getString(R.string.wifi_video_lock_p2p_connect));
            binding.callingHintView.setVisibility(View.GONE);
            viewModel.startLiveVideo();
        }
    }


    /**
     * Maps the stored voice type to a selection item; "MALE" and "WOMAN" get their own items, and
     * any other value, including null, gets the default voice-changer item.
     */
    public void updateVoiceSelection(WifiLockInfo wifiLockInfo) {
        String type = wifiLockInfo.getVoiceType();
        if (TextUtils.equals(type, "MALE")) {
            viewModel.selectedVoice.setValue(VoiceSelectItem.man(getString(R.string.male_sound), R.mipmap.voice_unc, true));
        } else if (TextUtils.equals(type, "WOMAN")) {
            viewModel.selectedVoice.setValue(VoiceSelectItem.woman(getString(R.string.female_sound), R.mipmap.voice_gir, true));
        } else {
            viewModel.selectedVoice.setValue(VoiceSelectItem.none(getString(R.string.wifi_video_lock_change_of_voice), R.mipmap.philips_video_icon_change_voice, true));
        }
    }

    public final void onBackButtonClicked(View view) {
        exitOrSaveRecording();
    }

    public final void onDisconnectClicked(View view) {
        disconnectVideo();
    }

    public final void onFinishClicked(View view) {
        finish();
    }

    public final void onCloseClicked(View view) {
        exitOrSaveRecording();
    }

    /**
     * Flips the button's selected state and posts it to photoState; onMuteChanged then mutes or
     * unmutes the player and shows a toast.
     */
    public final void onMuteClicked(View view) {
        binding.ivMute.setSelected(!binding.ivMute.isSelected());
        viewModel.photoState.postValue(binding.ivMute.isSelected());
    }

    /**
     * Before opening the album, a recording in progress (the player reports buffering) is stopped.
     */
    public final void onAlbumClicked(View view) {
        if (helper == null) {
            helper = new PermissionHelper(this);
        }

        // The file is deleted if the counter shows under 3 seconds or the file measures 3 seconds
        // or less. isTalkPending then gets null, so onRecordingChanged returns early instead of
        // running its stop branch.
        if (viewModel.getP2pClient().getPlayer().isBuffering()) {
            stopRecordingTimer();
            discardShortRecord(recordFilePath);
            int duration = MediaUtils.getDurationSeconds(recordFilePath);
            if (duration <= 3) {
                MediaUtils.deleteFile(recordFilePath);
                ToastUtils.showLong(getString(R.string.philips_iot_video_time_short));
            }
            viewModel.isTalkPending.postValue(null);
        }
        Intent intent = new Intent(PhilipsIotLockLiveVideoActivity.this, PhilipsWifiVideoLockAlbumActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        startActivity(intent);
    }

    public final void onScreenshotClicked(View view) {
        takeScreenshot();
    }

    public final void onTalkbackClicked(View view) {
        PhilipsIotLockLiveVideoActivity.this.toggleTalkback();
    }

    public final void onPlayToggleClicked(View view) {
        viewModel.toggleTempPwd();
    }

    /**
     * Passes the item's voice-changer mode to the talk client's setTimeout and then reconnects it;
     * enableTalkback does the same with the stored selection.
     */
    public final void applyVoiceChanger(VoiceSelectItem selected) {
        viewModel.getP2pClient().getTalkClient().setTimeout(selected.getVoiceChangerMode());
        viewModel.getP2pClient().getTalkClient().reconnect();
    }

    /**
     * Acts only while isPaused is true, which onTalkbackStateChanged sets on event 8201. An
     * exception from connect is printed, and the reapply 100 ms later is still posted.
     */
    public final void applyVoiceAfterDelay(final VoiceSelectItem selected) {
        if (Objects.equals(viewModel.isPaused.getValue(), true)) {//曾今处于对讲状态
            try {
                viewModel.getP2pClient().getTalkClient().connect();//退出对讲
            } catch (Exception e) {
                e.printStackTrace();
            }
            getHandler().postDelayed(() -> applyVoiceChanger(selected), 100);
        }
    }


    /**
     * Without network the dialog closes and nothing changes. Otherwise the choice goes to the view
     * model first. A "DEFAULT" item is relabelled with the generic voice-changer icon and text
     * before being shown. The talk client is updated only after the record-audio permission
     * callback.
     */
    public final void onVoiceSelected(VoiceSelectDialog dialog, VoiceSelectItem selected) {
        dialog.dismiss();
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(getString(R.string.network_exception));
            return;
        }
        viewModel.setVoiceType2(selected);
        if (TextUtils.equals(selected.getType(), "DEFAULT")) {
            selected.setImg(R.mipmap.philips_video_icon_change_voice);
            selected.setName(getString(R.string.wifi_video_lock_change_of_voice));
        }
        viewModel.selectedVoice.postValue(selected);
        if (helper == null) {
            helper = new PermissionHelper(PhilipsIotLockLiveVideoActivity.this);
        }
        helper.withRecordAudioPermission().withCallback(() -> applyVoiceAfterDelay(selected)).startPermissionRequest();
    }

    /**
     * Preselects the current type in the dialog; getValue() must be non-null here, which
     * updateVoiceSelection ensures in bindView.
     */
    public final void onVoiceButtonClicked(View view) {
        VoiceSelectDialog dialog = VoiceSelectDialog.newInstance();
        dialog.setSelectedType(viewModel.selectedVoice.getValue().getType());
        dialog.setOnVoiceSelectListener(selected -> onVoiceSelected(dialog, selected));
        dialog.show(getSupportFragmentManager(), "voiceSelect");
    }

    /**
     * Ignored unless the talk client is connected. Otherwise it toggles isTalkPending: any value
     * other than true (false or null) turns recording on, and true turns it off.
     * onRecordingChanged opens or closes the file.
     */
    public final void onRecordClicked(View view) {
        if (!viewModel.getP2pClient().getTalkClient().isConnected()) {
            return;
        }
        if (!Objects.equals(viewModel.isTalkPending.getValue(), true)) {
            if (helper == null) {
                helper = new PermissionHelper(PhilipsIotLockLiveVideoActivity.this);
            }
            viewModel.isTalkPending.postValue(true);
        } else {
            viewModel.isTalkPending.postValue(false);
        }
    }

    /**
     * Only a true value from isRecording opens the continue-watching dialog; false and null do
     * nothing.
     */
    public final void onRecordStateChanged(Boolean talkPending) {
        if (Boolean.TRUE == talkPending) {
            showContinueWatchingDialog();
        }
    }

    /**
     * 8102 is the only code handled here. It hides loading, swaps the calling layout for the video
     * layout, applies any stored photoState mute value to the player and hides the preview image.
     */
    public final void onStatusChanged(Integer status) {
        if (status == 8102) {
            dismissLoading();
//连接上展示
            StatusBarHelper.setStatusBarColor2(this, R.color.transparent);
            binding.videoLayout.setVisibility(View.VISIBLE);
            binding.callingLayout.setVisibility(View.GONE);

//判断是否需要静音
            if (viewModel.photoState != null && viewModel.photoState.getValue() != null) {
                viewModel.getP2pClient().getPlayer().setMuted(viewModel.photoState.getValue());
            }
            binding.ivPreview.setVisibility(View.GONE);
        }
    }

    /**
     * 8201 sets isPaused true. 8202 and 8203 show their toasts and set it false. Every non-null
     * code, handled or not, re-enables the talk button that enableTalkback disabled while waiting.
     */
    public final void onTalkbackStateChanged(Integer talkStatus) {
        if (talkStatus == null) {
            return;
        }
        binding.ivTalkback.setEnabled(true);
        switch (talkStatus) {
            case 8201:
                viewModel.isPaused.postValue(true);
                break;
            case 8202:
                ToastUtils.showLong(getString(R.string.philips_iot_video_talkback_fail));
                viewModel.isPaused.postValue(false);
                break;
            case 8203:
                ToastUtils.showLong(getString(R.string.xm_json_error_talk_occupied));
                viewModel.isPaused.postValue(false);
                break;

            default:
                break;
        }
    }

    /**
     * Static toast helpers used as method references by the observers; the non-empty variant skips
     * both null and "".
     */
    public static void showToastShort(String text) {
        ToastUtils.showShort(text);
    }

    public static void showToastIfNotEmpty(String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showShort(text);
        }
    }

    public static void showToastLong(String text) {
        ToastUtils.showLong(text);
    }

    /**
     * Example: with a level-2 tip showing, a level-1 tip is dropped, while a level-2 or level-3
     * tip replaces it and opens a dialog. The tip's title becomes the confirm button label, and
     * the dialog title falls back to the default.
     */
    public final void showErrorDialog(PhilipsIotLockLiveVideoViewModel.TipInfo info) {
        if (info == null) {
            return;
        }
        // 忽略比当前提示更早的提示
        if (pendingError != null && info.level < pendingError.level) {
            return;
        }
        pendingError = info;
        showConnectErrorDialog("", info.text, info.title, info.clickable);
    }

    /**
     * Applies the new mute value to the player and toasts the on or off text; null is ignored.
     */
    public final void onMuteChanged(Boolean isMute) {
        if (isMute == null) {
            return;
        }
        boolean mute = Boolean.TRUE == isMute;
        viewModel.getP2pClient().getPlayer().setMuted(mute);
        String message = mute ? getString(R.string.wifi_video_lock_mute_on) : getString(R.string.philips_wifi_video_lock_mute_off);
        ToastUtils.showShort(message);
    }

    /**
     * When talkback turns on, a centered toast appears and the talk animation starts; when it
     * turns off, the animation only stops.
     */
    public final void onTalkbackEnabledChanged(Boolean isPaused) {
        if (isPaused) {
            showToastMessage(getString(R.string.philips_wifi_video_lock_open_talk_back));
            binding.talkAnimView.startAnim();
        } else {
            binding.talkAnimView.stopAnim();
        }
    }

    /**
     * Null is how other paths abort a recording without running the stop branch below.
     */
    public final void onRecordingChanged(Boolean recording) {
        if (recording == null) {
            Log.e("video", "录屏状态  record  null");
            return;
        }

        if (Boolean.TRUE == recording) {
            // Named by the current time in milliseconds inside the lock's media folder, the same
            // scheme takeScreenshot uses for .png files.
            recordFilePath = VideoFileUtils.getMediaDir(this, wifiSn).getPath() + File.separator + System.currentTimeMillis() + ".mp4";
            Log.e("video", "开启录屏 recordFilePath：" + recordFilePath);
            // A non-zero result from open means the recording did not start, so isTalkPending gets
            // null and the UI leaves the recording state without running the stop branch.
            int result = viewModel.getP2pClient().getPlayer().open(recordFilePath);
            if (result == 0) {
                startRecordTimer();
                ToastUtils.showLong(getString(R.string.wifi_video_lock_screen_recording_enable));
            } else {
                viewModel.isTalkPending.postValue(null);
            }
        } else {
            // Two checks delete short recordings. A counter under 3 is dropped first, then a
            // measured file length of 3 or less. Example: counter 5 with a 4-second file is kept,
            // while counter 5 with a 3-second file is deleted.
            int durationSeconds = stopRecordingTimer();
            if (discardShortRecord(recordFilePath)) {
                ToastUtils.showLong(getString(R.string.philips_iot_video_time_short));
                return;
            }
            int duration = MediaUtils.getDurationSeconds(recordFilePath);
            if (duration <= 3) {
                MediaUtils.deleteFile(recordFilePath);
                ToastUtils.showLong(getString(R.string.philips_iot_video_time_short));
                return;
            }
            // The thumbnail and saved tip appear only when stopRecordingTimer returned 0; it
            // returns -1 when the player was not buffering, and then no tip is shown.
            if (durationSeconds == 0 && !TextUtils.isEmpty(recordFilePath)) {
                viewModel.isConnected.postValue(true);
                Glide.with(this)
                        .load(recordFilePath)
                        .transform(new RotateTransformation(90))
                        .into(binding.ivCapture);
                getHandler().removeCallbacks(hideMaskTask);
                getHandler().postDelayed(hideMaskTask, 1500);
                runOnUiThread(this::showVideoSaved);
            }
        }
    }

    /**
     * An empty URL leaves the view as it is; otherwise the view is shown and the image is loaded
     * 1000 ms later.
     */
    private void showPreviewImage(ImageView imageView, String previewImageUrl) {
        if (TextUtils.isEmpty(previewImageUrl)) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(previewImageUrl)) {
            imageView.setImageResource(R.drawable.video_mask);
        } else {
            getHandler().postDelayed(() -> loadPreviewImage(previewImageUrl, imageView), 1000);
        }
    }

    /**
     * An empty title or button label falls back to the default strings. Cancel closes the screen,
     * and confirm shows loading and asks the view model to reset the live stream.
     */
    private void showConnectErrorDialog(String title, String content, String reconnect, boolean flag) {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.philips_tisp);
        }
        if (TextUtils.isEmpty(reconnect)) {
            reconnect = getString(R.string.philips_ble_reconnect);
        }
        alertDialogUtil.showIotTitleTwoButtonDialog(this, title, content, reconnect, getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                showLoading(getString(R.string.wifi_video_lock_p2p_connect));
                viewModel.resetLive();
            }
        });
    }

    /**
     * Shows video_mask while loading and rotates the image by the same 90 degrees that setupPlayer
     * gives the P2P client.
     */
    public final void loadPreviewImage(String path, ImageView imageView) {
        Glide.with(this)
                .load(path)
                .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.video_mask)
                        .transform(new RotateTransformation(90))
                )
                .into(imageView);
    }

    /**
     * Runs only after the record-audio permission callback. The talk button stays disabled until
     * onTalkbackStateChanged gets the next non-null talkback event.
     */
    public final void enableTalkback() {
        viewModel.getP2pClient().getTalkClient().setTimeout(viewModel.selectedVoice.getValue().getVoiceChangerMode());
        viewModel.getP2pClient().getTalkClient().reconnect();
        binding.ivTalkback.setEnabled(false);
    }

    /**
     * All observers are tied to this activity's lifecycle. isRecording drives the
     * continue-watching dialog, and eventCode drives the layout switch.
     */
    public final void observeStatusData() {
        viewModel.isRecording.observe(this, this::onRecordStateChanged);
        viewModel.errorText.observe(this, PhilipsIotLockLiveVideoActivity::showToastShort);
        viewModel.eventCode.observe(this, this::onStatusChanged);
    }

    /**
     * The pairings go by the code, not the names: photoState drives mute, isPaused drives
     * talkback, and isTalkPending drives recording.
     */
    public final void observeOtherData() {
        viewModel.toastMessage.observe(this, PhilipsIotLockLiveVideoActivity::showToastIfNotEmpty);
        viewModel.tipEvent.observe(this, this::showErrorDialog);
        viewModel.photoState.observe(this, this::onMuteChanged);
        viewModel.isPaused.observe(this, this::onTalkbackEnabledChanged);
        viewModel.statusText.observe(this, PhilipsIotLockLiveVideoActivity::showToastLong);
        viewModel.isTalkPending.observe(this, this::onRecordingChanged);
        viewModel.talkbackEvent.observe(this, this::onTalkbackStateChanged);
    }

    /**
     * Both buttons close the screen; the settings button first opens the system Wi-Fi settings.
     */
    public final void showNetworkDialog() {
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonColoredDialog(this, getString(R.string.philips_network_not_turned_on), "#333333", getString(R.string.philips_cancel), getString(R.string.philips_setting), "#0066A1", "#ffffff", new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_iot_lock_live_video, 56, viewModel);
    }

    /**
     * In calling mode the stream starts muted and the screen finishes after 30000 ms, unless
     * disconnectVideo removes finishTask first.
     */
    public final void setupPlayer() {
        viewModel.getP2pClient().getPlayer().setVideoView(binding.videoView);
        viewModel.getP2pClient().setRotation(90);
        viewModel.isStreaming.postValue(true);
        viewModel.isMuted.postValue(callingMode == 1);
        if (callingMode == 1) {
            getHandler().postDelayed(finishTask, 30000);
        }
    }

    /**
     * captureFrame writes the PNG to screenshotPath and returns the frame. A null frame aborts
     * with no overlay. Otherwise the frame is shown in ivCapture, hidden again by hideMaskTask
     * after 1.5 s.
     */
    public final void takeScreenshot() {
        if (helper == null) {
            helper = new PermissionHelper(this);
        }
        String parent = VideoFileUtils.getMediaDir(this, wifiSn).getPath();
        String screenshotPath = parent + File.separator + System.currentTimeMillis() + ".png";
        // 使用 p2pClient 接口进行截屏
        Bitmap bitmap = viewModel.getP2pClient().getPlayer().captureFrame(screenshotPath, true);
        if (bitmap == null) {
            return;
        }
        viewModel.isConnected.postValue(true);
        Glide.with(this)
                .load(bitmap)
                .into(binding.ivCapture);
        getHandler().removeCallbacks(hideMaskTask);
        getHandler().postDelayed(hideMaskTask, 1500);
        runOnUiThread(this::showScreenshotSaved);
    }

    public final void showVideoSaved() {
        binding.tvSaveTip.setText(getString(R.string.philips_iot_video_video_save));
    }

    public final void showScreenshotSaved() {
        binding.tvSaveTip.setText(getString(R.string.philips_activity_calling_screenshot_bitmap_save));
    }

    @Override
    public void onBackPressed() {
        exitOrSaveRecording();
    }

    /**
     * Both timers are cancelled before the client is disconnected and destroyed, so neither can
     * run against it afterwards. startAudio undoes the stopAudio call in bindView. Removing every
     * handler callback also drops a pending finishTask or hideMaskTask.
     */
    @Override
    public void onDestroy() {
        autoCloseTimer.cancel();
        cancelRecordTimer();
        viewModel.getP2pClient().disconnect();
        viewModel.getP2pClient().destroy();
        PhilipsIotLockLiveVideoActivity.this.viewModel.startAudio(this);
        viewModel.getP2pClient().setListener(null);
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * While talk is connected and video is playing, the current frame (not saved to a file)
     * becomes the container background, so the last picture stays visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (viewModel.getP2pClient().getTalkClient().isConnected() && viewModel.getP2pClient().getPlayer().isPlaying()) {
            Bitmap bitmap = viewModel.getP2pClient().getPlayer().captureFrame(null, false);
            if (bitmap != null) {
                binding.videoContainer.setBackground(new BitmapDrawable(bitmap));
            }
        }

    }

    /**
     * Cancels the autoCloseTimer that onStop scheduled. Without network only the settings dialog
     * appears. After a real return from the background, an empty player URL leads to prepare2 if
     * the client is still connected and a reconnect if not; a set URL is prepared again only if it
     * was playing at onStop.
     */
    @Override
    public void onResume() {
        autoCloseTimer.cancel();
        super.onResume();
        if (!NetworkUtil.isNetworkAvailable()) {
            showNetworkDialog();
            return;
        }

        if (!foregroundFlag) {
            showLoading(getString(R.string.wifi_video_lock_p2p_connect));
            if (StringUtil.isEmpty(viewModel.getP2pClient().getPlayer().getCurrentUrl())) {
                if (viewModel.getP2pClient().isConnected()) {
                    viewModel.getP2pClient().getPlayer().prepare2();
                } else {
                    viewModel.getP2pClient().reconnect();
                }
            } else if (wasPlaying) {
                viewModel.getP2pClient().getPlayer().prepare2();
            }
        }
    }

    /**
     * Posted by setupPlayer in calling mode and removed by disconnectVideo when the user accepts
     * the stream.
     */
    public final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * Streams whose URL starts with "http" are stopped, and all others are paused; onResume brings
     * either back with prepare2.
     */
    @Override
    public void onStop() {
        autoCloseTimer.schedule();
        super.onStop();
        foregroundFlag = false;
        wasPlaying = viewModel.getP2pClient().isPlaying();
        if (wasPlaying) {
            final String playbackPath = viewModel.getP2pClient().getPlayer().getCurrentUrl();
            if (playbackPath != null && playbackPath.startsWith("http")) {
                viewModel.getP2pClient().getPlayer().stop();
            } else {
                viewModel.getP2pClient().getPlayer().pause();
            }
        }
    }

    /**
     * Confirm only closes the dialog and playback continues; cancel closes the screen.
     */
    public final void showContinueWatchingDialog() {
        alertDialogUtil.showIotTitleTwoButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.dialog_wifi_video_open_the_door_continue_watching), getString(R.string.philips_confirm), getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {

            }
        });
    }

    /**
     * Built as a field initializer on getHandler(), which is why the handler is declared first.
     * When it runs, a recording in progress is stopped and aborted with null, and the talk client
     * is released.
     */
    public final DelayedTask autoCloseTimer = new DelayedTask(getHandler(), 4000) {
        @Override
        public void execute(Object param) {
            if (viewModel.getP2pClient().getPlayer().isBuffering()) {
                stopRecordingTimer();
                viewModel.isTalkPending.postValue(null);
            }
            viewModel.getP2pClient().getTalkClient().release();
        }
    };

    /**
     * Cancel deletes the recording file and closes; confirm stops recording, keeps the file as
     * written and closes.
     */
    public final void showSaveRecordingDialog() {
        alertDialogUtil.showIotTitleTwoButtonDialog(this, getString(R.string.philips_tisp), getString(R.string.philips_iot_video_save_screen_recording), getString(R.string.philips_confirm), getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
                MediaUtils.deleteFile(recordFilePath);
                finish();
            }

            @Override
            public void onConfirm() {
                stopRecordingTimer();
                finish();
            }
        });
    }

    /**
     * Asks about saving only while isTalkPending is true, meaning a recording is open; any other
     * value closes at once.
     */
    private void exitOrSaveRecording() {
        if (viewModel.isTalkPending.getValue() == Boolean.TRUE) {
            showSaveRecordingDialog();
        } else {
            finish();
        }
    }

    /**
     * Centered toast with white text on a translucent dark background, used for the talkback on
     * and off messages.
     */
    public final void showToastMessage(String text) {
        ToastUtils.make().setTextColor(0xffffffff).setBgResource(R.drawable.background_7f000000_3pt).setGravity(Gravity.CENTER, 0, 0).show(text);
    }

    /**
     * Any earlier subscription is disposed so only one counter runs. The label is reset to the
     * formatted value of 0. Tick n (counting from 0) sets recordSeconds to n + 1, so the first
     * tick, after one second, shows 1.
     */
    public final void startRecordTimer() {
        if (recordTimer != null) {
            recordTimer.dispose();
        }
        recordSeconds = 0;
        String timeLabel = MediaUtils.formatDuration(recordSeconds);
        viewModel.durationText.postValue(timeLabel);
        // Results are delivered on the main thread, so recordSeconds is written on the same thread
        // that reads it in discardShortRecord.
        recordTimer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeOn(IoScheduler.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        recordSeconds = Math.toIntExact(tick + 1);
                        String durationLabel = MediaUtils.formatDuration(recordSeconds);
                        viewModel.durationText.postValue(durationLabel);
                        // isSpeaking goes false, then true again 300 ms later, once per second.
                        viewModel.isSpeaking.postValue(false);
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.isSpeaking.postValue(true);
                            }
                        }, 300);
                    }
                });
    }

    /**
     * Acts only while the player reports buffering. It then returns setSoundMode(true)'s result,
     * which onRecordingChanged treats as success when it is 0, and stops the counter. Otherwise it
     * returns -1 and leaves the counter running.
     */
    public final int stopRecordingTimer() {
        if (viewModel.getP2pClient().getPlayer().isBuffering()) {
            int ret = viewModel.getP2pClient().getPlayer().setSoundMode(true);
            cancelRecordTimer();
            return ret;
        }
        return -1;
    }

    /**
     * Example: a counter of 2 deletes the file and returns true; at 3 or more the file is kept
     * here, though onRecordingChanged still checks its measured length.
     */
    public final boolean discardShortRecord(String path) {
        if (recordSeconds >= 3) {
            return false;
        }
        MediaUtils.deleteFile(path);
        return true;
    }

    /**
     * Disposes the counter only while it is live and clears the field, so calling this twice is
     * harmless.
     */
    public final void cancelRecordTimer() {
        if (recordTimer != null && !recordTimer.isDisposed()) {
            recordTimer.dispose();
            recordTimer = null;
        }
    }

    /**
     * Accepts the incoming call view: it cancels the 30-second auto-finish, unmutes, leaves the
     * vertical layout and starts live video.
     */
    public final void disconnectVideo() {
        getHandler().removeCallbacks(finishTask);
        viewModel.getP2pClient().getPlayer().setMuted(false);
        binding.setVerticalLayout(false);
        binding.tvCallingStatus.setText(getString(R.string.wifi_video_lock_p2p_connect));
        viewModel.startLiveVideo();
    }

    /**
     * When talkback is off, the record-audio permission is requested before enableTalkback runs.
     * When it is on, isPaused is set false, the button is re-enabled and connect is called, the
     * same call applyVoiceAfterDelay uses to leave talkback.
     */
    public final void toggleTalkback() {
        if (!Objects.equals(viewModel.isPaused.getValue(), true)) {
            if (helper == null) {
                helper = new PermissionHelper(PhilipsIotLockLiveVideoActivity.this);
            }
            helper.withRecordAudioPermission().withCallback(this::enableTalkback).startPermissionRequest();
        } else {
            viewModel.isPaused.postValue(false);
            binding.ivTalkback.setEnabled(true);
            viewModel.getP2pClient().getTalkClient().connect();
            showToastMessage(getString(R.string.philips_wifi_video_lock_close_talk_back));
        }
    }
}
