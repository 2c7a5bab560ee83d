package unnamed;

/**
 * What the door-sensor binding screen is told: the Bluetooth steps of BleLockHelper (scan for the
 * master lock, link, system ID, authentication, sensor pairing, cloud bind), for which
 * BindDevicePresenter2 registers the screen, and the door-sensor read of BindDevicePresenter2.
 */
public interface BindView2 extends ApiCallback, BleLockHelper.Listener {

    void onError(Throwable throwable);

    void onPairResult(String p1, String p2, byte[] versions);

    default void onReadDoorSensorSuccess(int value, String boxNo, String doorName) {
    }

    default void onReadDoorSensorFailed() {
    }

    // The base presenter's reports are not used by this screen.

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
