package unnamed;

/**
 * Told how a DownloadTask goes: started (bytes so far and total), progress, finished, failed,
 * paused, retried, or a task for the same file already running.
 */
public interface RequestHeaders {

    default void onStarted(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    default void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    void onCompleted(DownloadTask task);

    void onError(DownloadTask task, Throwable error);

    default void onPaused(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    default void onRetry(DownloadTask task, int retryCount, int soFarBytes) {
    }

    default void onTaskExists(DownloadTask task) {
    }
}
