/*
 * Read-only entry of createdTime, money and status, all strings left for callers to parse.
 */
package com.ixvomex.lzshbusiness.bean;

public class WithdrawCashRecordBean {

    private String createdTime;
    private String money;
    private String status;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }
}
