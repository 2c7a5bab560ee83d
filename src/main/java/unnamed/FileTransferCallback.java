package unnamed;

/**
 * Reports start, progress, data chunks, error and success of a file transfer.
 */
public interface FileTransferCallback {
    void onProgress(int i, int i2);

    void onData(byte[] bArr, boolean z, boolean z2);

    void onStart();

    void onError(String str);

    void onSuccess();
}
