/*
 * Lets the user pick a Bluetooth printer. Discovery starts on creation, each found device is added
 * to the list, and tapping one opens a confirmation dialog. Confirming cancels discovery and
 * either binds an already bonded device at once or starts pairing by reflection; in that case the
 * bond-state callback binds the device once bonding completes. Binding saves the address and name
 * through BluetoothPrefs, initializes the shared PrintManager and closes the screen.
 */
package com.ixvomex.lzshbusiness.boothprint;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.boothprint.printer.BluetoothPrefs;
import com.ixvomex.lzshbusiness.boothprint.printer.PrintManager;
import com.ixvomex.lzshbusiness.boothprint.bt.BluetoothActivity;
import com.ixvomex.lzshbusiness.boothprint.bt.BluetoothHelper;
import com.ixvomex.lzshbusiness.boothprint.util.BoothMessageUtils;

import java.lang.reflect.Method;

public class SearchBluetoothActivity extends BluetoothActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private DeviceListAdapter deviceAdapter;
    private BluetoothAdapter adapter;

    private TextView titleView;
    private TextView summaryView;
    private ListView listView;

    /**
     * Order matters: the Bluetooth adapter and the list adapter exist before startDiscovery runs,
     * because the found-device callback uses both; the list adapter starts with null data.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchbooth);

        listView = (ListView) findViewById(R.id.lv_searchblt);

        titleView = (TextView) findViewById(R.id.tv_title);
        summaryView = (TextView) findViewById(R.id.tv_summary);


        adapter = BluetoothAdapter.getDefaultAdapter();
        deviceAdapter = new DeviceListAdapter(this, null);
        listView.setAdapter(deviceAdapter);
        startDiscovery();
        listView.setOnItemClickListener(this);
        titleView.setOnClickListener(this);
        summaryView.setOnClickListener(this);

    }




    /**
     * 刷新当前状态
     */
    private void refreshStatus() {
        // Both the unsupported and the not-ready states clear the two labels; only a ready adapter
        // shows the saved printer name and address, each empty when nothing is saved.
        if (!BluetoothHelper.isSupported(adapter)) {
            titleView.setText("");
            summaryView.setText("");
        } else if (!BluetoothPrefs.isAdapterReady(this, adapter)) {
            titleView.setText("");
            summaryView.setText("");
        } else {
            titleView.setText(getPrinterName() + "");
            String addr = BluetoothPrefs.getSavedAddress(this);
            summaryView.setText(TextUtils.isEmpty(addr) ? "" : addr);
        }
    }

    /**
     * 监听蓝牙本身状态【开启、关闭等】
     * @param intent
     */
    @Override
    public void onBluetoothStateChanged(Intent intent) {
        // If Bluetooth is off, it is switched back on; a later state change to ON lands in the
        // second check and restarts discovery.
        if (adapter.getState() == BluetoothAdapter.STATE_OFF) {
            adapter.enable();
        }
        if (adapter.getState() == BluetoothAdapter.STATE_ON) {
            startDiscovery();
        }
    }

    private String getPrinterName() {
        String name = BluetoothPrefs.getSavedName(this);
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Used for the dialog title, so a device without a name shows an empty string instead of null.
     */
    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    private void startDiscovery() {
        if (BluetoothHelper.isSupported(adapter)) {
            BluetoothHelper.startDiscovery(adapter);
        }
    }

    /**
     * Discovery is cancelled whenever the screen stops, so scanning does not continue after the
     * user leaves it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        BluetoothHelper.cancelDiscovery(adapter);
    }

    @Override
    public void onDiscoveryStarted(Intent intent) {
        titleView.setText("");
        summaryView.setText("");
    }


    @Override
    public void onDiscoveryFinished(Intent intent) {
        titleView.setText("");
        summaryView.setText("");
    }

    /**
     * Every reported device is added to the list, including devices with no name; only the log
     * swaps a null name for an empty string.
     */
    @Override
    public void onDeviceFound(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        Log.d("", "");
        if (adapter != null && device != null) {
            deviceAdapter.addDevice(device);
            Log.d("", device.getName() == null ? "" : device.getName());
            Log.d("", "");
        }
    }

    /**
     * A BONDED transition completes the pairing that connectDevice starts with createBond; the
     * bonding and none states only log.
     */
    @Override
    public void onBondStateChanged(Intent intent) {
        super.onBondStateChanged(intent);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (device.getBondState()) {
            case BluetoothDevice.BOND_BONDING:
                Log.d("", "");
                break;
            case BluetoothDevice.BOND_BONDED:
                Log.d("", "");
                bindDevice(device);
                break;
            case BluetoothDevice.BOND_NONE:
                Log.d("", "");
                break;
        }
    }

    /**
     * Positions without a device are ignored; otherwise the positive button connects and the
     * negative button only dismisses the dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (deviceAdapter == null) return;

        final BluetoothDevice device = deviceAdapter.getDevice(position);
        if (device == null) return;

        new AlertDialog.Builder(this).setTitle("" + nullToEmpty(device.getName()) + "")
                .setMessage("")
                .setNegativeButton("", SearchBluetoothActivity:: dismissDialog)
                .setPositiveButton("", (dialog, which) -> {
                    connectDevice(device, dialog, which);
                }).create().show();
    }

    private static void dismissDialog(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Discovery is cancelled first because an ongoing scan interferes with Bluetooth connections
     * on Android.
     */
    private void connectDevice(BluetoothDevice device, DialogInterface dialog, int which) {
        try {
            BluetoothHelper.cancelDiscovery(adapter);
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                bindDevice(device);
            } else {
                // 未配对时通过反射发起配对
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                // For an unbonded device this call returns before pairing ends, and binding
                // happens later in onBondStateChanged.
                createBondMethod.invoke(device);
            }

            String name = device.getName();

        } catch (Exception e) {
            // Any failure, including reflection errors, clears the saved address and name, shows a
            // message and closes the screen, so no half-chosen printer stays saved.
            e.printStackTrace();
            BluetoothPrefs.saveAddress(getApplicationContext(), "");
            BluetoothPrefs.saveName(getApplicationContext(), "");
            BoothMessageUtils.show(SearchBluetoothActivity.this, "");
            finish();
        }
    }

    /**
     * Marks the device as connected in the list and refreshes the labels, then saves the address
     * and name before calling PrintManager init and finishing.
     */
    private void bindDevice(BluetoothDevice device) {
        if (deviceAdapter != null) deviceAdapter.setConnectedAddress(device.getAddress());
        refreshStatus();
        deviceAdapter.notifyDataSetChanged();
        //保存下当前蓝牙地址
        BluetoothPrefs.saveAddress(getApplicationContext(), device.getAddress());
        BluetoothPrefs.saveName(getApplicationContext(), device.getName());
        PrintManager.getInstance(getApplicationContext()).init();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the summary view reacts: it restarts discovery and turns Bluetooth on if it is off;
        // the title view is registered too but has no branch here, so clicking it does nothing.
        if (v.getId() == R.id.tv_summary) {
            startDiscovery();

            if (adapter.getState() == BluetoothAdapter.STATE_OFF) {
                adapter.enable();
            }
        }
    }
}
