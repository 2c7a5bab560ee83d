/*
 * Plays one lock video record from a cached local file or over a P2P stream, and lets the user
 * seek, pause and delete it. bindView reads the intent extras, derives a cache path when none was
 * given, then configures the view model, views, LiveData observers and player in that order before
 * starting playback through togglePlayback. Player callbacks and P2P event codes post into
 * view-model LiveData. In time-range mode a capture stops, then playback restarts from the cached
 * file 500 ms later if that file is long enough. onStop, onResume and the delete dialog share the
 * pausedByStop flag, so only a pause made by this screen is resumed.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.iotLockViewModel.PhilipsIOTLockAlbumDetailViewModel;
import com.philips.easykey.lock.mvvm.iotLockViewModel.PhilipsIotLockLiveVideoViewModel;
import com.philips.easykey.lock.utils.AlertDialogUtil;

import java.io.File;

import unnamed.LogUtil3;
import unnamed.ActivityPhilipsIotlockAlbumDetailBinding;
import unnamed.DataBindingConfig;
import unnamed.IotVideoP2pClient;
import unnamed.MediaPlayerListener;
import unnamed.MediaUtils;
import unnamed.PlayerOptions;
import unnamed.RotateTransformation;
import unnamed.VideoFileUtils;
import unnamed.VideoPlayer;

public class PhilipsIOTLockAlbumDetailActivity extends AbsBaseActivity<PhilipsIOTLockAlbumDetailViewModel> {

    /** Main-thread handler of this screen. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    private static final String TAG_IOT_REPLAY = "log_tag_iot_replay";

    public ActivityPhilipsIotlockAlbumDetailBinding binding;

    /**
     * Taken from the P2P client in initPlayer and null before that, which is why the lifecycle and
     * seek callbacks check it.
     */
    public VideoPlayer player;

    public String previewImgUrl;
    public String wifiSn;
    public String recordEventId;

    public long videoStartTime;
    public long videoEndTime;

    /**
     * Cache path of the video: passed in as an extra or derived in bindView from wifiSn and
     * recordEventId. hasLocalVideoFile, the duration checks and deletion all use it.
     */
    public String localVideoUrl;
    /**
     * Set only when onStop or pauseForDelete pauses a playing player. It is cleared by onResume or
     * by cancelling the delete dialog, and each of those resumes with prepare2, so playback the
     * user paused is not restarted.
     */
    public boolean pausedByStop = false;

    /**
     * Last tip shown; onVideoInfoChanged drops any later tip with a lower level.
     */
    public PhilipsIotLockLiveVideoViewModel.TipInfo liveVideoInfo;

    // 相册名称和是否从相册进入
    public String albumName;
    /**
     * 1 means the screen was opened from the album. Only then is the delete button shown and a
     * confirmed delete carried out.
     */
    public int albumToDetail;
    /**
     * Minimum length in seconds for a cached file to count as complete. It is used by
     * isDurationValid, onVideoInfoChanged and onP2PStatusChanged.
     */
    public long minDurationSeconds = 8L;

    // 播放器状态监听
    public final MediaPlayerListener playerListener = new MediaPlayerListener() {
        // Only a reported width equal to this value hides the loading view and posts a paused
        // state in onVideoSizeChanged.
        public int expectedWidth = 3;

        @Override
        public void onStart() {
            player.prepare2();
            viewModel.pausedState.postValue(Boolean.TRUE);
        }

        @Override
        public void onStop() {
            LogUtil3.debugWithTag(TAG_IOT_REPLAY, "播放结束");
            // The state reset is posted to the UI thread. stopRecording then does nothing unless
            // the view model has a start time and the player is buffering.
            runOnUiThread(this::resetPlayState);
            stopRecording();
        }

        @Override
        public void onProgress(int what, int extra) {
            // Every call here, after the default handling, is treated as a connection failure: it
            // logs, shows a toast and closes the screen.
            MediaPlayerListener.super.onProgress(what, extra);
            LogUtil3.debugWithTag(TAG_IOT_REPLAY, "视频连接失败");
            ToastUtils.showShort(PhilipsIOTLockAlbumDetailActivity.this.getString(R.string.philips_oversea_cloud_video_connect_fail));
            finish();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (expectedWidth == width) {
                viewModel.controlsVisible.postValue(Boolean.FALSE);
                viewModel.pausedState.postValue(Boolean.TRUE);
            }
        }

        @Override
        public void onTimeUpdate(long current, long total) {
            viewModel.currentTime.postValue(viewModel.formatTime(current));
            viewModel.durationText.postValue(viewModel.formatTime(total));
            // current is cast to int so that it matches the seek bar max, which onPrepared also
            // sets from the player's duration.
            binding.seekBar.setProgress((int) current);
        }

        @Override
        public void onPrepared() {
            // With no cached file and no capture already running, open(localVideoUrl) starts
            // writing the stream to the cache path. The log labels it as recording, and
            // stopRecording later ends it.
            if (!hasLocalVideoFile() && !player.isBuffering()) {
                LogUtil3.debugWithTag(TAG_IOT_REPLAY, "开启录屏：" + player.open(localVideoUrl));
                LogUtil3.debugWithTag(TAG_IOT_REPLAY, "开启录屏：" + viewModel.getP2pClient().getPlayer().isBuffering());
            }
            // The duration comes from the P2P client's player. It resets the seek bar's max each
            // time the player reports it is prepared.
            long duration = viewModel.getP2pClient().getPlayer().getDuration();
            viewModel.durationText.postValue(viewModel.formatTime(duration));
            initSeekBar((int) duration);
        }

        public final void resetPlayState() {
            viewModel.pausedState.postValue(Boolean.FALSE);
        }
    };

    /*
     * 初始化SeekBar
     *
     * @param max 最大进度
     */
    private void initSeekBar(int max) {
        // Progress resets to 0 before the new max is set, and the listener is replaced on every
        // call.
        binding.seekBar.setProgress(0);
        binding.seekBar.setMax(max);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar self, int progress, boolean fromUser) {
                // Only drags update the time text; programmatic updates from onTimeUpdate already
                // post the time themselves.
                if (fromUser) {
                    viewModel.currentTime.postValue(viewModel.formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while the thumb is dragged, and the seek happens on release to
                // the final position.
                player.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar self) {
                if (player != null)
                    player.seekTo(self.getProgress());
            }
        });
    }

    private void initViews() {
        if (albumToDetail == 1) {
            binding.ivDelete.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(albumName)) {
            binding.tvName.setText(albumName);
            binding.tvName.setVisibility(View.VISIBLE);
        }

        // Back simply finishes the screen. The delete button pauses playback before the dialog is
        // shown.
        binding.ivBack.setOnClickListener(this::onBackClicked);

        binding.ivDelete.setOnClickListener(this::onDeleteClicked);

        loadPreviewImage(binding.ivPreview, previewImgUrl);

        // The play button and the play switch both toggle playback in the view model.
        binding.ivPlay.setOnClickListener(this::onLiveClicked);
        binding.ivPlaySwitch.setOnClickListener(this::onSwitchClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onDeleteClicked(View v) {
        pauseForDelete();
    }

    private void onLiveClicked(View v) {
        viewModel.togglePlayback();
    }

    private void onSwitchClicked(View v) {
        viewModel.togglePlayback();
    }

    private void setupPlayerParams() {
        // bindView calls this before initViews and initPlayer, so the file path, serial and time
        // range are set before loadPreviewImage and initPlayer query the view model.
        viewModel.setFilePath(localVideoUrl);
        viewModel.connectP2p(wifiSn);
        viewModel.setTimeRange(videoStartTime, videoEndTime);
        viewModel.setContext(this);
    }

    public final void initPlayer() {
        viewModel.getP2pClient().attachLifecycle(this);
        player = viewModel.getP2pClient().getPlayer();
        player.setVideoView(binding.playerView);
        player.setPlaySpeed(90);
        player.setPlayerListener(playerListener);
        // Repeat is enabled only when the view model has a start time and no cached file exists
        // yet.
        boolean isLive = viewModel.hasTimeStart() && !hasLocalVideoFile();
        LogUtil3.debug("player isLive=" + isLive);
        LogUtil3.debugWithTag(TAG_IOT_REPLAY, "player isLive：" + isLive);
        player.setRepeat(isLive);

        PlayerOptions options = PlayerOptions.create(false, false);
        player.setListener(options);
        player.setLooping(true);
    }

    public final boolean hasLocalVideoFile() {
        // False for a null or empty path, or when no file exists at that path.
        return !TextUtils.isEmpty(localVideoUrl) && new File(localVideoUrl).exists();
    }

    public final boolean isDurationValid() {
        // With the default threshold, an 8-second file passes and a 7-second file does not.
        return MediaUtils.getDurationSeconds(localVideoUrl) >= minDurationSeconds;
    }


    /**
     * Posted from pauseForDelete 100 ms after pausing.
     */
    public final void delayedShowDeleteDialog() {
        showDeleteDialog(localVideoUrl);
    }


    @Override
    public void bindView(ViewDataBinding binding, Bundle savedInstanceState) {
        this.binding = (ActivityPhilipsIotlockAlbumDetailBinding) binding;

        // Without extras every field keeps its default: null strings, 0 times and albumToDetail 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wifiSn = bundle.getString("wifiSn");
            videoStartTime = bundle.getLong("video_start_time");
            videoEndTime = bundle.getLong("video_end_time");
            previewImgUrl = bundle.getString("video_preview_img_url");
            localVideoUrl = bundle.getString("video_local_url");
            albumName = bundle.getString("NAME");
            albumToDetail = bundle.getInt("album_to_detail");
            recordEventId = bundle.getString("record_event_id");
        }
        LogUtil3.debugWithTag(TAG_IOT_REPLAY, "文件路径：" + localVideoUrl);

        // A path is derived only when no path was passed, the start time is above 1, and both the
        // serial and the event id are present. For event id abc this gives <video dir of
        // wifiSn>/abc.mp4.
        if (videoStartTime > 1 && !TextUtils.isEmpty(wifiSn) && TextUtils.isEmpty(localVideoUrl) && !TextUtils.isEmpty(recordEventId)) {
            localVideoUrl = VideoFileUtils.getVideoDir(this, wifiSn).getPath()+File.separator+recordEventId+".mp4";
        }

        setupPlayerParams();
        initViews();
        observeViewModel();
        initPlayer();
        // A cached file only sets player options, while a live source subscribes to MQTT.
        if (hasLocalVideoFile()) {
            PlayerOptions options = PlayerOptions.create(false, false);
            viewModel.getP2pClient().setOptions(options);
        } else {
           viewModel.subscribeMqtt();
        }

        // These are static fields, so they affect every IotVideoP2pClient in the process, not just
        // this screen.
        IotVideoP2pClient.recordFlv = true;
        IotVideoP2pClient.recordDir = getExternalFilesDir("").getAbsolutePath() + "/Philips EasyKey Plus/" + "videolock" + "91K0233610001" + "/";

        // Playback starts only after every listener and the player have been set up.
        viewModel.togglePlayback();
    }

    // UI更新方法
    public final void updateLoadingView(Boolean show) {
        // A null value falls into the hide branch.
        if (Boolean.TRUE == show) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadingView.show();
            binding.tvLoading.setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.setVisibility(View.GONE);
            binding.loadingView.hide();
            binding.tvLoading.setVisibility(View.GONE);
        }
    }

    // LiveData回调方法
    public final void onLoadingChanged(Boolean show) {
        // The view updates run on the UI thread.
        runOnUiThread(() -> updateLoadingView(show));
    }

    public final void onVideoInfoChanged(PhilipsIotLockLiveVideoViewModel.TipInfo info) {
        // Null tips are ignored. A tip of equal or higher level replaces the current one; for
        // example, with level 2 stored, an incoming level 1 is dropped.
        if (info == null) {
            return;
        }
        if (liveVideoInfo != null && info.level < liveVideoInfo.level) {
            return;
        }
        liveVideoInfo = info;
        // When a cached file of at least minDurationSeconds exists, the dialog is suppressed and
        // the local copy plays instead.
        int duration = MediaUtils.getDurationSeconds(localVideoUrl);
        // When a cached file of minDurationSeconds or more exists, the tip dialog is suppressed
        // and the local copy plays instead.
        if (hasLocalVideoFile() && duration >= minDurationSeconds) {
            return;
        }
        showErrorDialog("", info.text, info.title, info.clickable);
    }

    public final void onP2PStatusChanged(Integer code) {
        // Null codes and any code not listed below are ignored.
        if (code == null) return;
        switch (code) {
            case 8004:
                Log.e("fff", "P2P断开连接：P2P_DISCONNECTED()");
                stopRecording();
                int duration = MediaUtils.getDurationSeconds(localVideoUrl);
                // After a disconnect, a cached file of at least minDurationSeconds marks the
                // recording as complete.
                if (hasLocalVideoFile() && duration >= minDurationSeconds) {
                    viewModel.playable.postValue(Boolean.TRUE);
                }
                break;
            case 8005:
                Log.e("fff", "P2P断开连接：P2P_END_STREAM()");
                stopRecording();
                break;
            case 8102:
                // The preview image is hidden and, through the controlsVisible observer, the
                // loading view too.
                binding.ivPreview.setVisibility(View.GONE);
                viewModel.controlsVisible.postValue(Boolean.FALSE);
                viewModel.pausedState.postValue(Boolean.TRUE);
                break;
        }
    }

    // 重新播放逻辑
    public final void restartPlayback() {
        // Small files are deleted first, so the check that follows sees only a file that survived.
        viewModel.deleteIfSmall(localVideoUrl);
        if (hasLocalVideoFile() && isDurationValid()) {
            viewModel.getP2pClient().getPlayer().setMuted(false);
            viewModel.getP2pClient().getTalkClient().connect();
            viewModel.setFilePath(localVideoUrl);
        }
    }

    public final void observeViewModel() {
        // controlsVisible drives the loading view through onLoadingChanged, not the playback
        // controls.
        viewModel.controlsVisible.observe(this, this::onLoadingChanged);

        viewModel.tipEvent.observe(this, this::onVideoInfoChanged);
        viewModel.eventCode.observe(this, this::onP2PStatusChanged);
    }

    public final void showDeleteDialog(String path) {
        // Cancel resumes only if this screen paused the player. Confirm acts only when
        // albumToDetail is 1: it deletes the file, returns its path and the album name as the
        // result, and finishes.
        alertDialogUtil.showPhilipsNoEtTitleTwoButtonDialog(this, "" + getString(R.string.dialog_wifi_video_delete_video), getString(R.string.philips_cancel), getString(R.string.philips_confirm), "#0066A1", "#FFFFFF", new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
                // 删除取消，取消点击回调
                if (player != null && pausedByStop) {
                    pausedByStop = false;
                    player.prepare2();
                }
            }

            @Override
            public void onConfirm() {
                // 删除操作
                if (albumToDetail == 1) {
                    // An empty path or a file that is already gone skips the delete, but the
                    // result is still returned.
                    if (!path.isEmpty() && new File(path).exists()) {
                        File file = new File(path);
                        file.delete();
                    }
                    Intent intent = new Intent(PhilipsIOTLockAlbumDetailActivity.this, PhilipsWifiVideoLockAlbumActivity.class);
                    intent.putExtra("video_pic_path", path); // 将删除的路径传回
                    intent.putExtra("NAME", albumName); // 把相册的名称传递过去

                    // 设置结果
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    /**
     * Empty title or button text falls back to string resources. onVideoInfoChanged passes an
     * empty message, so its dialogs always use the default title, with the tip's title as the
     * retry button text. Cancel closes the screen and confirm resets the live stream.
     */
    public final void showErrorDialog(String message, String errorMessage, String buttonRetry, boolean levelRetry) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.philips_tisp);
        }
        if (TextUtils.isEmpty(buttonRetry)) {
            buttonRetry = getString(R.string.philips_ble_reconnect);
        }
        alertDialogUtil.showIotTitleTwoButtonDialog(this, message, errorMessage, buttonRetry, getString(R.string.philips_cancel), new AlertDialogUtil.DialogCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                viewModel.resetLive();
            }
        });
    }

    public final void loadPreviewImage(ImageView target, String videoPic) {
        target.setVisibility(View.VISIBLE);
        // An empty URL shows the mask drawable. Otherwise Glide loads the image with that mask as
        // a placeholder and rotates it by 90 degrees.
        if (TextUtils.isEmpty(videoPic)) {
            target.setImageResource(R.drawable.video_mask);
        } else {
            if (viewModel.hasTimeStart()) {
                Glide.with(this)
                        .load(videoPic)
                        .apply(new RequestOptions()
                                .dontAnimate()
                                .placeholder(R.drawable.video_mask)
                                .transform(new RotateTransformation(90f)))
                        .into(target);
            } else {
                Glide.with(this).load(videoPic)
                        .apply(new RequestOptions()
                                .dontAnimate()
                                .placeholder(R.drawable.video_mask)
                                .transform(new RotateTransformation(90f)))
                        .into(target);
            }
        }
    }

    public final void stopRecording() {
        // Acts only in time-range mode and only while a capture is buffering.
        if (!viewModel.hasTimeStart()) return;
        if (viewModel.getP2pClient().getPlayer().isBuffering()) {
            // A return value of 0 is logged as a successful close.
            boolean recordCloseSuccess = viewModel.getP2pClient().getPlayer().setSoundMode(false) == 0;
            LogUtil3.debugWithTag(TAG_IOT_REPLAY, "停止录屏：" + recordCloseSuccess);
            // restartPlayback runs 500 ms later on the main handler; onDestroy removes it if still
            // pending.
            getHandler().postDelayed(this::restartPlayback, 500);
        }
    }

    @Override
    public void onDestroy() {
        // Capture is closed, small cache files are removed, and the player is released before
        // pending callbacks are cleared. This stops a delayed restart or delete dialog from
        // running after destruction.
        if (viewModel.hasTimeStart() && player != null && player.isBuffering()) {
            player.setSoundMode(false);
        }
        if (viewModel.hasTimeStart()) viewModel.deleteIfSmall(localVideoUrl);
        if (player != null) {
            player.stop();
            player.release();
        }
        getHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only if onStop paused it.
        if (player != null && pausedByStop) {
            pausedByStop = false;
            player.prepare2();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a player that is actually playing is paused and flagged.
        if (player != null && player.isPlaying()) {
            pausedByStop = true;
            player.pause();
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Binds the layout to the view model under the given variable id.
        return new DataBindingConfig(R.layout.activity_philips_iotlock_album_detail, 56, viewModel);
    }

    public final void pauseForDelete() {
        // The pause is flagged so that cancelling the dialog resumes playback.
        if (player != null && player.isPlaying()) {
            pausedByStop = true;
            player.pause();
        }
        if (!localVideoUrl.isEmpty()) {
            File videoFile = new File(localVideoUrl);
            // The dialog is shown only for a file that exists on disk.
            if (videoFile.exists()) {
                getHandler().postDelayed(this::delayedShowDeleteDialog, 100);
            }
        }
    }

}
