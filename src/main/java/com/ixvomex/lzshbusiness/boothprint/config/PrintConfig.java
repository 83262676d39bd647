package com.ixvomex.lzshbusiness.boothprint.config;

import android.content.Context;

import com.ixvomex.lzshbusiness.application.MyApplication;
import com.ixvomex.lzshbusiness.boothprint.printer.BluetoothPrefs;

/**
 * The saved printer as the screens read it. The five names stand for two values: the printer's
 * address (deviceAddress, address, bluetoothAddress) and its name (connectedDevice, deviceName).
 * They are loaded from the store BluetoothPrefs writes when the class is first used, and
 * BluetoothPrefs sets them again on every save, so they always show the one saved printer.
 */
public class PrintConfig {
    public static String connectedDevice;
    public static String deviceName;
    public static String deviceAddress;
    public static String address;
    public static String bluetoothAddress;

    static {
        Context context = MyApplication.getInstance();
        if (context != null) {
            String savedAddress = BluetoothPrefs.getSavedAddress(context);
            String savedName = BluetoothPrefs.getSavedName(context);
            deviceAddress = savedAddress;
            address = savedAddress;
            bluetoothAddress = savedAddress;
            connectedDevice = savedName;
            deviceName = savedName;
        }
    }
}
