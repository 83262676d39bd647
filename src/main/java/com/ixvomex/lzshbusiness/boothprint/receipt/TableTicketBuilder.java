/*
 * Builds the ESC/POS bytes of one table sub-order slip as chunks that are written in order. The
 * writer is chosen by paper width. The printer reset is taken as the first chunk. The second chunk
 * holds the shop name, slip type, table and order number, the goods table, the print time, a
 * thank-you line, a QR code and a CODE_128 barcode of the order number, and a cut. All inputs are
 * fixed in the constructor, so every call rebuilds the same slip apart from the time.
 */
package com.ixvomex.lzshbusiness.boothprint.receipt;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.ixvomex.lzshbusiness.bean.NewSubOrder1Bean;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.king.zxing.barcode.BarcodeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the slip of one added sub-order in OrderReceiptBuilder's layout: type 1 with prices, type
 * 2 for the kitchen without them. The result has two chunks, or none when anything fails.
 */
public class TableTicketBuilder implements ReceiptSource {
    Context context;
    private int charsPerLine;
    private int paperWidth;
    private String subtitle;

    private NewSubOrder1Bean.ShopTableOrderListBean order;

    private int receiptType;

    public TableTicketBuilder(Context context, String subtitle, int charsPerLine, int paperWidth,
                              NewSubOrder1Bean.ShopTableOrderListBean order, int receiptType) {
        this.context = context;
        this.subtitle = subtitle;
        this.charsPerLine = charsPerLine;
        this.paperWidth = paperWidth;
        this.order = order;
        this.receiptType = receiptType;
    }

    @Override
    public List<byte[]> buildReceipt(int mode) {
        List<byte[]> data = new ArrayList<byte[]>();

        try {
            ReceiptWriter writer;
            // Only mode 58 selects the 32-column, 384-dot writer. Every other value gets the
            // 48-column, 576-dot one.
            if (mode == 58) {
                writer = new Narrow58ReceiptWriter(paperWidth, charsPerLine);
            } else {
                writer = new WideReceiptWriter(paperWidth, charsPerLine);
            }
            writer.alignCenter();
            // The writer's constructor already queued ESC @, so this first chunk is the reset plus
            // centring. getPendingBytes empties the buffer, so the second chunk begins with the
            // divider.
            data.add(writer.getPendingBytes());

            writer.alignLeft();
            writer.printDivider();
            writer.newLine();
            writer.alignCenter();
            writer.boldOn();
            writer.setTextSize(1);
            writer.printText((String) PreferenceUtils.getValue("店铺名称", "SHOP_NAME", "SharePreference_Name"));
            writer.newLine();
            writer.boldOff();
            writer.setTextSize(0);
            writer.newLine();
            writer.alignLeft();
            // Any other type prints a blank line here, and in the tables below it gets the priced
            // three-column layout of type 1.
            if (receiptType == 1) {
                writer.printText("单据类型: 顾客单");
            } else if (receiptType == 2) {
                writer.printText("单据类型: 后厨单");
            }
            writer.newLine();
            writer.printText("用餐桌号：" + order.getRamadhin_as() + "号桌");
            writer.newLine();
            writer.printText("订单号码：" + order.getOrder_no());
            writer.newLine();

            writer.printDivider();
            writer.alignCenter();
            writer.printText("菜品信息");
            writer.newLine();
            if (receiptType == 2) {
                writer.printTwoColumns("菜名", "数量", 0);
            } else {
                // On 58 mm paper at size 0, the 32 columns split into 16 for the name, 8 for the
                // centred quantity and 8 for the right-aligned price. A name of 16 GBK bytes or
                // more goes on a line of its own.
                writer.printThreeColumns("菜名", "数量", "单价", 0);
            }
            writer.newLine();

            writer.boldOn();
            writer.alignLeft();
            writer.printText("新加单");
            writer.newLine();
            writer.boldOff();

            // A null list throws inside the loop. Like any failure here, that makes the method
            // return an empty list, so nothing is printed.
            List<NewSubOrder1Bean.ShopTableOrderListBean.GoodsOrderInfoListBean> infoList = order.getGoodsOrderInfoList();
            for (NewSubOrder1Bean.ShopTableOrderListBean.GoodsOrderInfoListBean info : infoList) {
                // A null spec leaves the goods name alone; otherwise the two are joined by one
                // space.
                String name = info.getSpec_name() == null
                        ? info.getGoods_name() + ""
                        : info.getGoods_name() + " " + info.getSpec_name();
                if (receiptType == 2) {
                    writer.printTwoColumns(name, "X" + info.getNumber(), 0);
                } else {
                    writer.printThreeColumns(name, "X" + info.getNumber(), "￥" + info.getPrice(), 0);
                }
                writer.newLine();
            }
            writer.printDivider();

            writer.alignLeft();
            writer.printText("打印时间：" + new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
            writer.newLine();
            writer.printDivider();
            writer.newLine();

            writer.alignCenter();
            writer.printText("谢谢惠顾，欢迎再次光临！");
            writer.newLine();
            writer.newLine();

            writer.alignCenter();
            writer.printImage(BarcodeUtils.createQrCode(order.getOrder_no(), 300));
            writer.newLine();
            writer.newLine();
            // If the barcode comes back 400 by 100, printImage scales it to 384 by 96 on 58 mm
            // paper and leaves it as it is on 80 mm.
            writer.printImage(BarcodeUtils.createBarcode(order.getOrder_no(), BarcodeFormat.CODE_128, 400, 100));

            writer.newLine();
            writer.newLine();
            writer.newLine();
            writer.newLine();
            writer.newLine();
            writer.cutPaper();
            data.add(writer.getFinalBytes());

            return data;
        } catch (Exception ex) {
            return new ArrayList<byte[]>();
        }
    }
}
