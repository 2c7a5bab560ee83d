/*
 * Callback interface for media playback events. Every method has an empty default, so implementers
 * override only the events they need.
 */
package unnamed;

/**
 * Media player callbacks; all methods are optional.
 */
public interface MediaPlayerListener {

    default void onStart() {
    }

    default void onStop() {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    default void onProgress(int current, int total) {
    }

    default void onTimeUpdate(long currentTime, long totalTime) {
    }

    default void onPrepared() {
    }

}
