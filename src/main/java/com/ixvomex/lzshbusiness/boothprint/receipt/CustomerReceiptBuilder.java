/*
 * Turns an order into printer byte chunks for a customer copy that lists only the most recent
 * batch of dishes. buildReceipt picks a narrow or wide ReceiptWriter by paper mode and makes a
 * fixed sequence of alignment, style and text calls on it. It returns two chunks: one taken right
 * after the first alignment call, and one holding everything else through the paper cut.
 */
package com.ixvomex.lzshbusiness.boothprint.receipt;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.ixvomex.lzshbusiness.bean.OrderDetailBean;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomerReceiptBuilder implements ReceiptSource {
    Context context;
    private int charsPerLine; //每行字符串
    private int paperWidth; //打印纸宽度
    private String subtitle; //标题

    private OrderDetailBean order;


    /**
     * charsPerLine and paperWidth are only handed on to the writer. The order is stored by
     * reference and read only when buildReceipt runs.
     */
    public CustomerReceiptBuilder(Context context, String subtitle, int charsPerLine, int paperWidth, OrderDetailBean order) {
        this.subtitle = subtitle;
        this.charsPerLine = charsPerLine;
        this.paperWidth = paperWidth;
        this.context = context;
        this.order = order;
    }

    @Override
    public List<byte[]> buildReceipt(int mode) {
        List<byte[]> data = new ArrayList<byte[]>();

        try {
            ReceiptWriter writer;
            // Only the exact value 58 selects the narrow writer; any other mode, such as 80 or 0,
            // gets the wide writer.
            if (mode == 58) {
                writer = new Narrow58ReceiptWriter(paperWidth, charsPerLine);
            } else {
                writer = new WideReceiptWriter(paperWidth, charsPerLine);
            }
            writer.alignCenter();
            // The first list element is taken here, before any content, so the result holds this
            // chunk followed by the body chunk added just before returning.
            data.add(writer.getPendingBytes());

            writer.alignLeft();
            writer.printDivider();
            writer.newLine();
            writer.alignCenter();
            writer.boldOn();
            writer.setTextSize(1);
            // The shop name is read from shared preferences and cast to String, so a stored value
            // of another type throws, and the whole receipt becomes an empty list.
            writer.printText((String) PreferenceUtils.getValue("店铺名称", "SHOP_NAME", "SharePreference_Name"));
            writer.newLine();
            writer.boldOff();
            writer.setTextSize(0);
            writer.newLine();
            writer.alignLeft();
            writer.printText("单据类型: 顾客单");

            writer.newLine();
            writer.printText("用餐桌号："+order.getRamadhin_as()+"号桌");
            writer.newLine();
            writer.printText("订单号码："+order.getOrder_no());
            writer.newLine();
            // Only the exact string "0" counts as unpaid; null or any other value prints as paid.
            if ("0".equals(order.getOrder_status())) {
                writer.printText("订单状态：未结账");
            } else {
                writer.printText("订单状态：已结账");
            }
            writer.newLine();
            writer.printText("更新时间："+order.getUpdated_time());
            writer.newLine();

            writer.printDivider();
            writer.alignCenter();
            writer.printText("菜品信息");
            writer.newLine();
            writer.alignCenter();
            writer.printThreeColumns("菜名", "数量", "单价", 0);
            writer.newLine();

            // 只打印最后一次下单的菜品
            List<OrderDetailBean.GoodsOrderListBean> list = order.getGoodsOrderList();
            // The last element is taken as the newest batch. An empty list makes get(-1) throw,
            // which the catch turns into an empty result.
            OrderDetailBean.GoodsOrderListBean lastOrder = list.get(list.size() - 1);

            writer.boldOn();
            writer.alignLeft();
            writer.printText("新加单");
            writer.newLine();
            writer.boldOff();

            List<OrderDetailBean.GoodsOrderListBean.GoodsOrderInfoListBean> infoList = lastOrder.getGoodsOrderInfoList();
            for(int j = 0; j < infoList.size(); j++) {
                // Without a spec the first column is the bare dish name; with one, name and spec
                // are joined by a space. For example, Tea, Large, 2, 5 prints "Tea Large", "X2",
                // "￥5".
                if (infoList.get(j).getSpec_name() == null) {
                    writer.printThreeColumns(infoList.get(j).getGoods_name(),
                            "X" + infoList.get(j).getNumber(),
                            "￥" + infoList.get(j).getPrice(),
                            0);
                } else {
                    writer.printThreeColumns(infoList.get(j).getGoods_name()+ " " + infoList.get(j).getSpec_name(),
                            "X" + infoList.get(j).getNumber(),
                            "￥" + infoList.get(j).getPrice(),
                            0);
                }
                writer.newLine();
            }

            writer.boldOn();
            writer.alignLeft();
            writer.printText("备注："+lastOrder.getRemark());
            writer.boldOff();
            writer.newLine();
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
            // Both the QR code (size 300) and the CODE_128 barcode (400 by 100) encode the order
            // number.
            writer.printImage(com.king.zxing.barcode.BarcodeUtils.createQrCode(order.getOrder_no(), 300));
            writer.newLine();
            writer.newLine();

            writer.printImage(com.king.zxing.barcode.BarcodeUtils.createBarcode(order.getOrder_no(), BarcodeFormat.CODE_128, 400, 100));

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
