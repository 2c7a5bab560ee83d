/*
 * Turns chunks pushed in by writeData into a sequential stream read by readAt. Queued arrays are
 * moved in arrival order by a writer thread into a PipedOutputStream. readAt pulls the bytes back
 * through a BufferedInputStream over the connected PipedInputStream. release sets a volatile flag
 * that ends the writer loop and closes the reading side, and the writer then closes the output.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

public class LiveStreamDataSource implements PlayerDataSource, Runnable {

    public final Deque<byte[]> pendingBuffers;

    public final Thread writerThread;

    public volatile boolean released;

    public PipedInputStream pipeIn;

    public PipedOutputStream pipeOut;

    public BufferedInputStream bufferedIn;

    public LiveStreamDataSource() {
        pendingBuffers = new ConcurrentLinkedDeque<>();
        pipeIn = new PipedInputStream();
        pipeOut = new PipedOutputStream();
        try {
            pipeOut.connect(pipeIn);
        } catch (IOException e) {
            // ignored
        }
        bufferedIn = new BufferedInputStream(pipeIn);
        // The thread starts here, so the instance is live once constructed. It runs until released
        // is set or a write fails.
        writerThread = new Thread(this);
        writerThread.start();
    }

    @Override
    public long getSize() throws IOException {
        // Counts only the bytes readable right now without blocking, not the length of the whole
        // stream.
        return bufferedIn.available();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (size == 0) {
            return 0;
        }
        // position is ignored, so bytes return in the order they were written. The read may block
        // until the writer supplies data, and after release its result becomes -1.
        int read = bufferedIn.read(buffer, offset, size);
        if (released) {
            return -1;
        }
        return read;
    }

    @Override
    public String resolveUrl(String url) {
        return "kds://127.0.0.1/kds/stream/";
    }

    @Override
    public void close() throws IOException {
        release();
        pendingBuffers.clear();
    }

    @Override
    public void run() {
        try {
            while (!released) {
                byte[] buffer = pendingBuffers.poll();
                if (buffer != null) {
                    // A pipe write blocks while the pipe buffer is full, so a slow reader
                    // throttles this loop.
                    pipeOut.write(buffer, 0, buffer.length);
                    pipeOut.flush();
                }
            }
        } catch (IOException e) {
            LogUtil3.debug("liveStream, write error: ");
        } finally {
            try {
                pipeOut.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    @Override
    public void writeData(byte[] buffer, int length) {
        if (buffer == null || buffer.length == 0) {
            LogUtil3.debug("liveStream, invalid buffer");
        } else if (!released) {
            pendingBuffers.add(buffer);
        }
    }

    @Override
    public void release() throws IOException {
        released = true;
        try {
            pipeIn.close();
            bufferedIn.close();
            LogUtil3.debug("liveStream, closed");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
