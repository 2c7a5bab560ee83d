package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Writes the FLV bytes of a P2P stream to one file. write() queues the chunks; run() (on the
 * caller's executor) appends them until stop(). reset() prepares a stopped writer to run again.
 */
public class FlvWriter implements Runnable {
    public final String path;
    public final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    public volatile boolean running;
    public volatile boolean stopped;

    public FlvWriter(String path) {
        this.path = path;
    }

    public void write(byte[] data) {
        if (data != null && !stopped) {
            queue.add(data);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void reset() {
        stopped = false;
        queue.clear();
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        running = true;
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(path, true)) {
            while (!stopped || !queue.isEmpty()) {
                byte[] chunk = queue.poll(200, TimeUnit.MILLISECONDS);
                if (chunk != null) {
                    out.write(chunk);
                }
            }
        } catch (IOException | InterruptedException e) {
            LogUtil3.debug("flv writer stopped: " + e.getMessage());
        } finally {
            running = false;
        }
    }
}
