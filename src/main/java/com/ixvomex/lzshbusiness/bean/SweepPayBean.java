/*
 * Holds an order number and a skip-pay value, both strings, stored and returned as given.
 */
package com.ixvomex.lzshbusiness.bean;

public class SweepPayBean {

    private String orderNo;
    private String skipPay;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSkipPay() {
        return skipPay;
    }

    public void setSkipPay(String skipPay) {
        this.skipPay = skipPay;
    }
}
