/*
 * Plays back one recorded video clip whose start time, duration, preview image and video address
 * arrive as intent extras written by launch. bindView reads and checks these extras, gives the
 * clip range to the view model, picks the "exo" player type for m3u8 addresses, sets up the
 * player, then sets the URL and toggles playback. The player listener fills the time labels and
 * seek bar. SeekHandler pauses playback while the bar is dragged and seeks when it is released.
 * The lifecycle methods prepare the player on resume, pause it on stop, and stop and release it on
 * destroy.
 */
package com.philips.easykey.lock.activity.device.videolock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvvm.AbsBaseActivity;
import com.philips.easykey.lock.mvvm.PhilipsCloudVideoPlayBackViewModel;

import unnamed.CloudVideoPlayBackBinding;
import unnamed.DataBindingConfig;
import unnamed.MediaPlayerListener;
import unnamed.RotateTransformation;
import unnamed.VideoPlayer;

public class PhilipsCloudVideoPlayBackActivity extends AbsBaseActivity<PhilipsCloudVideoPlayBackViewModel> {
    private static final String TAG = PhilipsCloudVideoPlayBackActivity.class.getSimpleName();
    private final long tickInterval = 1;
    /**
     * One instance serves two roles: it is the seek bar listener, and the player's onStart
     * callback goes through it.
     */
    private final SeekHandler seekHandler = new SeekHandler();

    private String deviceSn;
    private long videoStartTime;
    private long videoDuration;
    /**
     * Derived in bindView as start plus duration; for example, start 1000 and duration 30 give
     * 1030.
     */
    private long videoEndTime;
    private String previewImageUrl; //预览图


    private CloudVideoPlayBackBinding binding;


