package unnamed;

/**
 * Marks a connect that retries the one before: the connection keeps that one's callback.
 */
public class RetryAction implements BluetoothDeviceCallback {
    @Override
    public void onServicesDiscovered(BleConnection2 connection) {
    }

    @Override
    public void onError(BleConnection2 conn, int errorCode) {
    }
}
