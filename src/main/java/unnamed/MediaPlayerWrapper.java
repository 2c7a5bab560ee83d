/*
 * Wraps one player implementation, chosen by codec type in initPlayer, behind the VideoPlayer
 * interface. Control calls are forwarded to that player and return a default (false, 0, -1, an
 * empty string or null) or do nothing while none exists, before initPlayer and after destroy.
 * Player callbacks become numbered events that notifyEvent passes to callback and the optional
 * connect listener, and most also reach the optional MediaPlayerListener. lastEventTime is stamped
 * when a source is set or preparation starts, and the load-finished callback logs the time elapsed
 * since then.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.TextureView;

public final class MediaPlayerWrapper implements VideoPlayer, PlayEventReceiver{
    public final Context context;
    public final PlayEventCallback callback;
    public PlayerController player;
    public BleConnectListener listener;
    public MediaPlayerListener playerListener;
    /**
     * Wall-clock milliseconds of the last setPath, setDataSource or prepare2 call made while a
     * player existed.
     */
    public long lastEventTime;

    public MediaPlayerWrapper(Context context, PlayEventCallback callback) {
        this.callback = callback;
        // Only the application context is kept; the one-argument initPlayer uses it, while the
        // two-argument form uses whatever context it is given.
        this.context = context.getApplicationContext();
    }

    public final void initPlayer(Context context, String codecType) {
        // Only the exact string "exo" selects TextureVideoPlayer; any other value, null included,
        // selects IotVideoPlayer.
        if ("exo".equals(codecType)) {
            player = new TextureVideoPlayer(context);
        } else {
            player = new IotVideoPlayer(context);
        }
        LogUtil3.debug("initPlayer "+codecType);
        // Every new player starts muted; sound is turned on only through setMuted or setSoundMode.
        player.setMuted(true);
        // Codes sent per callback: 8101 load start, 8102 load finished, 8103 start, 8104 progress,
        // 8105 size change, 8106 prepared, 8107 stop.
        player.setErrorListener(new PlayerListener() {
            @Override
            public void onPrepared() {
                notifyEvent(8106, null);
                if (playerListener!=null){
                    playerListener.onPrepared();
                }
            }

            @Override
            public void onLoadFinished(){
                LogUtil3.debug("load stream cost "+(System.currentTimeMillis()-lastEventTime));
                notifyEvent(8102,null);
            }

            @Override
            public void onLoadStart() {
                notifyEvent(8101,null);
            }

            @Override
            public void onStart() {
                notifyEvent(8103,null);
                if (playerListener!=null){
                    playerListener.onStart();
                }
            }

            @Override
            public void onStop() {
                notifyEvent(8107,null);
                if (playerListener!=null){
                    playerListener.onStop();
                }
            }

            @Override
            public boolean onVideoSizeChanged(int width, int height) {
                // Width and height reuse the what/extra format, so 1280 by 720 gives
                // "what=1280,extra=720".
                notifyEvent(8105, "what=" + width + ",extra=" + height);
                if (playerListener!=null){
                    playerListener.onVideoSizeChanged(width,height);
                }
                // The return value comes from the PlayerListener default method, not from
                // playerListener.
                return PlayerListener.super.onVideoSizeChanged(width, height);
            }

            @Override
            public boolean onProgress(int current, int buffer) {
                notifyEvent(8104, "what=" + current + ",extra=" + buffer);
                if (playerListener!=null){
                    playerListener.onProgress(current,buffer);
                }
                // Progress callbacks always report false to the player.
                return false;
            }

            @Override
            public void onTimeUpdate(long currentTime, long duration) {
                // Time updates skip notifyEvent and reach only playerListener.
                if (playerListener!=null){
                    playerListener.onTimeUpdate(currentTime,duration);
                }
            }
        });
    }

    public final void notifyEvent(int what, String msg) {
        // The callback receives msg as given, possibly null, before the fallback text from
        // PlayEventMessages is looked up for the connect listener.
        callback.onPlayEvent(what, msg);
        if(msg == null){
            msg = PlayEventMessages.getMessage(what);
        }
        if (listener != null) {
            listener.onVideoEvent(what, msg);
        }
        // progress events are frequent, so they are logged at a lower level
        if(what == 8104){
            LogUtil3.debug("event "+msg);
        }else{
            LogUtil3.debug("event "+msg);
        }
    }

    @Override
    public void onEvent(int eventWhat, String arg) {
    }

    @Override
    public int setSoundMode(boolean isOpen) {
        if (player != null) {
            return player.setSoundMode(isOpen);
        }
        return -1;
    }

    @Override
    public void setLooping(boolean isLoop) {
        if (player != null) {
            player.setLooping(isLoop);
        }
    }

    @Override
    public void setRepeat(boolean isRepeat) {
        if (player != null) {
            player.setRepeat(isRepeat);
        }
    }

    @Override
    public void setConnectListener(BleConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPlayerListener(MediaPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public boolean isBuffering() {
        if (player != null) {
            return player.isBuffering();
        }
        return false;
    }

    @Override
    public void setPlaySpeed(int percent) {
        if (player != null) {
            // A percent of 0 is replaced with 90; every other value passes through unchanged.
            if (percent == 0) {
                percent = 90;
            }
            player.setPlaySpeed(percent);
        }
    }

    @Override
    public void setVideoView(TextureView textureView) {
        if (player != null) {
            player.setVideoView(textureView);
        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        if (player != null) {
            player.setMuted(isMuted);
        }
    }

    @Override
    public boolean isPrepared() {
        if (player != null) {
            return player.isPrepared();
        }
        return false;
    }

    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    @Override
    public String getCurrentUrl() {
        if (player != null) {
            return player.getCurrentUrl();
        }
        return "";
    }

    @Override
    public void setPath(String path) {
        if (player != null) {
            player.setPath(path);
            // Starts the timing that onLoadFinished logs; nothing is stamped when no player
            // exists.
            lastEventTime = System.currentTimeMillis();
        }
    }

    @Override
    public void release() {
        // Unlike destroy, release keeps the player reference and listeners, so later calls still
        // reach the released player.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void stop(){
        if (player!=null){
            player.stop();
        }
    }

    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public void setDataSource(String uid, String path) {
        if (player != null) {
            player.setDataSource(uid,path);
            lastEventTime = System.currentTimeMillis();
        }
    }

    @Override
    public void prepare2() {
        if (player != null) {
            player.prepare2();
            lastEventTime = System.currentTimeMillis();
        }
    }

    @Override
    public int open(String mediaId) {
        if (player != null) {
            return player.open(mediaId);
        }
        return -1;
    }

    @Override
    public void destroy() {
        if (player != null) {
            // The player's listener is detached before release, then every reference is dropped,
            // so all control methods fall back to their defaults until initPlayer runs again.
            player.setErrorListener(null);
            player.release();
            player = null;
        }
        playerListener = null;
        listener = null;
    }

    @Override
    public Bitmap captureFrame(String path, boolean fastMode) {
        if (player != null) {
            return player.captureFrame(path,fastMode);
        }
        return null;
    }

    @Override
    public void setPlayListener(PlayerDataSource media) {
        if (player != null) {
            player.setPlayListener(media);
        }
    }

    @Override
    public void initPlayer(String codeType) {
        // Uses the application context saved by the constructor.
        initPlayer(this.context,codeType);
    }

    @Override
    public void setListener(PlayerOptions listener) {
        if (player != null) {
            player.setListener(listener);
        }
    }
}
