/*
 * Serializable holder for three strings: money, shijian and usMoney. The amounts stay as text, so
 * callers parse them before arithmetic.
 */
package com.ixvomex.lzshbusiness.bean;

import java.io.Serializable;

public class FinancialReconciliationBean2 implements Serializable {

    private String money;
    private String shijian;
    private String usMoney;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getShijian() {
        return shijian;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }

    public String getUsMoney() {
        return usMoney;
    }

    public void setUsMoney(String usMoney) {
        this.usMoney = usMoney;
    }
}
