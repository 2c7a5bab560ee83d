/*
 * Declares the contract for a download job. Setters for listener, forced re-download and path
 * return the task, so calls can be chained, and getters expose progress, errors, status, segments
 * and retries. Nested interfaces supply a code provider, begin/stop/finish callbacks, a holder
 * that prepares, dispatches, interrupts and releases a task, and a task consumer.
 */
package unnamed;

/**
 * A task that downloads a file.
 */
public interface DownloadTask {
    DownloadTask setDownloadListener(final RequestHeaders listener);

    DownloadTask setForceReDownload(boolean force);

    DownloadTask setPath(String path);

    int start();

    boolean isFinished();

    int getId();

    String getUrl();

    boolean isResumable();

    boolean isChunked();

    int getPriority();

    RequestHeaders getHeaders();

    int getConnectionCount();

    String getPath();

    String getFilename();

    String getTargetFilePath();

    CodeProvider getCodeProvider();

    boolean isRangeSupported();

    boolean isForceReDownload();

    /**
     * Byte counts are long, so sizes beyond the int range fit.
     */
    long getSoFarBytes();

    long getTotalBytes();

    int getErrorCode();


    Throwable getException();

    Object getTag();

    byte getStatus();

    int getSegmentCount();

    int getSpeed();

    int getRetryCount();

    interface CodeProvider {
        int provideCode();
    }

    interface DownloadListener {
        void onBegin();

        void onStop();

        void onFinish();
    }

    interface TaskHolder {
        int getIndex();

        boolean isSameId(int id);

        ConnectionHelper.ConnectionConfig getDownloadSpec();

        boolean isValid();

        boolean isAttached();

        boolean isRunning();

        void prepare();

        void dispatch();

        void interrupt();

        Object getExtra();

        DownloadTask getTask();

        void release();
    }

    interface TaskConsumer {
        void accept(DownloadTask task);
    }
}
