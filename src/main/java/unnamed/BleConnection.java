/*
 * Contract for a BLE link that is configured, connected, written to, then released or destroyed.
 */
package unnamed;

public interface BleConnection {

    void setConnectListener(BleConnectListener connectListener);

    void connect();

    void setTimeout(int timeout);

    void reconnect();

    void release();

    boolean isConnected();

    void destroy();

    void write(String data);

    @Deprecated
    void close();

    void send(VideoStreamState videoStreamState);
}
