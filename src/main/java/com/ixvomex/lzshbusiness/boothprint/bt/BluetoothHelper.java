/*
 * Static helpers around a BluetoothAdapter, plus a receiver registration for the Bluetooth
 * broadcasts. The discovery methods accept a null adapter and then do nothing, and they act only
 * when the adapter's discovery state needs changing. register and unregister work as a pair on the
 * same receiver and context: a receiver registered here keeps getting broadcasts until unregister
 * is called with it.
 */
package com.ixvomex.lzshbusiness.boothprint.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class BluetoothHelper {

    /**
     * getDefaultAdapter returns null on a device without Bluetooth.
     */
    public static boolean isSupported(BluetoothAdapter adapter) {
        return adapter != null;
    }

    /**
     * Skips the call while a scan is already running, so calling this again does not restart the
     * scan.
     */
    public static void startDiscovery(BluetoothAdapter adapter) {
        if (adapter != null && !adapter.isDiscovering()) {
            adapter.startDiscovery();
        }
    }

    /**
     * Does nothing when no scan is running, so it can be called freely before connecting or on
     * teardown.
     */
    public static void cancelDiscovery(BluetoothAdapter adapter) {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    /**
     * Registers the receiver for discovery start and end, adapter state, found devices, bond
     * state and pairing requests.
     */
    public static void register(BroadcastReceiver receiver, Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        context.registerReceiver(receiver, filter);
    }

    public static void unregister(BroadcastReceiver receiver, Context context) {
        // Android throws IllegalArgumentException for a receiver that is not registered, so call
        // this only after register.
        context.unregisterReceiver(receiver);
    }
}
