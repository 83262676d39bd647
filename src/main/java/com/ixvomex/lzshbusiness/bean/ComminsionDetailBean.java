/*
 * Holds a creation time and a withdrawn amount, both as strings, so callers must parse the amount
 * before doing arithmetic.
 */
package com.ixvomex.lzshbusiness.bean;

public class ComminsionDetailBean {

    private String createdTime;
    private String withdrawsMoney;

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getWithdrawsMoney() {
        return withdrawsMoney;
    }

    public void setWithdrawsMoney(String withdrawsMoney) {
        this.withdrawsMoney = withdrawsMoney;
    }
}
