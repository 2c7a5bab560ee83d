package unnamed;

/**
 * How a download task connects; DownloadTask.TaskHolder hands its spec out as a ConnectionConfig.
 */
public class ConnectionHelper {

    /** The connection settings of one download (the downloads here use one plain connection). */
    public static class ConnectionConfig {
        public int connectTimeoutMillis = 15000;
        public int readTimeoutMillis = 30000;
    }
}
