/*
 * Background print worker. The action of each incoming intent picks one kind of job, and the
 * matching method turns an order bean or a bundled image into byte buffers for the shared
 * PrintManager singleton. One of three builder classes, chosen by action, builds each receipt, and
 * every receipt path reached from onHandleIntent uses width 58. Test lines and the bitmap are
 * assembled here. Because this is an IntentService, intents are handled one at a time on a worker
 * thread.
 */
package com.ixvomex.lzshbusiness.boothprint;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ixvomex.lzshbusiness.bean.NewSubOrder1Bean;
import com.ixvomex.lzshbusiness.bean.OrderDetailBean;
import com.ixvomex.lzshbusiness.boothprint.printer.ImageEncoder;
import com.ixvomex.lzshbusiness.boothprint.printer.PrintConstants;
import com.ixvomex.lzshbusiness.boothprint.printer.PrintManager;
import com.ixvomex.lzshbusiness.boothprint.receipt.CustomerReceiptBuilder;
import com.ixvomex.lzshbusiness.boothprint.receipt.OrderReceiptBuilder;
import com.ixvomex.lzshbusiness.boothprint.receipt.TableTicketBuilder;

import java.io.BufferedInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class BtService extends IntentService {

    /**
     * Set from the intent's extras on every call to onHandleIntent, whatever action the intent
     * carries, and read only during that call.
     */
    private NewSubOrder1Bean.ShopTableOrderListBean tableOrderListBean;
    private OrderDetailBean orderDetail;

    /**
     * Receipt type from the type extra, or -1 when the extra is absent; it goes to the order and
     * table builders but not to the customer receipt.
     */
    private int printType;

    /**
     * The no-argument constructor lets the Android system create the service; the name labels its
     * worker thread.
     */
    public BtService() {
        super("BtService");
    }

    public BtService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        orderDetail = (OrderDetailBean) intent.getSerializableExtra("detailBean");
        tableOrderListBean = (NewSubOrder1Bean.ShopTableOrderListBean) intent.getSerializableExtra("shopTableOrderListBean");
        printType = intent.getIntExtra("type", -1);

        // The extras are already read before this check; an action that matches none of the cases
        // below prints nothing.
        if (intent == null || intent.getAction() == null)
            return;
        if (intent.getAction().equals("action_print_test")) {
            printOrderDetail(orderDetail, printType);
        } else if (intent.getAction().equals("action_print_add_order")) {
            printTableOrder(tableOrderListBean, printType);
        } else if (intent.getAction().equals("action_print_notify_add")) {
            printDetail(orderDetail);
        } else if (intent.getAction().equals("action_print_test_two")) {
            printTestLines(3);
        } else if (intent.getAction().equals("action_print_bitmap")) {
            printBitmap();
        }
    }

    private void printDetail(OrderDetailBean orderDetailBean) {
        printDetail(orderDetailBean, 58);
    }

    /**
     * Builds the customer receipt and sends all its buffers in one print call; the cast requires
     * buildReceipt to return an ArrayList instance, otherwise it throws ClassCastException.
     */
    private void printDetail(OrderDetailBean orderDetailBean, int width) {
        int len = 255;

        CustomerReceiptBuilder builder =
                new CustomerReceiptBuilder(this, "", width, len, orderDetailBean);
        final ArrayList<byte[]> bytes = (ArrayList<byte[]>) builder.buildReceipt(width);
        PrintManager.getInstance(getApplicationContext()).print(bytes);
    }

    private void printTableOrder(NewSubOrder1Bean.ShopTableOrderListBean orderDetailBean, int type) {
        printTableOrder(orderDetailBean, 58, type);
    }

    /**
     * Same flow as the customer receipt, but with the table ticket builder, which also receives
     * the type.
     */
    private void printTableOrder(NewSubOrder1Bean.ShopTableOrderListBean orderDetailBean, int width, int type) {
        int len = 255;

        TableTicketBuilder builder =
                new TableTicketBuilder(this, "",
                        width, len, orderDetailBean, type);
        final ArrayList<byte[]> bytes = (ArrayList<byte[]>) builder.buildReceipt(width);
        PrintManager.getInstance(getApplicationContext()).print(bytes);
    }

    private void printOrderDetail(OrderDetailBean orderDetailBean, int type) {
        printOrderDetail(orderDetailBean, 58, type);
    }

    /**
     * Same flow again, with the order receipt builder and the type.
     */
    private void printOrderDetail(OrderDetailBean orderDetailBean, int width, int type) {
        int len = 255;

        OrderReceiptBuilder builder =
                new OrderReceiptBuilder(this, "",
                        width, len, orderDetailBean, type);
        final ArrayList<byte[]> bytes = (ArrayList<byte[]>) builder.buildReceipt(width);
        PrintManager.getInstance(getApplicationContext()).print(bytes);
    }


    /**
     * Each pass appends five buffers (a printer init, GBK-encoded text and three line feeds), so 3
     * passes give 15 buffers sent in one print call; if GBK is unavailable, the exception is
     * logged and nothing prints.
     */
    private void printTestLines(int lineCount) {
        try {
            ArrayList<byte[]> lines = new ArrayList<byte[]>();
            for (int i = 0; i < lineCount; i++) {
                lines.add(PrintConstants.INIT_PRINTER);
                lines.add(("").getBytes("GBK"));
                lines.add(PrintConstants.LINE_FEED);
                lines.add(PrintConstants.LINE_FEED);
                lines.add(PrintConstants.LINE_FEED);

            }
            PrintManager.getInstance(getApplicationContext()).print(lines);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a single buffer and ignores a null or zero-length array.
     */
    private void printBytes(byte[] akdBytes) {

        if (akdBytes == null || akdBytes.length <= 0)
            return;

        PrintManager.getInstance(getApplicationContext()).print(akdBytes);

    }

    /**
     * Loads a bundled BMP, converts it through ImageEncoder and prints the encoded bytes; if the
     * asset cannot be opened, it logs the error and returns without printing.
     */
    private void printBitmap() {

        BufferedInputStream is;
        try {
            // 位图解析
            is = new BufferedInputStream(this.getAssets()
                    .open("icon_empty_bg.bmp"));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);

        // 位图二值化
        ImageEncoder encoder = ImageEncoder.newInstance();
        encoder.setBitmap(bitmap);
        // The bitmap is recycled before toBytes is called, so this order relies on setBitmap
        // having taken everything toBytes needs.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        byte[] pixels = encoder.toBytes();

        // 打印二值化图片
        final ArrayList<byte[]> buffers = new ArrayList<byte[]>();

        buffers.add(PrintConstants.INIT_PRINTER);
        buffers.add(PrintConstants.LINE_FEED);
        buffers.add(pixels);
        Log.e("BtService", "image bytes size is :" + pixels.length);
        buffers.add(PrintConstants.LINE_FEED);

        PrintManager.getInstance(getApplicationContext()).print(pixels);

    }
}
