/*
 * Holds two settings, a voice switch and a receipt-printing switch, as strings; the accessors pass
 * them through unchanged and do not check their values.
 */
package com.ixvomex.lzshbusiness.bean;

//开关
public class ShopSwitchBean {

    //语音开关
    private String voviceSwitch;

    //打印小票开关
    private String printReceipt;

    public String getVoviceSwitch() {
        return voviceSwitch;
    }

    public void setVoviceSwitch(String voviceSwitch) {
        this.voviceSwitch = voviceSwitch;
    }

    public String getPrintReceipt() {
        return printReceipt;
    }

    public void setPrintReceipt(String printReceipt) {
        this.printReceipt = printReceipt;
    }
}
