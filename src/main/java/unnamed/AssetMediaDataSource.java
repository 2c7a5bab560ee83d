/*
 * Serves the bytes behind a content URI to a media player by opening an asset file descriptor,
 * reading the whole stream into memory once, and answering positioned reads from that array.
 * getSize must run before readAt, because only getSize fills the cache that readAt copies from.
 * close releases the descriptor and drops the cache.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public final class AssetMediaDataSource implements IMediaDataSource {
    public AssetFileDescriptor descriptor;
    public byte[] data; // cache

    public AssetMediaDataSource(AssetFileDescriptor afd) {
        descriptor = afd;
    }

    /**
     * The URI is resolved in read mode through the application context's content resolver; a
     * missing file is logged and returns null, so callers must check the result.
     */
    public static AssetMediaDataSource open(Context context, Uri uri) {
        try {
            AssetFileDescriptor afd = context.getApplicationContext()
                    .getContentResolver()
                    .openAssetFileDescriptor(uri, "r");
            return new AssetMediaDataSource(afd);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void close() throws IOException {
        if (descriptor != null) {
            descriptor.close();
        }
        descriptor = null;
        data = null;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; the stream is not closed here.
     */
    public final byte[] readFully(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int nRead;
        byte[] chunk = new byte[1024];
        while ((nRead = inputStream.read(chunk)) != -1) {
            buffer.write(chunk, 0, nRead);
        }

        return buffer.toByteArray();
    }

    @Override
    public long getSize() throws IOException {
        // The size comes from the descriptor's length, and the cache is loaded only on the first
        // call.
        long size = descriptor.getLength();
        if (data == null) {
            data = readFully(descriptor.createInputStream());
        }
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {

        // A position at or past the cached end returns -1 to signal end of data.
        if (position >= data.length) {
            return -1;
        }

        // Example: with 100 cached bytes, position 90 and size 20, size becomes 10, then at most
        // the buffer's length.
        if (position + size >= data.length) {
            size = (int) (data.length - position);
            // near the end, read only what is left
            size = Math.min(size, buffer.length);
        }

        System.arraycopy(data, (int) position, buffer, offset, size);
        return size;
    }
}
