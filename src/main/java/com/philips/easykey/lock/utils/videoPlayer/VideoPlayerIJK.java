package com.philips.easykey.lock.utils.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A view that plays one video (a URL or a file path) with ijkplayer on a SurfaceView it holds.
 * setVideoPath opens the video at once and prepares it; the picture is attached when the surface
 * exists. The callbacks go to the VideoPlayerListener given to setListener. Before a video is
 * set, or after release, the controls do nothing and the position and duration read 0.
 */
public class VideoPlayerIJK extends FrameLayout {

    private IjkMediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private VideoPlayerListener listener;
    private String path = "";

    public VideoPlayerIJK(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayerIJK(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayerIJK(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setFocusable(true);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Opens path (dropping any video played before) and prepares it; onPrepared follows. */
    public void setVideoPath(String path) {
        this.path = path;
        load();
    }

    public String getVideoPath() {
        return path;
    }

    /** Takes effect at once, also for a video already opened. */
    public void setListener(VideoPlayerListener listener) {
        this.listener = listener;
        if (mediaPlayer != null) {
            attachListener(mediaPlayer);
        }
    }

    private void load() {
        releasePlayer();
        IjkMediaPlayer player = new IjkMediaPlayer();
        attachListener(player);
        mediaPlayer = player;
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(player, 1, 0);
            }
            return;
        }
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            player.setSurface(surfaceView.getHolder().getSurface());
        }
        player.prepareAsync();
    }

    private void attachListener(IjkMediaPlayer player) {
        player.setOnPreparedListener(listener);
        player.setOnCompletionListener(listener);
        player.setOnBufferingUpdateListener(listener);
        player.setOnSeekCompleteListener(listener);
        player.setOnVideoSizeChangedListener(listener);
        player.setOnErrorListener(listener);
        player.setOnInfoListener(listener);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /** Stops playback and frees the player; setVideoPath opens a new one. */
    public void release() {
        releasePlayer();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** Milliseconds. */
    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /** Milliseconds. */
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /** Milliseconds. */
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }
}
