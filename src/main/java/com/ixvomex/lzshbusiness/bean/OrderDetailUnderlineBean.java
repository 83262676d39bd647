/*
 * Same three amounts as OrderDetailOnlineBean, with order number and creation time but no
 * ramadhin_as; every value is an unparsed string.
 */
package com.ixvomex.lzshbusiness.bean;

public class OrderDetailUnderlineBean {

    private String order_no;
    private String created_time;
    private String money;
    private String consumerMoney;
    private String usMoney;

    public String getOrder_no() {
        return order_no;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getMoney() {
        return money;
    }

    public String getConsumerMoney() {
        return consumerMoney;
    }

    public String getUsMoney() {
        return usMoney;
    }
}
