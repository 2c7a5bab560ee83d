package com.philips.easykey.lock.utils.videoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * All the callbacks of a VideoPlayerIJK's player in one object: prepared, completion, buffering,
 * seek, size change, error and info.
 */
public abstract class VideoPlayerListener implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {
}
