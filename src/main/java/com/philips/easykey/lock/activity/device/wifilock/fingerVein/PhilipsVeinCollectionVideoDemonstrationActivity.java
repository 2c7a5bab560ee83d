/*
 * Shows a finger vein enrollment demonstration video, then lets the user go on to the vein adding
 * screen. onCreate picks the video address from the production flag, wires the views, starts a
 * three-second countdown for the next-step button and loads the video into the IJK-based player,
 * which stays paused after preparing until the user taps start. While the video plays, a 200 ms
 * timer updates the play-time label and the seek bar. The playback position and playing state
 * survive pause/resume and the full-screen screen through savedPlayTime, wasPlayingOnPause and
 * isActive, and the prepared callback reads them to restore playback.
 */
package com.philips.easykey.lock.activity.device.wifilock.fingerVein;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerIJK;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerListener;

import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AppConfig2;
import unnamed.BaseView;
import unnamed.DurationFormatter;
import io.reactivex.Observable;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;

public class PhilipsVeinCollectionVideoDemonstrationActivity extends BaseActivity<Object, DurationFormatter<Object>> implements BaseView {
    private ImageView ivBack;
    private TextView contentText;
    private Button startCollectionButton;
    private VideoPlayerIJK videoPlayer;
    private SeekBar seekBar;
    private ImageView startPlayImage;
    private TextView playTimeText;
    private TextView allTimeText;
    private ImageView fullScreenImage;
    private FrameLayout startVideoLayout;
    private FrameLayout startVideoFrame;
    private ImageView startVideoImage;
    private ImageView showPictureImage;
    private ConstraintLayout progressLayout;
    private Disposable progressDisposable;
    private Disposable countdownDisposable;


