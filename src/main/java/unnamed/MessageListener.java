/*
 * Callbacks for each stage of a FileDownloader task, each given the MessageSnapshot at that point
 * (except onPaused), plus queries for whether the task is interrupted, queued or running.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface MessageListener {
    void onPending(final MessageSnapshot snapshot);

    void onStarted(final MessageSnapshot snapshot);

    void onConnected(final MessageSnapshot snapshot);

    void onProgress(final MessageSnapshot snapshot);

    void onBlockComplete(final MessageSnapshot snapshot);

    void onRetry(final MessageSnapshot snapshot);

    void onCompleted(final MessageSnapshot snapshot);

    void onError(final MessageSnapshot snapshot);

    void onPaused();

    void onWarn(final MessageSnapshot snapshot);

    boolean isInterrupted();

    boolean isQueued();

    boolean isRunning();
}
