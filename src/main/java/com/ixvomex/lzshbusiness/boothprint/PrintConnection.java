package com.ixvomex.lzshbusiness.boothprint;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.ixvomex.lzshbusiness.activity.TestActivity;
import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.boothprint.printer.BluetoothPrefs;
import com.ixvomex.lzshbusiness.boothprint.printer.PrintManager;

/**
 * Brings the test screen up to date with the saved printer.
 */
public class PrintConnection {

    /**
     * Sets the screen's adapter, shows the saved printer's name and address, and, when the
     * screen asks for it and Bluetooth is on, connects to that printer in the background.
     */
    public static void refreshState(TestActivity activity) {
        activity.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String address = BluetoothPrefs.getSavedAddress(activity);
        String name = BluetoothPrefs.getSavedName(activity);
        PrintConfig.deviceAddress = address;
        activity.tvBlueName.setText(name);
        activity.tvBlueAddress.setText(address);
        if (activity.autoConnect && !TextUtils.isEmpty(address)
                && BluetoothPrefs.isAdapterReady(activity, activity.bluetoothAdapter)) {
            PrintManager.getInstance(activity).init();
        }
    }
}
