package com.ixvomex.lzshbusiness.boothprint.printer;

import android.content.Context;
import android.util.Log;

import com.ixvomex.lzshbusiness.boothprint.event.PrintStatusEvent;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

/**
 * Sends ESC/POS bytes to the saved printer through PrinterSocket. print blocks, so it runs on
 * BtService's worker thread; init connects on a thread of its own. When the printer can't be
 * reached or a write fails, the link is closed and a PrintStatusEvent with status 2 is posted;
 * the next print connects again.
 */
public class PrintManager {
    private static final String TAG = "PrintManager";
    private static final String NOT_CONNECTED = "请连接蓝牙...";

    private static PrintManager instance;

    private final Context context;
    private final ExecutorService connectExecutor = Executors.newSingleThreadExecutor();

    private PrintManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PrintManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrintManager(context);
        }
        return instance;
    }

    /**
     * (Re)connects to the saved printer in the background. A failure is only logged: printing
     * connects again and reports it.
     */
    public void init() {
        connectExecutor.execute(() -> {
            try {
                PrinterSocket.getInstance(context).connect();
            } catch (Exception e) {
                Log.e(TAG, "connect failed", e);
            }
        });
    }

    /**
     * Writes the chunks in order. An empty list (a receipt that could not be built) sends nothing.
     */
    public void print(List<byte[]> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        PrinterSocket socket = PrinterSocket.getInstance(context);
        synchronized (socket) {
            try {
                socket.connect();
                for (byte[] chunk : data) {
                    socket.write(chunk);
                }
            } catch (Exception e) {
                Log.e(TAG, "print failed", e);
                socket.close();
                EventBus.getDefault().post(new PrintStatusEvent(2, NOT_CONNECTED));
            }
        }
    }

    public void print(byte[] data) {
        print(Collections.singletonList(data));
    }
}
