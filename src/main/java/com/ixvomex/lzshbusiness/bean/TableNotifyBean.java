/*
 * Table notification data: order number, add status, the ramadhin_as value, order status and two
 * notification texts, all strings. The accessors store and return each value as given and do not
 * check status values.
 */
package com.ixvomex.lzshbusiness.bean;

//桌台提示
public class TableNotifyBean {


    private String add_status;
    private String order_no;
    private String ramadhin_as;
    private String order_status;
    //是否有新订单
    private String order_notify_content;
    //支付状态
    private String pay_notify_content;

    public String getPay_notify_content() {
        return pay_notify_content;
    }

    public void setPay_notify_content(String pay_notify_content) {
        this.pay_notify_content = pay_notify_content;
    }

    /**
     * Status fields are plain strings, so callers must compare them as strings, not as numbers.
     */
    public String getAdd_status() {
        return add_status;
    }

    public void setAdd_status(String add_status) {
        this.add_status = add_status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getRamadhin_as() {
        return ramadhin_as;
    }

    public void setRamadhin_as(String ramadhin_as) {
        this.ramadhin_as = ramadhin_as;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * The order and pay notification texts are separate fields; setting one leaves the other
     * unchanged.
     */
    public String getOrder_notify_content() {
        return order_notify_content;
    }

    public void setOrder_notify_content(String order_notify_content) {
        this.order_notify_content = order_notify_content;
    }


}
