/*
 * Holds an order number and a response string; the accessors pass both through unchanged with no
 * parsing.
 */
package com.ixvomex.lzshbusiness.bean;

public class SweepAliPayBean {

    private String orderNo;
    private String responseStr;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getResponseStr() {
        return responseStr;
    }

    public void setResponseStr(String responseStr) {
        this.responseStr = responseStr;
    }
}
