/*
 * Read-only record of id, name and createdTime strings and a double money, which reads 0.0 when
 * not filled.
 */
package com.ixvomex.lzshbusiness.bean;

public class VoucherRecordBean {

    private String id;
    private String name;
    private String createdTime;
    private double money;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public double getMoney() {
        return money;
    }
}
