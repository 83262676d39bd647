/*
 * Callbacks for Bluetooth broadcasts. Each method receives the raw Intent, so the implementer
 * reads its extras, such as the device or the new state, itself.
 */
package com.ixvomex.lzshbusiness.boothprint.bt;

import android.content.Intent;

/**
 * One callback for each broadcast BluetoothHelper.register listens to.
 */
public interface BluetoothEventListener {

    void onDiscoveryStarted(Intent intent);

    void onDiscoveryFinished(Intent intent);

    void onStateChanged(Intent intent);

    void onDeviceFound(Intent intent);

    void onBondStateChanged(Intent intent);

    void onPairingRequest(Intent intent);
}
