/*
 * Implements SeekableOutput over one RandomAccessFile opened read-write: writes pass through a
 * BufferedOutputStream on the same file descriptor, while seek and setLength go to the
 * RandomAccessFile. Factory builds these and reports them seekable.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileOutput implements SeekableOutput {
    private final FileDescriptor fileDescriptor;
    private final RandomAccessFile randomAccessFile;
    private final BufferedOutputStream bufferedOut;

    public RandomAccessFileOutput(File file) throws IOException {
        this.randomAccessFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = this.randomAccessFile.getFD();
        this.bufferedOut = new BufferedOutputStream(new FileOutputStream(this.randomAccessFile.getFD()));
    }

    @Override
    public void setLength(long newLength) throws IOException {
        this.randomAccessFile.setLength(newLength);
    }

    /**
     * Moves buffered bytes into the file, then syncs the descriptor so the data reaches storage.
     */
    @Override
    public void flushAndSync() throws IOException {
        this.bufferedOut.flush();
        this.fileDescriptor.sync();
    }

    /**
     * The stream and the RandomAccessFile share one descriptor and so one file offset; bytes still
     * buffered when seek runs are written at the new position once flushed, so flush first to keep
     * them where they were written.
     */
    @Override
    public void seek(long position) throws IOException {
        this.randomAccessFile.seek(position);
    }

    @Override
    public void close() throws IOException {
        this.bufferedOut.close();
        this.randomAccessFile.close();
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        this.bufferedOut.write(b, off, len);
    }

    public static class Factory implements OutputFactory.Creator {
        @Override
        public SeekableOutput create(File file) throws IOException {
            return new RandomAccessFileOutput(file);
        }

        @Override
        public boolean isSeekable() {
            return true;
        }
    }
}
