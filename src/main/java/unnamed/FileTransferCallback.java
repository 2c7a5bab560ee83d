/*
 * Receives the events of a data transfer: its start, progress counts, data chunks with init and
 * finish flags, an error message, and success.
 */
package unnamed;

public interface FileTransferCallback {
    void onProgress(int progress, int max);

    void onData(byte[] data, boolean isInit, boolean isFinished);

    void onStart();

    void onError(String message);

    void onSuccess();
}
