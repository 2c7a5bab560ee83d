/*
 * A process-wide Downloader hands out tasks whose target path, listener and force flag must be set
 * before start(), because the worker thread reads them later. start() records the task in the
 * shared running map under its path, turning away a second task for a path already in the map, and
 * then runs download() on its own daemon thread. download() either accepts an existing file or
 * streams the HTTP body into the path, and every outcome ends in finish(). finish() frees the path
 * and reports success or error. All listener calls are posted to the main looper, and they are
 * dropped when no listener is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads files (the firmware of an OTA) over HTTP into a path, one thread per task, and tells
 * the task's listener on the main thread.
 */
public class Downloader {

    /**
     * Created lazily by getInstance under the class lock, so concurrent first calls share one
     * instance.
     */
    private static Downloader instance;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread, not on the
     * download thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by all tasks; incrementAndGet makes the first id 1 and keeps ids unique across
     * threads.
     */
    public final AtomicInteger ids = new AtomicInteger();
    /**
     * Keyed by target path and guarded by locking the map itself, because start and finish touch
     * it from different threads.
     */
    public final Map<String, Task> running = new HashMap<>();

    public static synchronized Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    public DownloadTask createTask(String url) {
        return new Task(url);
    }

    public class Task implements DownloadTask {
        public final String url;
        public final int id = ids.incrementAndGet();
        public String path;
        public boolean forceReDownload;
        public RequestHeaders listener;
        /**
         * Volatile because the worker thread writes these fields while other threads read them
         * through the getters.
         */
        public volatile long soFarBytes;
        public volatile long totalBytes;
        /**
         * 0 before streaming, 1 while streaming, -3 after success and -1 after failure.
         */
        public volatile byte status;
        public volatile Throwable exception;

        public Task(String url) {
            this.url = url;
        }

        @Override
        public DownloadTask setDownloadListener(RequestHeaders listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public DownloadTask setForceReDownload(boolean force) {
            this.forceReDownload = force;
            return this;
        }

        @Override
        public DownloadTask setPath(String path) {
            this.path = path;
            return this;
        }

        @Override
        public int start() {
            // The check and the insert share one lock, so two concurrent starts on the same path
            // cannot both pass.
            synchronized (running) {
                if (running.containsKey(path)) {
                    post(() -> listener.onTaskExists(this));
                    // The refused task returns its own id, not the id of the task already running.
                    return id;
                }
                running.put(path, this);
            }
            Thread thread = new Thread(this::download, "Downloader-" + id);
            // Daemon, so a running download does not keep the process alive.
            thread.setDaemon(true);
            thread.start();
            return id;
        }

        public void download() {
            File target = new File(path);
            HttpURLConnection connection = null;
            try {
                // Any existing file counts as done without network. A 5000-byte file sets both
                // counters to 5000 and only onCompleted fires.
                if (target.exists() && !forceReDownload) {
                    soFarBytes = totalBytes = target.length();
                    finish(null);
                    return;
                }
                File dir = target.getParentFile();
                if (dir != null && !dir.exists()) {
                    // The result of mkdirs is not checked; if the folder is missing, opening the
                    // output stream throws and ends in finish(e).
                    dir.mkdirs();
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                ConnectionHelper.ConnectionConfig config = new ConnectionHelper.ConnectionConfig();
                connection.setConnectTimeout(config.connectTimeoutMillis);
                connection.setReadTimeout(config.readTimeoutMillis);
                int code = connection.getResponseCode();
                // Accepts 200 to 299. For 404, 404/100 is 4, so the thrown exception reaches
                // finish(e) and onError.
                if (code / 100 != 2) {
                    throw new IllegalStateException("HTTP " + code + " for " + url);
                }
                // getContentLength gives -1 when the length is unknown; clamping it to 0 marks the
                // size as unknown, and isChunked then reports true.
                totalBytes = Math.max(connection.getContentLength(), 0);
                status = 1;
                post(() -> listener.onStarted(this, 0, (int) totalBytes));
                // FileOutputStream truncates the target, so a forced download overwrites the old
                // file.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                        soFarBytes += read;
                        // Locals are copied because the posted lambda needs fixed values. With no
                        // length, after three 8192-byte reads both done and total are 24576.
                        long total = totalBytes > 0 ? totalBytes : soFarBytes;
                        long done = soFarBytes;
                        post(() -> listener.onProgress(this, (int) done, (int) total));
                    }
                } catch (Exception e) {
                    // The partial file is removed; otherwise a later start without force would
                    // accept the truncated file as complete.
                    target.delete();
                    throw e;
                }
                if (totalBytes <= 0) {
                    // Once the stream ends, an unknown length becomes the number of bytes
                    // received.
                    totalBytes = soFarBytes;
                }
                finish(null);
            } catch (Exception e) {
                // Every failure, including the one rethrown from the inner catch, is reported
                // through finish.
                finish(e);
            } finally {
                if (connection != null) {
                    // This runs after finish; on the existing-file path the connection is still
                    // null.
                    connection.disconnect();
                }
            }
        }

        public void finish(Throwable error) {
            synchronized (running) {
                // The path is freed before the listener is told, so a callback can start the same
                // path again.
                running.remove(path);
            }
            // The outcome is stored before the post, so the getters already show it inside the
            // callback.
            exception = error;
            status = (byte) (error == null ? -3 : -1);
            post(() -> {
                if (error == null) {
                    listener.onCompleted(this);
                } else {
                    listener.onError(this, error);
                }
            });
        }

        public void post(Runnable runnable) {
            if (listener != null) {
                mainHandler.post(runnable);
            }
        }

        @Override
        public boolean isFinished() {
            // Only the terminal states -3 and -1 are negative.
            return status < 0;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public boolean isResumable() {
            return false;
        }

        @Override
        public boolean isChunked() {
            // True while the length is unknown, which includes the time before any response.
            return totalBytes <= 0;
        }

        @Override
        public int getPriority() {
            return 0;
        }

        @Override
        public RequestHeaders getHeaders() {
            return listener;
        }

        @Override
        public int getConnectionCount() {
            return 1;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public String getFilename() {
            return path == null ? null : new File(path).getName();
        }

        @Override
        public String getTargetFilePath() {
            return path;
        }

        @Override
        public CodeProvider getCodeProvider() {
            // Evaluated on each call and kept in step with getErrorCode.
            return () -> exception == null ? 0 : -1;
        }

        @Override
        public boolean isRangeSupported() {
            return false;
        }

        @Override
        public boolean isForceReDownload() {
            return forceReDownload;
        }

        @Override
        public long getSoFarBytes() {
            return soFarBytes;
        }

        @Override
        public long getTotalBytes() {
            return totalBytes;
        }

        @Override
        public int getErrorCode() {
            return exception == null ? 0 : -1;
        }

        @Override
        public Throwable getException() {
            return exception;
        }

        @Override
        public Object getTag() {
            return null;
        }

        @Override
        public byte getStatus() {
            return status;
        }

        @Override
        public int getSegmentCount() {
            return 1;
        }

        @Override
        public int getSpeed() {
            return 0;
        }

        @Override
        public int getRetryCount() {
            return 0;
        }
    }
}
