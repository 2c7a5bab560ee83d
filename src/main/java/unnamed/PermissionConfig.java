/*
 * Lazily created holder of two public permission arrays: the full set the app asks for, and a
 * smaller Bluetooth set of fine location, scan and connect.
 */
package unnamed;

import android.Manifest;

public class PermissionConfig {

    public String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.CAMERA
    };

    public static PermissionConfig instance;

    public String[] bluetoothPermissions ={
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static PermissionConfig getInstance() {
        if (instance == null) {
            instance = new PermissionConfig();
        }
        return instance;
    }
}
