/*
 * Shares one receiver among any number of listeners. register adds a listener once and, for the
 * first one, registers the receiver with the application context. unregister removes the listener
 * and, once none are left, unregisters the receiver and drops it. onReceive passes on only the
 * settled on and off states, as true or false.
 */
package com.selsavex.lock.ble.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.philips.easykey.lock.MyApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ScanCallbackListener;

/**
 * Tells its listeners when Bluetooth is switched on or off; registered with the application while
 * it has listeners.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write, so onReceive, which does not take the class lock, can iterate while register
     * or unregister change the list.
     */
    public static final List<ScanCallbackListener> listeners = new CopyOnWriteArrayList<>();
    public static BluetoothStateReceiver instance;

    public static synchronized void register(ScanCallbackListener listener) {
        // A listener that is already present is not added again, so it is not told twice about one
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (instance == null) {
            instance = new BluetoothStateReceiver();
            MyApplication.getInstance().registerReceiver(instance, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public static synchronized void unregister(ScanCallbackListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && instance != null) {
            MyApplication.getInstance().unregisterReceiver(instance);
            instance = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as ERROR and is ignored, as are the turning-on and turning-off
        // states.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
            for (ScanCallbackListener listener : listeners) {
                listener.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
            }
        }
    }
}
