package unnamed;

import android.media.metrics.PlaybackStateEvent;

/** Provides a factory for playback state events. */
public final class PlaybackStateEventFactory {
  /**
   * Returns a new builder on each call. PlaybackStateEvent requires API 31.
   */
  public static PlaybackStateEvent.Builder newBuilder() {
    return new PlaybackStateEvent.Builder();
  }
}
