/*
 * Plays a demonstration video on a screen whose back button, complete button and hardware Back key
 * all leave through openNextPage. onCreate picks the video address from a build flag, then
 * bindViews wires the player controls and loadVideo prepares the player paused behind a loading
 * dialog. An RxJava interval started by startProgressTimer copies the player position into the
 * time text and seek bar, and disposeTimer stops it. The pause, resume and full-screen result
 * callbacks share savedPosition, wasPlaying and active so the video can be restored on a later
 * prepare.
 */
package com.philips.easykey.lock.activity.device.wifilock.fingerVein;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.philips.easykey.lock.R;
import com.philips.easykey.lock.activity.MainActivity;
import com.philips.easykey.lock.mvp.mvpbase.BaseActivity;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerIJK;
import com.philips.easykey.lock.utils.videoPlayer.VideoPlayerListener;

import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AppConfig2;
import unnamed.BaseView;
import io.reactivex.Observable;
import unnamed.SchedulerProvider;
import unnamed.Stoppable;
import unnamed.DurationFormatter;

/**
 * The presenter is the DurationFormatter made in createPresenter, and here it is only used to turn
 * millisecond values into display text.
 */
public class PhilipsVeinOpenLockDemonstrationActivity extends BaseActivity<Object, DurationFormatter<Object>> implements BaseView {

    // UI组件
    public ImageView backButton;           // 返回按钮
    public TextView contentText;           // 内容文本
    public ImageView pictureImage;         // 图片展示
    public Button completeButton;          // 完成按钮

    // 视频播放器相关
    public VideoPlayerIJK videoPlayer;     // IJK视频播放器
    public SeekBar seekBar;                // 进度条
    public ImageView startPlayButton;      // 播放/暂停按钮
    public TextView playTimeText;          // 播放时间文本
    public TextView allTimeText;           // 总时间文本
    public ImageView fullScreenButton;     // 全屏按钮
    public FrameLayout startVideoLayout;   // 开始视频布局
    public ImageView startVideoImage;      // 开始视频图标
    public ConstraintLayout progressLayout; // 进度条布局
    public FrameLayout flStartVideoLayout; // 视频开始布局容器

    // 数据相关
    public String videoUrl;                // 视频URL
    /**
     * Read from the launching intent with a default of 0; only the value 2 sends openNextPage to
     * PhilipsVeinListActivity instead of MainActivity.
     */
    public int fromSource;                 // 来源标识

    // 状态变量
    public boolean active = true;          // 页面尚未经过onPause
    public boolean wasPlaying = false;     // 暂停前是否正在播放
    /**
     * Holds milliseconds, narrowed from the player's long position, and is written by onPause and
     * by onActivityResult.
     */
    public int savedPosition = 0;          // 保存播放位置

    // 定时器
    public Disposable disposable;


    @Override
    public DurationFormatter<Object> createPresenter() {
        // Gives the base class the presenter that updateOnPrepared, resetOnCompletion and
        // updateProgress use through the presenter field.
        return new DurationFormatter<>();
    }


//----------------------------------------------事件-------------------------------------------------

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View view) {
        openNextPage();
    }

    /**
     * 完成按钮点击事件
     */
    private void onCompleteClick(View view) {
        openNextPage();
    }

    /**
     * 播放/暂停按钮点击事件
     */
    private void onPlayClick(View view) {
        runOnUiThread(this::togglePlayback);
    }

    /**
     * 开始视频按钮点击事件
     */
    private void onStartVideoClick(View view) {
        runOnUiThread(this::startVideoPlayback);
    }

    /**
     * 全屏按钮点击事件
     */
    private void onFullScreenClick(View view) {
        // Hands the full-screen activity the address and current position, and onActivityResult
        // reads the position back under the same extra key.
        Intent intent = new Intent(this, PhilipsVeinFullScreenVideoActivity.class);
        intent.putExtra("philips_vein_video_url", videoUrl);
        intent.putExtra("philips_vein_video_time_play", videoPlayer.getCurrentPosition());
        startActivityForResult(intent, 0xc9);
    }


