/*
 * Turns an order into printer byte chunks listing every ordering batch, with content chosen by
 * receiptType. Type 1 is the customer copy, with prices and an order total. Type 2 is the kitchen
 * copy, with only dish and count. Any other value prints prices but no type line and no total. The
 * writer is picked by paper mode, and its bytes come back as an alignment chunk plus a body chunk;
 * any exception yields an empty list instead.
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

//订单打印
public class OrderReceiptBuilder implements ReceiptSource {
    Context context;
    private int charsPerLine; //每行字符串
    private int paperWidth; //打印纸宽度
    private String subtitle; //标题
    private String banner="微点筷客推出了餐厅管理系统，可用手机快速接单（来自客户的预订订单），进行订单管理、后厨管理等管理餐厅。";

    private OrderDetailBean order;

    private int receiptType;

    /**
     * receiptType is not range-checked, so values other than 1 and 2 take the fallback branches in
     * buildReceipt.
     */
    public OrderReceiptBuilder(Context context, String subtitle, int charsPerLine, int paperWidth, OrderDetailBean order, int receiptType) {
        this.subtitle = subtitle;
        this.charsPerLine = charsPerLine;
        this.paperWidth = paperWidth;
        this.context = context;
        this.order = order;
        this.receiptType = receiptType;
    }

    @Override
    public List<byte[]> buildReceipt(int mode) {
        List<byte[]> data = new ArrayList<byte[]>();

        try {
            ReceiptWriter writer;
            // Only the exact value 58 selects the narrow writer; every other mode uses the wide
            // writer.
            if (mode == 58) {
                writer = new Narrow58ReceiptWriter(paperWidth, charsPerLine);
            } else {
                writer = new WideReceiptWriter(paperWidth, charsPerLine);
            }
            writer.alignCenter();
            // This chunk, taken after only the center-alignment call, becomes the first list
            // element.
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
            if (receiptType == 1) {
                writer.printText("单据类型: 顾客单");
            } else if (receiptType == 2) {
                writer.printText("单据类型: 后厨单");
            }

            // For receipt types other than 1 and 2 no type text is printed, but this newline still
            // runs and leaves an empty line.
            writer.newLine();
            writer.printText("用餐桌号："+order.getRamadhin_as()+"号桌");

            writer.newLine();
            writer.printText("订单号码："+order.getOrder_no());
            writer.newLine();
            // Only the exact string "0" prints as unpaid; null or any other status prints as paid.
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
            // The header must match the item rows below: two columns for the kitchen copy, three
            // otherwise.
            if(receiptType == 1) {
                writer.printThreeColumns("菜名", "数量", "单价", 0);
            } else if (receiptType ==2) {
                writer.printTwoColumns("菜名", "数量", 0);
            } else {
                writer.printThreeColumns("菜名", "数量", "单价", 0);
            }
            writer.newLine();

            List<OrderDetailBean.GoodsOrderListBean> list = order.getGoodsOrderList();

            // Batches print in list order. An empty list prints no dishes and goes straight on to
            // the total, while a null list throws and empties the result.
            for(int i = 0; i < list.size(); i++) {

                // Only add_status exactly "0" is headed as the original order; any other value,
                // including null, is headed as an added order.
                if ("0".equals(list.get(i).getAdd_status())) {
                    writer.boldOn();
                    writer.alignLeft();
                    writer.printText("订单");
                    writer.newLine();
                    writer.boldOff();
                } else {
                    writer.boldOn();
                    writer.alignLeft();
                    writer.printText("新加单");
                    writer.newLine();
                    writer.boldOff();
                }
                List<OrderDetailBean.GoodsOrderListBean.GoodsOrderInfoListBean> infoList = list.get(i).getGoodsOrderInfoList();
                for(int j = 0; j < infoList.size(); j++) {

                    // The price column is dropped only for type 2. For example, Rice, count 1,
                    // price 3 prints "Rice", "X1", "￥3" on a customer copy but only "Rice", "X1"
                    // on a kitchen copy.
                    if (infoList.get(j).getSpec_name() == null) {
                        if(receiptType == 1) {
                            writer.printThreeColumns(infoList.get(j).getGoods_name(),
                                    "X" + infoList.get(j).getNumber(),
                                    "￥" + infoList.get(j).getPrice(),
                                    0);
                        } else if (receiptType ==2) {
                            writer.printTwoColumns(infoList.get(j).getGoods_name(),
                                    "X" + infoList.get(j).getNumber(),
                                    0);
                        } else {
                            writer.printThreeColumns(infoList.get(j).getGoods_name(),
                                    "X" + infoList.get(j).getNumber(),
                                    "￥" + infoList.get(j).getPrice(),
                                    0);
                        }

                    } else {
                        if(receiptType == 1) {
                            writer.printThreeColumns(infoList.get(j).getGoods_name()+ " " + infoList.get(j).getSpec_name(),
                                    "X" + infoList.get(j).getNumber(),
                                    "￥" + infoList.get(j).getPrice(),
                                    0);
                        } else if (receiptType == 2) {
                            writer.printTwoColumns(infoList.get(j).getGoods_name()+ " " + infoList.get(j).getSpec_name(),
                                    "X" + infoList.get(j).getNumber(),
                                    0);
                        } else {
                            writer.printThreeColumns(infoList.get(j).getGoods_name()+ " " + infoList.get(j).getSpec_name(),
                                    "X" + infoList.get(j).getNumber(),
                                    "￥" + infoList.get(j).getPrice(),
                                    0);
                        }
                    }

                    writer.newLine();
                }

                writer.boldOn();
                writer.alignLeft();
                writer.printText("备注："+list.get(i).getRemark());
                writer.boldOff();
                writer.newLine();

                // Each batch ends with its own remark and a divider, so the next batch's heading
                // starts on a separated block.
                writer.printDivider();

            }

            // The total is the order's money field, not a sum of the printed rows, and it appears
            // only on the customer copy.
            if(receiptType == 1) {
                //餐品订单总计
                writer.boldOn();
                writer.alignLeft();
                writer.printTwoColumns("订单总计：", "￥" + order.getMoney(), 0);
                writer.newLine();
                writer.boldOff();
            }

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
            // The QR code and the CODE_128 barcode both encode the order number.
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
