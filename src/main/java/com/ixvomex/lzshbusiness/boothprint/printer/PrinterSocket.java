package com.ixvomex.lzshbusiness.boothprint.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The one RFCOMM link to the saved printer, over the Serial Port Profile.
 */
public class PrinterSocket {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static PrinterSocket instance;

    private final Context context;
    private BluetoothSocket socket;
    private OutputStream outputStream;
    private String connectedAddress;

    private PrinterSocket(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PrinterSocket getInstance(Context context) {
        if (instance == null) {
            instance = new PrinterSocket(context);
        }
        return instance;
    }

    /**
     * Connects to the saved printer unless already connected to it; a link to another address is
     * closed first. Blocks until connected and throws when no printer is saved, Bluetooth is off
     * or the printer does not answer.
     */
    public synchronized void connect() throws IOException {
        String address = BluetoothPrefs.getSavedAddress(context);
        if (TextUtils.isEmpty(address)) {
            throw new IOException("no saved printer");
        }
        if (isConnected() && address.equals(connectedAddress)) {
            return;
        }
        close();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            throw new IOException("bluetooth is off");
        }
        // discovery slows a connection down
        adapter.cancelDiscovery();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            newSocket.connect();
            outputStream = newSocket.getOutputStream();
        } catch (IOException e) {
            newSocket.close();
            throw e;
        }
        socket = newSocket;
        connectedAddress = address;
    }

    synchronized boolean isConnected() {
        return socket != null && outputStream != null && socket.isConnected();
    }

    synchronized void write(byte[] data) throws IOException {
        if (!isConnected()) {
            throw new IOException("printer not connected");
        }
        outputStream.write(data);
        outputStream.flush();
    }

    synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        socket = null;
        outputStream = null;
        connectedAddress = null;
    }
}
