/*
 * Routes Bluetooth broadcasts into hooks that subclasses override: the receiver passes each intent
 * that has an action to onBluetoothIntent, which matches it against five platform action
 * constants. The receiver is registered right after the base onCreate and removed right after the
 * base onDestroy.
 */
package com.ixvomex.lzshbusiness.boothprint.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvomex.lzshbusiness.activity.BaseActivity;

/**
 * A screen that hears the Bluetooth broadcasts for its whole life, from onCreate to onDestroy.
 * Each broadcast goes to onBluetoothIntent, which hands it to the hook for its action. The
 * subclasses set their own content view, so getLayoutId returns 0.
 */
public abstract class BluetoothActivity extends BaseActivity {

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped here, so every hook can rely on getAction()
            // being non-null.
            if (intent != null && intent.getAction() != null) {
                onBluetoothIntent(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // What BluetoothHelper registers the receiver for decides which of the hooks can actually
        // fire.
        BluetoothHelper.register(bluetoothReceiver, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BluetoothHelper.unregister(bluetoothReceiver, this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    /**
     * An action outside the five is ignored; the intent is passed whole so each hook reads its own
     * extras, e.g. BluetoothDevice.EXTRA_DEVICE for ACTION_FOUND.
     */
    public void onBluetoothIntent(Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            onDiscoveryStarted(intent);
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            onDiscoveryFinished(intent);
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            onBluetoothStateChanged(intent);
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            onDeviceFound(intent);
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            onBondStateChanged(intent);
        }
    }

    /**
     * Each hook is empty by default, so a subclass overrides only the events it needs.
     */
    public void onBluetoothStateChanged(Intent intent) {
    }

    public void onDiscoveryStarted(Intent intent) {
    }

    public void onDiscoveryFinished(Intent intent) {
    }

    public void onDeviceFound(Intent intent) {
    }

    public void onBondStateChanged(Intent intent) {
    }
}
