/*
 * Plays one video URL full screen with a player view, a seek bar, elapsed and total time labels
 * and a play/pause button, and returns the last position to the caller when closed. The start
 * position comes in with the intent. When the player reports it is prepared, it is paused, and the
 * UI thread fills in the duration and then either auto-plays from that position or restores the
 * state saved by onPause. While playing, a 200 ms RxJava interval updates the elapsed label and
 * the seek bar; the interval is started or disposed with every play, pause and completion. The
 * fields active, pausedPosition and resumePlayback link onPause to the prepared callback.
 */
package com.philips.easykey.lock.activity.device.wifilock.fingerVein;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.philips.easykey.lock.R;
import com.philips.easykey.lock.mvp.mvpbase.BaseAddToApplicationActivity;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerIJK;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerListener;

import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import io.reactivex.Observable;
import unnamed.StatusBarHelper;
import unnamed.Stoppable;
import unnamed.SchedulerProvider;

public class PhilipsVeinFullScreenVideoActivity extends BaseAddToApplicationActivity {

    public VideoPlayerIJK videoPlayer;

    /**
     * 拖动条
     */
    public SeekBar seekBar;
    /**
     * 播放按钮
     */
    public ImageView playButton;
    /**
     * 已经播放时长
     */
    public TextView playTime;
    /**
     * 视频总时长
     */
    public TextView allTime;
    /**
     * 返回按钮
     */
    public ImageView backIcon;

    // 开始播放的位置
    public long startPosition;

    public String videoUrl;

    /**
     * The running progress interval; stopProgressTimer disposes it but leaves the reference set.
     */
    public Disposable progressSubscription;

    // 拖动条拖动到的位置
    public int seekPosition;

    // 暂停前播放的位置
    public int pausedPosition = 0;

    // 暂停前是否正在播放
    public boolean resumePlayback = false;

