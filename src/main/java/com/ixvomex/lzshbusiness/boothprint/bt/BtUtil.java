package com.ixvomex.lzshbusiness.boothprint.bt;

import android.bluetooth.BluetoothAdapter;

public class BtUtil {

    /**
     * Switches Bluetooth on when it is off. enable() returns at once; the adapter reports
     * STATE_ON later.
     */
    public static void openBluetooth(BluetoothAdapter adapter) {
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }
}
