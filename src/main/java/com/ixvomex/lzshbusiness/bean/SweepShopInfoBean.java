/*
 * Holds name, addr, cover and consumer_money; consumer_money is a boxed Double, so it can be null,
 * and unboxing null throws NullPointerException.
 */
package com.ixvomex.lzshbusiness.bean;

public class SweepShopInfoBean {

    private String name;
    private String addr;
    private String cover;
    private Double consumer_money;

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getCover() {
        return cover;
    }

    public Double getConsumer_money() {
        return consumer_money;
    }
}