    // 准备完成后是否自动播放
    public boolean active = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_vein_full_screen_video);
        // Both extras are read before the check, and a missing or empty URL finishes the screen
        // before any view or player exists, so videoPlayer can still be null in onDestroy.
        videoUrl = getIntent().getStringExtra("philips_vein_video_url");
        startPosition = getIntent().getLongExtra("philips_vein_video_time_play", 0);
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }
        StatusBarHelper.makeStatusBarTransparent(this);
        initViews();
        initPlayer();
    }

    /**
     * Returns the current position under the same extra key the screen was opened with, using
     * result code 200202, so the opener can resume from where playback stopped.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("philips_vein_video_time_play", videoPlayer.getCurrentPosition());
        setResult(200202, intent);
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProgressTimer();
        // Guards the early finish in onCreate, where initViews never ran.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through returnResult so the position is handed back, and the event is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initPlayer() {
        videoPlayer.setVideoPath(videoUrl);

        videoPlayer.setListener(new VideoPlayerListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {

            }

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // The timer is stopped before the reset so no further ticks touch the labels; the
                // reset itself runs on the UI thread because it changes views.
                stopProgressTimer();
                runOnUiThread(()->{resetUi();});
            }

            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                return false;
            }

            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                return false;
            }

            @Override
            public void onPrepared(final IMediaPlayer iMediaPlayer) {
                // Preparation never starts playback by itself; setupPlayback decides on the UI
                // thread, based on active, whether to start.
                videoPlayer.pause();
                runOnUiThread(()->{setupPlayback(iMediaPlayer);});
            }

            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {

            }

            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {

            }

            private void resetUi() {
                playTime.setText("00:00");
                videoPlayer.seekTo(0);
                seekBar.setProgress(0);
                playButton.setImageResource(R.drawable.philips_album_video_progressbar_play);
            }

            private void setupPlayback(final IMediaPlayer iMediaPlayer) {
                //设置视频总时长
                allTime.setText(formatMillis(iMediaPlayer.getDuration()));
                // The seek bar range is the duration in milliseconds, so progress, seekPosition
                // and every seekTo use milliseconds; the int cast truncates a duration above
                // Integer.MAX_VALUE ms.
                seekBar.setMax((int) iMediaPlayer.getDuration());
                // active starts true, so the first preparation auto-plays from startPosition (0
                // when the extra is absent), with start called before the seek.
                if (active) {
                    // 需要自动播放的时候才执行
                    Log.e("fff", "全屏 自动播放");
                    videoPlayer.start();
                    videoPlayer.seekTo(startPosition);
                    startProgressTimer();
                    playButton.setImageResource(R.drawable.philips_album_video_progressbar_suspend);
                }
                // This branch runs only if onPause cleared active before onPrepared fired;
                // resumePlayback is cleared after use, so playback is restored once.
                if (pausedPosition >= 0 && !active) { // 当暂停前的位置大于等于0,并且不自动播放时
                    videoPlayer.seekTo(pausedPosition);
                    if (resumePlayback) {
                        // 暂停前正在播放则恢复播放状态
                        Log.e("fff", "全屏 恢复播放状态");
                        videoPlayer.start();
                        resumePlayback = false;
                        startProgressTimer();
                        playButton.setImageResource(R.drawable.philips_album_video_progressbar_suspend);
                    }
                }
            }
        });
    }

    private void initViews() {
        videoPlayer = (VideoPlayerIJK) findViewById(R.id.vpi_video_play);
        seekBar = (SeekBar) findViewById(R.id.sb_seek_bar);
        playButton = (ImageView) findViewById(R.id.iv_start_play);
        playTime = (TextView) findViewById(R.id.tv_play_time);
        allTime = (TextView) findViewById(R.id.tv_all_time);
        backIcon = (ImageView) findViewById(R.id.iv_back);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are recorded; the timer's setProgress calls report fromUser
                // false and never move seekPosition.
                if (fromUser) {
                    seekPosition = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens once on release rather than on every progress change during the
                // drag.
                videoPlayer.seekTo(seekPosition);
            }
        });

        playButton.setOnClickListener(this::onPlayClick);
        backIcon.setOnClickListener(this::onBackClick);
    }

    private void onPlayClick(View view) {
        runOnUiThread(()->{togglePlay();});
    }

    private void onBackClick(View view) {
        returnResult();
    }


    /**
     * Truncates to whole seconds and builds minutes:seconds with two digits each, adding unpadded
     * hours in front only when there is at least one; e.g. 3725000 ms gives 3725 s, 5 s, 2 min, 1
     * h, so "1:02:05", while 65000 ms gives "01:05".
     */
    public final String formatMillis(long millisSeconds) {
        String format;

        int seconds = (int) (millisSeconds / DateUtils.SECOND_IN_MILLIS);

        int secondsPart = seconds % 60;

        String secondsText = "00";

        int minutesPart = (seconds / 60) % 60;
        String minutesText = "00";

        int hours = seconds / 3600;

        // A negative input skips the padding branches and prints the signed value as is.
        if (secondsPart == 0) {
            secondsText = "00";
        } else if (secondsPart > 0 && secondsPart < 10) {
            secondsText = "0" + secondsPart;
        } else {
            secondsText = String.valueOf(secondsPart);
        }

        if (minutesPart == 0) {
            minutesText = "00";
        } else if (minutesPart > 0 && minutesPart < 10) {
            minutesText = "0" + minutesPart;
        } else {
            minutesText = String.valueOf(minutesPart);
        }

        if (hours > 0) {
            format = String.format("%s:%s:%s", hours, minutesText, secondsText);
        } else {
            format = String.format("%s:%s", minutesText, secondsText);
        }
        return format;
    }

    /**
     * The branch follows the player's own isPlaying state, so the icon and the timer always match
     * it: pausing stops the timer and shows the play icon, starting restarts the timer and shows
     * the suspend icon.
     */
    public final void togglePlay() {
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
            stopProgressTimer();
            playButton.setImageResource(R.drawable.philips_album_video_progressbar_play);
        } else {
            Log.e("fff", "全屏 播放按钮");
            videoPlayer.start();
            startProgressTimer();
            playButton.setImageResource(R.drawable.philips_album_video_progressbar_suspend);
        }
    }

    public final void updateProgress(Long tick) throws Exception {
        // Ticks while paused change nothing; progress is set in milliseconds to match setMax.
        if (videoPlayer.isPlaying()) {
            playTime.setText(formatMillis(videoPlayer.getCurrentPosition()));
            seekBar.setProgress((int) videoPlayer.getCurrentPosition());
        }
    }

    /**
     * Any error ends the interval, and progress stays frozen until the next startProgressTimer.
     */
    public final void onProgressError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        progressSubscription.dispose();
    }

    public final void startProgressTimer() {
        // Disposing first keeps at most one interval alive, so repeated play presses don't stack
        // timers.
        stopProgressTimer();
        progressSubscription = Observable.interval(200,
                TimeUnit.MILLISECONDS)
                .compose(
                        SchedulerProvider.applySchedulers())
                .subscribe((tick) -> this.updateProgress(tick), (throwable) -> this.onProgressError(throwable));
    }

    public final void stopProgressTimer() {
        if (progressSubscription != null) {
            progressSubscription.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves state for setupPlayback. Clearing active turns off the auto-play path. Position
        // and playing flag are read before pausing, so resumePlayback reflects whether the video
        // was playing at that moment.
        active = false;
        pausedPosition = (int) videoPlayer.getCurrentPosition();
        resumePlayback = videoPlayer.isPlaying();

        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
            playButton.setImageResource(R.drawable.philips_album_video_progressbar_play);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
