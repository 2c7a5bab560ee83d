/*
 * Forwards every DownloadEngine call to one engine that is picked when the proxy is built. The
 * engine runs either in multiple processes or in a single one, depending on the multiProcess flag
 * in FileDownloadSettings. A single shared proxy is reached through getInstance(), which is backed
 * by a lazily loaded holder class. Only the multi-process engine is exposed as a download
 * listener.
 */
package unnamed;

import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * Delegates every call to the engine chosen by the settings.
 */
public class FileDownloaderProxy implements DownloadEngine {
    public final DownloadEngine delegate;

    public FileDownloaderProxy() {
        // The choice is made once, so a later change to the multiProcess setting does not switch
        // the engine of the existing singleton.
        this.delegate = FileDownloadSettings.getInstance().multiProcess ?
                new MultiProcessEngine() : new SingleProcessEngine();
    }

    /**
     * If the delegate is the multi-process engine, returns it as a listener; otherwise returns {@code null}.
     *
     * @return multi-process listener instance.
     */
    public static DownloadListenerBridge.Listener getDownloadListener() {
        // Callers must handle null, which is returned whenever the single-process engine is in
        // use.
        return getInstance().delegate instanceof MultiProcessEngine
                ? (DownloadListenerBridge.Listener) getInstance().delegate : null;
    }

    /**
     * @return Single-capacity instance.
     */
    public static FileDownloaderProxy getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public byte getStatus(int downloadId) {
        return delegate.getStatus(downloadId);
    }

    @Override
    public boolean start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                         int callbackProgressMinInterval, int autoRetryTimes, boolean forceReDownload,
                         FileDownloadHeader header, boolean isWifiRequired) {

        return delegate.start(url, path, pathAsDirectory, callbackProgressTimes,
                callbackProgressMinInterval, autoRetryTimes, forceReDownload, header, isWifiRequired);
    }

    @Override
    public boolean pause(int downloadId) {
        return delegate.pause(downloadId);
    }

    @Override
    public void setForeground(boolean isForeground) {
        delegate.setForeground(isForeground);
    }

    @Override
    public void bindService(Context context) {
        delegate.bindService(context);
    }

    @Override
    public boolean isServiceConnected() {
        return delegate.isServiceConnected();
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    /**
     * Holds the single instance.
     */
    public static final class SingletonHolder {

        /**
         * The JVM creates this the first time SingletonHolder is used, so the settings are read at
         * the first getInstance() call, not when the app starts.
         */
        public static final FileDownloaderProxy INSTANCE = new FileDownloaderProxy();

        public static FileDownloaderProxy getInstance() {
            return INSTANCE;
        }
    }
}
