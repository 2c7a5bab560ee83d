package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.philips.easykey.lock.MyApplication;

/**
 * The bond (system pairing) state of one lock: BluetoothDevice.BOND_NONE, BOND_BONDING or
 * BOND_BONDED, now and on every change.
 */
public class BondHelper {
    public final BluetoothDevice device;
    public BleConnection2 connection;
    private BroadcastReceiver bondReceiver;

    public BondHelper(BluetoothDevice device) {
        this.device = device;
    }

    public void attach(BleConnection2 connection) {
        this.connection = connection;
    }

    /** Once connected, a lock set to be bonded and not bonded yet starts bonding. */
    @SuppressWarnings("MissingPermission")
    public void onConnectedChanged(boolean connected) {
        if (connected && connection != null && connection.getConnectParams().isBonded()
                && device.getBondState() == BluetoothDevice.BOND_NONE) {
            device.createBond();
        }
    }

    @SuppressWarnings("MissingPermission")
    public void observeStatus(BleCallback<Integer> callback) {
        callback.onSuccess(device.getBondState());
        stopObserving();
        MyApplication.getInstance().registerReceiver(bondReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice changed = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (changed != null && device.getAddress().equals(changed.getAddress())) {
                    callback.onSuccess(intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
                }
            }
        }, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    /** Unregisters the receiver of the last observeStatus, if any. */
    public void stopObserving() {
        if (bondReceiver != null) {
            MyApplication.getInstance().unregisterReceiver(bondReceiver);
            bondReceiver = null;
        }
    }
}
