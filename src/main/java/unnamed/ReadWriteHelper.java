package unnamed;

/**
 * Reads characteristics of a connection; the lock's system ID (0x2A23) keys pairing and
 * authentication.
 */
public class ReadWriteHelper {
    public final BleConnection2 connection;

    public ReadWriteHelper(BleConnection2 connection) {
        this.connection = connection;
    }

    public void requestSystemId(BleCallback<byte[]> callback) {
        connection.read(BleConnection2.UUID_SYSTEM_ID, callback);
    }

    /** The GAP device name (0x2A00). */
    public void requestDeviceName(BleCallback<String> callback) {
        connection.read("00002a00-0000-1000-8000-00805f9b34fb", new BleCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] value) {
                callback.onSuccess(value == null ? "" : new String(value, java.nio.charset.StandardCharsets.UTF_8));
            }

            @Override
            public void onError(int code, Object extra) {
                callback.onError(code, extra);
            }
        });
    }
}
