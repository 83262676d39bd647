/*
 * Event object carrying one public string, set at construction and changeable afterward.
 */
package com.ixvomex.lzshbusiness.bean.EventBean;

/**
 * 订单详情返回订单列表  返回 待接单列表
 */
public class OrderinfoEvent {
    public OrderinfoEvent(String msg) {
        this.msg = msg;
    }

    public String msg;
}
