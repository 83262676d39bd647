/*
 * Holds a reconciliation snapshot: tiXianYuEr, jinRiShouRu and time strings, plus two nested
 * groups of money and tiaoShu strings. The outer class and both nested classes are Serializable,
 * so a filled instance can be written out whole, nested objects included. A nested field of a
 * non-serializable type would make that write fail with NotSerializableException. The nested
 * classes copy the shape of those in DailyBillBean but are separate types, so instances cannot be
 * shared between the two beans.
 */
package com.ixvomex.lzshbusiness.bean;

import java.io.Serializable;

public class FinancialReconciliationBean implements Serializable {

    private String tiXianYuEr;
    private String jinRiShouRu;
    private XianshangDateBean xianshangDate;
    private String time;
    private XianXiaDateBean xianXiaDate;

    public String getTiXianYuEr() {
        return tiXianYuEr;
    }

    public void setTiXianYuEr(String tiXianYuEr) {
        this.tiXianYuEr = tiXianYuEr;
    }

    public String getJinRiShouRu() {
        return jinRiShouRu;
    }

    public void setJinRiShouRu(String jinRiShouRu) {
        this.jinRiShouRu = jinRiShouRu;
    }

    public XianshangDateBean getXianshangDate() {
        return xianshangDate;
    }

    public void setXianshangDate(XianshangDateBean xianshangDate) {
        this.xianshangDate = xianshangDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public XianXiaDateBean getXianXiaDate() {
        return xianXiaDate;
    }

    public void setXianXiaDate(XianXiaDateBean xianXiaDate) {
        this.xianXiaDate = xianXiaDate;
    }

    /**
     * Must stay Serializable because the outer class holds it as a field and writes it out along
     * with itself.
     */
    public static class XianshangDateBean implements Serializable {

        private String money;
        private String tiaoShu;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTiaoShu() {
            return tiaoShu;
        }

        public void setTiaoShu(String tiaoShu) {
            this.tiaoShu = tiaoShu;
        }
    }

    /**
     * Same requirement as the other nested group: serializing the outer bean also serializes this
     * object.
     */
    public static class XianXiaDateBean implements Serializable {

        private String money;
        private String tiaoShu;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTiaoShu() {
            return tiaoShu;
        }

        public void setTiaoShu(String tiaoShu) {
            this.tiaoShu = tiaoShu;
        }
    }
}
