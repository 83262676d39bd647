package com.ixvomex.lzshbusiness.boothprint.printer;

import android.content.Context;

/**
 * The saved printer as WebsocketService reads and writes it: the same store as BluetoothPrefs.
 */
public class PrinterSettings {

    public static String getAddress(Context context) {
        return BluetoothPrefs.getSavedAddress(context);
    }

    public static void setAddress(Context context, String address) {
        BluetoothPrefs.saveAddress(context, address);
    }

    public static void setName(Context context, String name) {
        BluetoothPrefs.saveName(context, name);
    }
}
