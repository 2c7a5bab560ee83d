/*
 * Counts the bytes that pass through a wrapped stream. Every read overload reports to onBytesRead,
 * which adds each non-negative count and, when -1 arrives, checks for a shortfall against limit.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
    public final long limit;
    public int count;

    /**
     * Wraps a stream that is expected to deliver {@code length} bytes; reaching its end earlier throws an IOException.
     **/
    public LengthLimitedInputStream(InputStream in, long length) {
        super(in);
        limit = length;
    }

    public static InputStream wrap(InputStream in, long length) {
        return new LengthLimitedInputStream(in, length);
    }

    /**
     * Returns n unchanged so reads can pass their result straight through. Example: with limit 10
     * and count 7, a -1 throws with expected 10 and read 7; with count 10 the -1 is returned.
     */
    public final int onBytesRead(int n) throws IOException {
        if (n >= 0) {
            count += n;
        } else {
            if (limit - count > 0) {
                throw new IOException("Failed to read all expected data, expected: " + limit + ", but read: " + count);
            }
        }
        return n;
    }

    @Override
    public synchronized int available() throws IOException {
        return (int) Math.max(limit - count, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        onBytesRead(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Delegates to the ranged read, which counts the bytes exactly once.
        return read(b, 0, b.length);
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        return onBytesRead(super.read(b, off, len));
    }
}
