package unnamed;

/**
 * What BindDevicePresenter reports to the master-lock binding screen: the lock found by the scan
 * (null when none), the link, the lock's model and system ID, pairing, authentication and the
 * cloud bind.
 */
public interface BindView extends ApiCallback {

    void loadDevices(BleDevice bleDevice);

    void onConnectSuccess(boolean connected, BleDevice bleDevice);

    void onAuthSuccess(boolean success);

    void onGetSystemId(byte[] systemId);

    void onGetDeviceModel(String modelName);

    /** pairKey is the pwd1 paired with, newPwd2 the lock's pwd2 (hex), pairData the reply. */
    void onPairSuccess(String pairKey, String newPwd2, byte[] pairData);

    void onPairFailed(Throwable throwable);

    void onBindSuccess(String bindPassword, String bindPassword2);

    void onBindFailed(String message);

    // The binding steps report through the methods above; the base presenter's reports are not
    // used by this screen.

    @Override
    default void onConnectStateChanged(boolean connected, BleDevice device) {
    }

    @Override
    default void onBleScanResult(BleDevice device) {
    }

    @Override
    default void onBleConnectResult(boolean result) {
    }

    @Override
    default void onDataReceived(byte[] data) {
    }

    @Override
    default void onDataPacket(String command, String uuid, byte[] data) {
    }

    @Override
    default void onRequestError(Throwable throwable) {
    }
}
