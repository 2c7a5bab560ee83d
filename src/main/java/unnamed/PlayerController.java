/*
 * Interface for a media player that opens or is given a URL, accepts listeners, controls playback
 * (seek, pause, stop, speed, repeat, looping, mute), captures a frame as a Bitmap and renders into
 * a TextureView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.TextureView;

public interface PlayerController {
    int open(String url);
    void setListener(PlayerOptions options);
    void setPlayListener(PlayerDataSource dataSource);
    void setErrorListener(PlayerListener listener);

    void setRepeat(boolean isRepeat);
    void setLooping(boolean isLooping);
    String getCurrentUrl();

    void seekTo(long time);

    void stop();
    void pause();
    void release();

    int setSoundMode(boolean scan);

    void setPath(String path);
    long getDuration();
    boolean isBuffering();
    boolean isPlaying();
    void setPlaySpeed(int speed);

    boolean isPrepared();
    @Deprecated
    void prepare2();

    void setDataSource(String url, String cookies);

    Bitmap captureFrame(String url, boolean isVideo);

    void setMuted(boolean isMute);
    void setVideoView(TextureView textureView);
}