    /**
     * Last position picked by dragging the seek bar, in player position units because the bar's
     * max is the video duration; it is applied only when the drag ends.
     */
    private int seekPosition;
    /**
     * Player position saved in onPause or returned by the full-screen screen, and restored in the
     * prepared callback once isActive is false.
     */
    private int savedPlayTime = 0;
    /**
     * Whether the video was playing at the last onPause, so playback restarts only if it was
     * running; cleared once restored.
     */
    private boolean wasPlayingOnPause = false;
    /**
     * Origin value read from the launching intent (0 if absent) and passed unchanged to the adding
     * screen.
     */
    private int addVeinFrom;
    private String videoUrl;
    /**
     * Starts true and becomes false at the first onPause; the restore branches in onResume and
     * showPlaybackReady run only after that.
     */
    private boolean isActive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_vein_collection_video_demonstration);
        addVeinFrom = getIntent().getIntExtra("philips_add_vein_from", 0);



        // The chosen address is used for the preview image, the player and the full-screen screen
        // alike.
        if (AppConfig2.IS_PRODUCTION){
            videoUrl="http://resource.example/AppVideo/inputAndUseVein.mp4";
        }else {
            videoUrl = "http://test-resource.example/%E6%8C%87%E9%9D%99%E8%84%89%E6%9C%AA%E5%8E%8B%E7%BC%A9/%E6%8C%87%E9%9D%99%E8%84%89%E5%BD%95%E5%85%A5%2B%E4%BD%BF%E7%94%A8.mp4";
        }

        initViews();
        initVideoPlayer();
    }


    private void initViews(){
        ivBack= findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        startCollectionButton = findViewById(R.id.bt_start_collection);
        //video play
        videoPlayer=findViewById(R.id.vpi_video_play);
        seekBar=findViewById(R.id.sb_seek_bar);
        startPlayImage=findViewById(R.id.iv_start_play);
        playTimeText=findViewById(R.id.tv_play_time);
        allTimeText=findViewById(R.id.tv_all_time);
        fullScreenImage=findViewById(R.id.iv_full_screen);
        startVideoLayout=findViewById(R.id.ll_start_video);
        startVideoImage=findViewById(R.id.iv_start_video);
        showPictureImage=findViewById(R.id.iv_show_picture);
        progressLayout= findViewById(R.id.cl_progress);
        startVideoFrame=findViewById(R.id.fl_start_video);

        //default
        startVideoImage.setEnabled(false);

        contentText.setText(getString(R.string.philips_finger_vein_add));
        ivBack.setOnClickListener(this::onBackClicked);
        // Emits 0 at once and then one value per second on the main thread; onCountdownTick
        // disposes it when the count reaches zero.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onCountdownTick);

        startCollectionButton.setOnClickListener(this::onStartCollectionClicked);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are recorded; progress set by the timer is ignored here.
                if (fromUser){
                    Log.e("fff","进度条："+progress);
                    seekPosition=progress;
                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //下落拖钩
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //抬起拖钩
                Log.e("fff","onStopTrackingTouch："+seekPosition);
                // Seeks once, when the finger lifts, instead of on every progress change during
                // the drag.
                videoPlayer.seekTo(seekPosition);
            }
        });

        startPlayImage.setOnClickListener(this::onStartPlayClicked);

        startVideoImage.setOnClickListener(this::onStartVideoClicked);

        fullScreenImage.setOnClickListener(this::onFullScreenClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onStartCollectionClicked(View view) {
        Intent intent=new Intent(this, PhilipsVeinAddingActivity.class);
        intent.putExtra("philips_add_vein_from",addVeinFrom);
        startActivity(intent);
    }

    private void onStartPlayClicked(View view) {
        // togglePlayPause checks isPlaying, so one control both pauses and resumes.
        runOnUiThread(this::togglePlayPause);
    }

    /**
     * 视频开始事件
     *
     * @param view
     */
    private void onStartVideoClicked(View view) {
        runOnUiThread(this::showVideoPlayback);
    }

    /**
     * 全屏事件
     *
     * @param view
     */
    private void onFullScreenClicked(View view) {
        Intent intent = new Intent(this, PhilipsVeinFullScreenVideoActivity.class);
        intent.putExtra("philips_vein_video_url", videoUrl);
        // Passes the current position so the full-screen screen can continue from it; its result,
        // with result code 200202, is read in onActivityResult.
        intent.putExtra("philips_vein_video_time_play", videoPlayer.getCurrentPosition());
        startActivityForResult(intent, 201);
    }

    private void initVideoPlayer(){
        // The loading indicator stays until showPlaybackReady dismisses it after the player is
        // prepared.
        showLoading(getString(R.string.loading));
        // Glide is given the video address for the preview; the vein drawable shows while loading
        // and if that fails.
        Glide.with(this).load(videoUrl).error(R.drawable.philips_enter_vein).placeholder(R.drawable.philips_enter_vein).into(showPictureImage);
        videoPlayer.setVideoPath(videoUrl);
        videoPlayer.setListener(new VideoPlayerListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Pausing right after preparing keeps the video still until the user taps start.
                videoPlayer.pause();
                // Update the UI to reflect that a new video is loaded, and
                // possibly play the video.
                runOnUiThread(() -> showPlaybackReady(mp));
            }

            @Override
            public void onCompletion(IMediaPlayer mp) {
                // The timer is stopped before the reset so a late tick can't overwrite the zeroed
                // label and bar.
                stopProgressTimer();
                runOnUiThread(this::resetPlayback);
            }

            // Rewinds to the start and shows the play icon, so the next tap on startPlayImage
            // plays from the beginning.
            private void resetPlayback() {
                playTimeText.setText("00:00");
                videoPlayer.seekTo(0);
                seekBar.setProgress(0);
                startPlayImage.setImageResource(R.drawable.philips_album_video_progressbar_play);
            }

            private void showPlaybackReady(IMediaPlayer mp) {
                dismissLoading();
                startVideoImage.setEnabled(true);
                // Total time label and seek bar max both come from the duration; the bar max is
                // narrowed to int.
                allTimeText.setText(presenter.formatDuration(mp.getDuration()));
                seekBar.setMax((int) mp.getDuration());

                // Example: left at 15000 while playing, the player seeks to 15000, the label and
                // bar show that time, and playback, the timer and the pause icon resume.
                if (savedPlayTime >= 0 && !isActive) {
                    startVideoLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    videoPlayer.seekTo(savedPlayTime);
                    playTimeText.setText(presenter.formatDuration(savedPlayTime));
                    seekBar.setProgress(savedPlayTime);
                    if (wasPlayingOnPause) {
                        videoPlayer.start();
                        wasPlayingOnPause = false;
                        startProgressTimer();
                        startPlayImage.setImageResource(R.drawable.philips_album_video_progressbar_suspend);
                    }
                }
            }

            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Returning false reports that info and error events are not handled here.
                return false;
            }

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return false;
            }

            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            }

            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {

            }

            @Override
            public void onSeekComplete(IMediaPlayer mp) {

            }
        });
    }

    private void startProgressTimer() {
        // Disposing any running timer first means repeated starts never leave two timers updating
        // the UI.
        stopProgressTimer();
        progressDisposable = Observable
                .interval(200, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onProgressTick, this::onProgressError);
    }

    private void stopProgressTimer() {
        // progressDisposable is null until the first start.
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    @Override
    public DurationFormatter<Object> createPresenter() {
        // The presenter supplies formatDuration for the play-time and total-time labels.
        return new DurationFormatter<>();
    }

    private void onCountdownTick(Long tick) throws Exception {
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(getString(R.string.philips_next_step));
        // Example: tick 1 gives time 2, shown as "(2)"; tick 3 gives 0 and ends the countdown.
        Long time = 3 - tick;
        // Example: tick 0 shows "(3)" and tick 2 shows "(1)"; at tick 3 the countdown stops and
        // the button is styled, enabled and shows the plain next-step text.
        if (time > 0) {
            stringBuilder.append("("+time+")");
        }else {
            countdownDisposable.dispose();
            startCollectionButton.setBackgroundResource(R.drawable.philips_shape_btn_bg);
            startCollectionButton.setTextColor(getColor(R.color.white));
            startCollectionButton.setEnabled(true);
            stringBuilder=new StringBuilder();
            stringBuilder.append(getString(R.string.philips_next_step));
        }
        startCollectionButton.setText(stringBuilder.toString());
    }

    private void onProgressTick(Long tick) throws Exception {
        // Updates happen only while playing, so a paused or finished video keeps its last shown
        // position.
        if (videoPlayer.isPlaying()) {
            playTimeText.setText(presenter.formatDuration(videoPlayer.getCurrentPosition()));
            seekBar.setProgress((int) videoPlayer.getCurrentPosition());
        }
    }

    private void onProgressError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // An error ends the timer; progress stops updating until startProgressTimer runs again.
        progressDisposable.dispose();
    }

    private void togglePlayPause(){
        // The icon shows the next action: play while paused, suspend while playing.
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
            stopProgressTimer();
            startPlayImage.setImageResource(R.drawable.philips_album_video_progressbar_play);
        } else {
            videoPlayer.start();
            startProgressTimer();
            startPlayImage.setImageResource(R.drawable.philips_album_video_progressbar_suspend);
        }
    }

    /**
     * First start from the overlay: begins playback and the timer, hides the overlay and shows the
     * progress controls.
     */
    private void showVideoPlayback(){
        videoPlayer.start();
        startProgressTimer();
        startVideoLayout.setVisibility(View.GONE);
        startPlayImage.setImageResource(R.drawable.philips_album_video_progressbar_suspend);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200202 carries the full-screen position as a long, narrowed to int; missing
        // data leaves savedPlayTime unchanged.
        if (resultCode == 200202) {
            if (data == null) {
                return;
            }
            savedPlayTime = (int) data.getLongExtra("philips_vein_video_time_play", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped before the player is released so no later tick reads a released
        // player.
        stopProgressTimer();
        videoPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        // Position and playing state are captured before pausing, because isPlaying is false
        // afterwards.
        savedPlayTime = (int) videoPlayer.getCurrentPosition();
        wasPlayingOnPause = videoPlayer.isPlaying();
        if (wasPlayingOnPause) {
            videoPlayer.pause();
            startPlayImage.setImageResource(R.drawable.philips_album_video_progressbar_play);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause, shows the start overlay with the vein picture and hides the progress
        // controls and startVideoFrame.
        if (savedPlayTime >= 0 && !isActive) {
            startVideoLayout.setVisibility(View.VISIBLE);
            startVideoFrame.setVisibility(View.GONE);

            showPictureImage.setImageResource(R.drawable.philips_enter_vein);
            progressLayout.setVisibility(View.GONE);
        }
    }
}
