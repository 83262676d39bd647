/*
 * Read-only record of an int type, a creation time string and withdrawsMoney as a double,
 * defaulting to 0 and 0.0.
 */
package com.ixvomex.lzshbusiness.bean;

public class RecardToVoucherBean {

    private int type;
    private String createdTime;
    private double withdrawsMoney;

    public int getType() {
        return type;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public double getWithdrawsMoney() {
        return withdrawsMoney;
    }
}
