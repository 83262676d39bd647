/*
 * One exchange-record row with a creation time string and the withdrawn amount as a double, unlike
 * the string amount in the stimulate record bean.
 */
package com.ixvomex.lzshbusiness.bean;

//兑换记录流水
public class VoucherQRecordBean {

    private String createdTime;
    private double withdrawsMoney;

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public double getWithdrawsMoney() {
        return withdrawsMoney;
    }

    public void setWithdrawsMoney(double withdrawsMoney) {
        this.withdrawsMoney = withdrawsMoney;
    }
}
