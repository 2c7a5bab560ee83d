package unnamed;

import android.graphics.Bitmap;
import android.view.TextureView;

/**
 * The player a video session drives (MediaPlayerWrapper around a PlayerController), as the P2P
 * controller and the video screens use it. open starts recording to a file and setSoundMode(scan)
 * stops it; isBuffering tells whether a recording runs; setPlaySpeed sets the picture rotation.
 */
public interface VideoPlayer {

    void initPlayer(String codecType);

    void setConnectListener(BleConnectListener listener);

    void setPlayerListener(MediaPlayerListener playerListener);

    void setListener(PlayerOptions options);

    void setVideoView(TextureView textureView);

    void setPlaySpeed(int rotation);

    void setLooping(boolean isLoop);

    void setRepeat(boolean isRepeat);

    void setMuted(boolean isMuted);

    void setPath(String path);

    void setDataSource(String url, String audioUrl);

    void setPlayListener(PlayerDataSource dataSource);

    void prepare2();

    void pause();

    void stop();

    void seekTo(long time);

    void release();

    void destroy();

    boolean isPlaying();

    boolean isPrepared();

    boolean isBuffering();

    long getDuration();

    String getCurrentUrl();

    int open(String path);

    int setSoundMode(boolean scan);

    Bitmap captureFrame(String path, boolean scan);
}
