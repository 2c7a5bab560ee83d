package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/**
 * Stand-in for ijkplayer's IMediaDataSource (no registry serves ijkplayer): a source of media
 * bytes the player reads at a position. See tv.danmaku.ijk.media.player.IjkMediaPlayer.
 */
public interface IMediaDataSource {

    /** Reads up to size bytes at position into buffer; -1 at the end of the data. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    /** Size of the data, or -1 when unknown. */
    long getSize() throws IOException;

    void close() throws IOException;
}
