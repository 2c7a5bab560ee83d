/*
 * Returns the phone's default Bluetooth adapter, which is null on phones without Bluetooth.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

/**
 * The phone's Bluetooth adapter.
 */
public class BluetoothAdapterProvider {
    @SuppressWarnings("deprecation")
    public static BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }
}
