/*
 * Feeds a list view from a private device list. Devices enter through the constructor or
 * addDevice, each accepted add refreshing the view, while setConnectedAddress only records which
 * row getView draws in bold.
 */
package com.ixvomex.lzshbusiness.boothprint;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices found by discovery, one row each with the name above the address. The row of the
 * connected address is shown in bold. The rows are built in code.
 */
public class DeviceListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The constructor copies the caller's list entry by entry, so later changes to that list don't
     * reach the adapter.
     */
    private final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
    /**
     * Null until set; then no address equals it and every row is drawn normal.
     */
    private String connectedAddress;

    public DeviceListAdapter(Context context, List<BluetoothDevice> devices) {
        this.context = context;
        if (devices != null) {
            for (BluetoothDevice device : devices) {
                addDevice(device);
            }
        }
    }

    /**
     * A device already listed (same address) is not added again.
     */
    public void addDevice(BluetoothDevice device) {
        // Linear scan, so adding n devices costs up to about n²/2 comparisons; the first device
        // seen for an address is the one kept, e.g. A, B, then another A leaves two rows.
        for (BluetoothDevice listed : devices) {
            if (listed.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        devices.add(device);
        notifyDataSetChanged();
    }

    public BluetoothDevice getDevice(int position) {
        // Out-of-range positions give null rather than an exception; getItem relies on this.
        if (position < 0 || position >= devices.size()) {
            return null;
        }
        return devices.get(position);
    }

    /**
     * Does not call notifyDataSetChanged, so the bold row changes only when rows are next bound.
     */
    public void setConnectedAddress(String address) {
        connectedAddress = address;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // Converts 12 dp to pixels; the cast truncates, e.g. density 2.625 gives 31.5 and so
            // 31.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            holder = new DeviceHolder();
            holder.nameView = new TextView(context);
            holder.addressView = new TextView(context);
            row.addView(holder.nameView);
            row.addView(holder.addressView);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (DeviceHolder) convertView.getTag();
        }

        BluetoothDevice device = devices.get(position);
        String name = device.getName();
        holder.nameView.setText(name == null ? "" : name);
        holder.addressView.setText(device.getAddress());
        // Both views get a style on every bind because a recycled row may still carry bold from an
        // earlier device.
        int style = device.getAddress().equals(connectedAddress) ? Typeface.BOLD : Typeface.NORMAL;
        holder.nameView.setTypeface(null, style);
        holder.addressView.setTypeface(null, style);
        return convertView;
    }

    private static class DeviceHolder {
        private TextView nameView;
        private TextView addressView;
    }
}
