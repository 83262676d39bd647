/*
 * Reads and writes the saved printer's address and name in one private preferences file, whose
 * name comes from PrefKeys. The address uses a key from PrefKeys and the name a local key. A value
 * that was never saved reads as an empty string. Each save also copies the value into
 * PrintConfig's static fields, so screens that read PrintConfig see the change without reading the
 * preferences again.
 */
package com.ixvomex.lzshbusiness.boothprint.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.config.PrefKeys;

/**
 * The one store of the saved printer: its address and name in the app's preference file.
 * PrinterSettings writes through here too, and every save also updates PrintConfig.
 */
public class BluetoothPrefs {
    private static final String NAME_KEY = "bluetooth_device_name";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PrefKeys.PREF_NAME_KEY, Context.MODE_PRIVATE);
    }

    /**
     * A null adapter means the device has no Bluetooth, so it counts as not ready, the same as a
     * switched-off adapter.
     */
    public static boolean isAdapterReady(Context context, BluetoothAdapter adapter) {
        return adapter != null && adapter.isEnabled();
    }

    public static String getSavedAddress(Context context) {
        // The empty default is what PrinterSocket.connect rejects with "no saved printer".
        return prefs(context).getString(PrefKeys.BLUETOOTH_DEVICE_ADDRESS_KEY, "");
    }

    public static String getSavedName(Context context) {
        return prefs(context).getString(NAME_KEY, "");
    }

    public static void saveAddress(Context context, String address) {
        // apply() writes to disk in the background, but reads in this process see the new value at
        // once.
        prefs(context).edit().putString(PrefKeys.BLUETOOTH_DEVICE_ADDRESS_KEY, address).apply();
        PrintConfig.deviceAddress = address;
        PrintConfig.address = address;
        PrintConfig.bluetoothAddress = address;
    }

    public static void saveName(Context context, String name) {
        prefs(context).edit().putString(NAME_KEY, name).apply();
        PrintConfig.connectedDevice = name;
        PrintConfig.deviceName = name;
    }
}
