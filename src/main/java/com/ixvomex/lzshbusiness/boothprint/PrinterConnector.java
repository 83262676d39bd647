package com.ixvomex.lzshbusiness.boothprint;

import android.text.TextUtils;

import com.ixvomex.lzshbusiness.activity.OrderDetaiActivity;
import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.boothprint.printer.BluetoothPrefs;
import com.ixvomex.lzshbusiness.boothprint.printer.PrintManager;

/**
 * Reconnects the order-detail screen's printer.
 */
public class PrinterConnector {

    /**
     * Reads the saved printer into PrintConfig.address and, when the screen is set to connect
     * and Bluetooth is on, connects to it in the background.
     */
    public static void connectPrinter(OrderDetaiActivity activity) {
        String address = BluetoothPrefs.getSavedAddress(activity);
        PrintConfig.address = address;
        if (activity.initialized && !TextUtils.isEmpty(address)
                && BluetoothPrefs.isAdapterReady(activity, activity.bluetoothAdapter)) {
            PrintManager.getInstance(activity).init();
        }
    }
}