    /**
     * The extra keys here must match the ones bindView reads; url becomes the playback address and
     * vidPrevUrls the cover image.
     */
    public static void launch(Context context,
                              String wifiSn, long videoStartTime, long videoDuration, String vidPrevUrls, String url) {
        Intent intent = new Intent(context, PhilipsCloudVideoPlayBackActivity.class);
        intent.putExtra("wifiSn", wifiSn);
        intent.putExtra("video_start_time", videoStartTime);
        intent.putExtra("video_duration", videoDuration);
        intent.putExtra("video_preview_img_url", vidPrevUrls);
        intent.putExtra("video_local_url", url);
        context.startActivity(intent);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_philips_cloud_video_play_back, 56, viewModel);
    }

    @Override
    public void bindView(ViewDataBinding viewBinding, Bundle savedInstanceState) {
        binding = (CloudVideoPlayBackBinding) viewBinding;
        deviceSn = getIntent().getStringExtra("wifiSn");
        videoStartTime = getIntent().getLongExtra("video_start_time", 0L);
        videoDuration = getIntent().getLongExtra("video_duration", 0L);
        // Computed before the check below, but it is only used once the check passes.
        videoEndTime = videoStartTime + videoDuration;
        previewImageUrl = getIntent().getStringExtra("video_preview_img_url");
        String videoLocalPath = getIntent().getStringExtra("video_local_url");

        // A start time of 0 is treated as missing, because 0L is also the default for an absent
        // extra; the screen then closes before any listener or player is set up.
        if (videoStartTime == 0L || videoDuration == 0L || TextUtils.isEmpty(videoLocalPath)) {
            finish();
            return;
        }
        bindClickListeners();
        //设置一下回看的区间
        viewModel.setClipRange(videoStartTime, videoEndTime);
        // "cam/x.m3u8?t=1" and "cam/x.m3u8" both switch the type, while "cam/x.mp4" keeps the
        // default; the type is set before initPlayer fetches the player.
        if (videoLocalPath != null && (videoLocalPath.contains(".m3u8?") || videoLocalPath.endsWith(".m3u8"))) {
            viewModel.getPlayerManager().setPlayerType("exo");
        }
        // The player gets its view and listener before the URL is set and playback is toggled.
        initPlayer();
        viewModel.setVideoUrl(videoLocalPath);
        viewModel.togglePlay();
    }

    private void bindClickListeners() {
        // The cover image closes the screen; the forward and pause images both toggle playback.
        binding.imgCover.setOnClickListener(this::onBackClicked);
        binding.imgForward.setOnClickListener(this::onPlayClicked);
        binding.imgPause.setOnClickListener(this::onRetryClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onPlayClicked(View view) {
        viewModel.togglePlay();
    }

    private void onRetryClicked(View view) {
        viewModel.togglePlay();
    }

    private void initPlayer() {
        // The play button stays visible and the controls stay hidden until onPrepared changes this
        // state.
        viewModel.showPlayButton.postValue(true);
        viewModel.controlsVisible.postValue(false);

        // The preview image is drawn into imgBackward after passing through RotateTransformation.
        Glide.with(this)
                .load(previewImageUrl)
                .transform(new RotateTransformation(90))
                .into(binding.imgBackward);

        viewModel.getPlayerManager().observe(this);
        VideoPlayer player = viewModel.getPlayerManager().getVideoPlayer();
        player.setVideoView(binding.videoView);
        player.setPlaySpeed(90);
        player.setPlayerListener(playerListener);
    }


    /**
     * 播放器监听
     */
    private final MediaPlayerListener playerListener = new MediaPlayerListener() {

        @Override
        public void onStart() {
            seekHandler.onPlaybackResumed();
        }

        @Override
        public void onProgress(int currentPosition, int totalPostion) {
            MediaPlayerListener.super.onProgress(currentPosition, totalPostion);
            ToastUtils.showShort(getString(R.string.philips_oversea_cloud_video_connect_fail));
            finish();
        }

        @Override
        public void onTimeUpdate(long currentPosition, long duration) {
            // The position is cast to int for the seek bar, so it must use the same unit as the
            // max that onPrepared sets from getDuration.
            Log.e(TAG, "currentPosition：" + currentPosition + "   duration" + duration);
            viewModel.currentTimeText.postValue(viewModel.formatTime(currentPosition));
            viewModel.durationText.postValue(viewModel.formatTime(duration));
            binding.playbackSeekBar.setProgress((int) currentPosition);
        }

        @Override
        public void onPrepared() {
            // The seek bar range comes only from the player's duration, not from the clip range
            // set in bindView.
            long duration = viewModel.getPlayerManager().getVideoPlayer().getDuration();
            viewModel.durationText.postValue(viewModel.formatTime(duration));
            setupSeekBar((int) duration);
            viewModel.showPlayButton.postValue(false);
            viewModel.playingState.postValue(true);
        }
    };

    private void setupSeekBar(int totalDuration) {
        // Progress is reset to 0 before the new max is set, and the drag listener is attached only
        // here, so drags made before preparation go unhandled.
        binding.playbackSeekBar.setProgress(0);
        binding.playbackSeekBar.setMax(totalDuration);
        binding.playbackSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) seekHandler);
    }

    @Override
    public void onDestroy() {
        // When the player is null, teardown is skipped and the activity is still destroyed.
        if (viewModel.getPlayerManager().getVideoPlayer() != null) {
            viewModel.getPlayerManager().getVideoPlayer().stop();
            viewModel.getPlayerManager().getVideoPlayer().release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.getPlayerManager().getVideoPlayer() != null) {
            // This also runs on the first resume right after bindView, so prepare2 follows the
            // initial togglePlay.
            viewModel.getPlayerManager().getVideoPlayer().prepare2();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel.getPlayerManager().getVideoPlayer() != null) {
            viewModel.getPlayerManager().getVideoPlayer().pause();
        }
    }


    private class SeekHandler implements Runnable, SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.e(TAG, "播放进度：" + progress);
            // This fires both for user drags and for the setProgress calls from onTimeUpdate, so
            // the current-time label follows either source.
            viewModel.currentTimeText.postValue(viewModel.formatTime(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 在SeekBar触摸开始时暂停播放
            viewModel.getPlayerManager().getVideoPlayer().pause();
        }

        /**
         * Playback paused in onStartTrackingTouch is not restarted here; only the position
         * changes.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // 在SeekBar触摸结束时跳转到当前进度
            viewModel.getPlayerManager().getVideoPlayer().seekTo(seekBar.getProgress());
        }

        /**
         * Marks the state as playing and calls prepare2 again each time the player reports a
         * start.
         */
        void onPlaybackResumed() {
            viewModel.playingState.postValue(true);
            viewModel.getPlayerManager().getVideoPlayer().prepare2();
        }

        @Override
        public void run() {

        }
    }
}