//----------------------------------------------初始化-------------------------------------------------

    /**
     * 加载视频
     */
    private void loadVideo() {
        // The dialog stays up until updateOnPrepared dismisses it, so a source that never prepares
        // leaves it showing.
        showLoading(getString(R.string.loading));

        // Glide gets the video address, and R.drawable.philips_vein_use is shown while loading and
        // on error, so the preview image always has content.
        Glide.with(this)
                .load(videoUrl)
                .error(R.drawable.philips_vein_use)
                .placeholder(R.drawable.philips_vein_use)
                .into(pictureImage);

        videoPlayer.setVideoPath(videoUrl);
        videoPlayer.setListener(new VideoPlayerListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Pausing right after preparation stops playback from starting by itself, so
                // playback waits for a tap on startVideoImage.
                videoPlayer.pause();
                runOnUiThread(() -> updateOnPrepared(iMediaPlayer));
            }

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // The timer is stopped before the UI reset is posted, so a late tick cannot
                // overwrite the reset time text.
                disposeTimer();
                runOnUiThread(this::resetOnCompletion);
            }

            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Returning false means this listener does not claim the error.
                return false;
            }

            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {

            }

            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                return false;
            }

            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {

            }

            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {

            }

            // The duration sets both the total-time text and the seek bar maximum, so bar progress
            // and player position share one millisecond scale.
            private void updateOnPrepared(IMediaPlayer iMediaPlayer) {
                dismissLoading();
                startVideoImage.setEnabled(true);
                allTimeText.setText(presenter.formatDuration(iMediaPlayer.getDuration()));
                seekBar.setMax((int) iMediaPlayer.getDuration());
                // The restore runs only if preparation finishes after a pause. Example: paused at
                // 15000 ms while playing, the player seeks to 15000, the bar shows 15000 and
                // playback and the timer resume.
                if (savedPosition >= 0 && !active) {
                    startVideoLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    videoPlayer.seekTo(savedPosition);
                    playTimeText.setText(presenter.formatDuration(savedPosition));
                    seekBar.setProgress(savedPosition);
                    if (wasPlaying) {
                        videoPlayer.start();
                        // Cleared so that a second prepare callback does not restart playback
                        // again.
                        wasPlaying = false;
                        startProgressTimer();
                        startPlayButton.setImageResource(R.drawable.philips_album_video_progressbar_suspend);
                    }
                }
            }

            // Moves back to the start with the play icon, but keeps progressLayout visible, so the
            // next tap on startPlayButton plays from 0.
            private void resetOnCompletion() {
                playTimeText.setText("00:00");
                videoPlayer.seekTo(0L);
                seekBar.setProgress(0);
                startPlayButton.setImageResource(R.drawable.philips_album_video_progressbar_play);
            }
        });
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        videoPlayer = findViewById(R.id.vpi_video_play);
        seekBar = findViewById(R.id.sb_seek_bar);
        startPlayButton = findViewById(R.id.iv_start_play);
        playTimeText = findViewById(R.id.tv_play_time);
        allTimeText = findViewById(R.id.tv_all_time);
        fullScreenButton = findViewById(R.id.iv_full_screen);
        startVideoLayout = findViewById(R.id.ll_start_video);
        startVideoImage = findViewById(R.id.iv_start_video);
        pictureImage = findViewById(R.id.iv_show_picture);
        flStartVideoLayout = findViewById(R.id.fl_start_video);
        progressLayout = findViewById(R.id.cl_progress);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateProgress also sets progress from code; only drags by the user seek the
                // player, so the timer cannot seek the player in a loop.
                if (fromUser) {
                    videoPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        startPlayButton.setOnClickListener(this::onPlayClick);
        startVideoImage.setOnClickListener(this::onStartVideoClick);
        fullScreenButton.setOnClickListener(this::onFullScreenClick);
    }

