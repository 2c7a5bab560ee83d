/*
 * Listener for device updates and status codes; both methods default to no-ops.
 */
package unnamed;

public interface DeviceCallback {
    default void onDeviceUpdate(BleConnection2 connection2) {
    }

    default void onDeviceStatus(BleConnection2 connection2, int status) {
    }
}
