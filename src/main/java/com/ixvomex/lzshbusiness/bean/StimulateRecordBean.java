/*
 * One exchange-record row holding the withdrawn amount and the creation time, both as strings, so
 * no arithmetic or formatting happens here.
 */
package com.ixvomex.lzshbusiness.bean;

//兑换记录流水
public class StimulateRecordBean {

    private String withdrawsMoney;
    private String createdTime;

    public String getWithdrawsMoney() {
        return withdrawsMoney;
    }

    public void setWithdrawsMoney(String withdrawsMoney) {
        this.withdrawsMoney = withdrawsMoney;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