//----------------------------------------------逻辑-------------------------------------------------

    /**
     * 切换播放/暂停状态
     */
    public final void togglePlayback() {
        // One button does both jobs, and its icon shows the action the next tap will take.
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
            disposeTimer();
            startPlayButton.setImageResource(R.drawable.philips_album_video_progressbar_play);
        } else {
            videoPlayer.start();
            startProgressTimer();
            startPlayButton.setImageResource(R.drawable.philips_album_video_progressbar_suspend);
        }
    }

    /**
     * 开始视频播放
     */
    public final void startVideoPlayback() {
        // Used for the first play. It hides the start overlay and shows the progress controls that
        // togglePlayback then drives.
        videoPlayer.start();
        startProgressTimer();
        startVideoLayout.setVisibility(View.GONE);
        startPlayButton.setImageResource(R.drawable.philips_album_video_progressbar_suspend);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 开始进度条更新定时器
     */
    private void startProgressTimer() {
        // Ticks every 200 ms on the main thread, so updateProgress can touch views; any earlier
        // timer is stopped before the returned handle replaces it in the field.
        disposeTimer();
        disposable = Observable.interval(200L, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::updateProgress, this::onProgressError);
    }

    /**
     * 更新播放进度
     */
    public final void updateProgress(Long tick) throws Exception {
        // Ticks that arrive while paused change nothing, so the shown time stays where playback
        // stopped.
        if (videoPlayer.isPlaying()) {
            playTimeText.setText(presenter.formatDuration(videoPlayer.getCurrentPosition()));
            seekBar.setProgress((int) videoPlayer.getCurrentPosition());
        }
    }

    /**
     * 进度更新错误处理
     */
    public final void onProgressError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // Ends the interval after the first error, so progress stops updating until
        // startProgressTimer runs again.
        disposable.dispose();
    }

    /**
     * 释放定时器资源
     */
    private void disposeTimer() {
        // The field is null until the first startProgressTimer, so completion, pause or destroy
        // before any play are harmless here.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 打开下一个页面
     */
    private void openNextPage() {
        Intent intent;
        // Both targets are started before finish(), so this screen is replaced rather than left on
        // the back stack.
        if (fromSource == 2) {
            intent = new Intent(this, PhilipsVeinListActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        startActivity(intent);
        finish();
    }

//----------------------------------------------生命周期-------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_vein_open_lock_demonstration);

        // The flag chooses between two fixed addresses, and everything later reads only videoUrl.
        if (AppConfig2.IS_PRODUCTION) {
            videoUrl = "http://media.vendor.example/AppVideo/useVein.mp4";
        } else {
            videoUrl = "http://media-test.vendor.example/%E6%8C%87%E9%9D%99%E8%84%89%E6%9C%AA%E5%8E%8B%E7%BC%A9/%E6%8C%87%E9%9D%99%E8%84%89%E4%BD%BF%E7%94%A8.mp4";
        }


        backButton = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        completeButton = findViewById(R.id.bt_philips_complete);

        // Defaults to 0 when the extra is absent, which leads to MainActivity.
        fromSource = getIntent().getIntExtra("philips_add_vein_from", 0);

        // 设置点击事件
        backButton.setOnClickListener(this::onBackClick);
        completeButton.setOnClickListener(this::onCompleteClick);

        // 设置内容文本
        contentText.setText(getString(R.string.philips_finger_vein_open_the_door));

        // 初始化UI和加载视频
        bindViews();
        loadVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is disposed before releasing the player, so no later tick reads positions from
        // the released player.
        disposeTimer();
        videoPlayer.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed like the on-screen buttons; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openNextPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 200202 with data replaces savedPosition, which onPause has already set
        // when the full-screen activity opened. A missing extra gives 0.
        if (resultCode == 200202 && data != null) {
            savedPosition = (int) data.getLongExtra("philips_vein_video_time_play", 0L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
        // Records the position and playing state before pausing, for updateOnPrepared to restore
        // later.
        savedPosition = (int) videoPlayer.getCurrentPosition();
        wasPlaying = videoPlayer.isPlaying();
        if (wasPlaying) {
            videoPlayer.pause();
            startPlayButton.setImageResource(R.drawable.philips_album_video_progressbar_play);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // savedPosition comes from a non-negative position, so after any pause this branch always
        // runs: the start overlay returns, the progress controls hide and the preview image is
        // swapped.
        if (savedPosition >= 0 && !active) {
            startVideoLayout.setVisibility(View.VISIBLE);
            flStartVideoLayout.setVisibility(View.GONE);
            pictureImage.setImageResource(R.drawable.philips_enter_vein);
            progressLayout.setVisibility(View.GONE);
        }
    }

}
