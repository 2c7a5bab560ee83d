package unnamed;

/**
 * Playback events of a PlayerController. MediaPlayerWrapper turns them into the numbered events
 * (8101 loading, 8102 first frame shown, 8103 rendering started, 8104 error, 8105 video size,
 * 8106 prepared, 8107 stopped). The last three are optional.
 */
public interface PlayerListener {

    void onPrepared();

    /** The first picture is on screen. */
    void onLoadFinished();

    void onLoadStart();

    /** The decoder started rendering. */
    void onStart();

    /** Playback reached the end. */
    void onStop();

    default boolean onVideoSizeChanged(int width, int height) {
        return false;
    }

    /** A playback error: the player's code and extra. */
    boolean onProgress(int what, int extra);

    /** Position and duration in milliseconds. */
    void onTimeUpdate(long currentTime, long duration);

    default void onInfo(int what, int extra) {
    }

    default void onBufferingUpdate(int percent) {
    }

    default void onSeekComplete() {
    }
}
