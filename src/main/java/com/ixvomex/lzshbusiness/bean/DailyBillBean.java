/*
 * Holds one day's summary: two string totals, two nested groups each with a money string and a
 * tiaoShu string, and a list of order rows. XianshangDateBean and XianXiaDateBean have the same
 * shape but are distinct types, so one cannot be passed where the other is expected. All amounts
 * are strings, left unparsed here, and every object or list field stays null until set.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class DailyBillBean {

    private String jinRiShouRu;
    private String jinRiYingYeEr;
    /**
     * Both nested groups are null until their setters run, so reading money or tiaoShu through
     * them needs a null check.
     */
    private XianshangDateBean xianshangDate;
    private XianXiaDateBean xianXiaDate;
    /**
     * A null list and an empty list both mean no rows, and callers must handle each case.
     */
    private List<AllOrderBean> allOrder;

    public String getJinRiShouRu() {
        return jinRiShouRu;
    }

    public void setJinRiShouRu(String jinRiShouRu) {
        this.jinRiShouRu = jinRiShouRu;
    }

    public String getJinRiYingYeEr() {
        return jinRiYingYeEr;
    }

    public void setJinRiYingYeEr(String jinRiYingYeEr) {
        this.jinRiYingYeEr = jinRiYingYeEr;
    }

    public XianshangDateBean getXianshangDate() {
        return xianshangDate;
    }

    public void setXianshangDate(XianshangDateBean xianshangDate) {
        this.xianshangDate = xianshangDate;
    }

    public XianXiaDateBean getXianXiaDate() {
        return xianXiaDate;
    }

    public void setXianXiaDate(XianXiaDateBean xianXiaDate) {
        this.xianXiaDate = xianXiaDate;
    }

    public List<AllOrderBean> getAllOrder() {
        return allOrder;
    }

    public void setAllOrder(List<AllOrderBean> allOrder) {
        this.allOrder = allOrder;
    }

    /**
     * Has no link to the outer bean; its fields are only text and are never checked.
     */
    public static class XianshangDateBean {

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

    public static class XianXiaDateBean {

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
     * One order row; its ids are strings, its created_time is an int, and its type code is an int.
     */
    public static class AllOrderBean {

        /**
         * money and usMoney are separate strings, and no relation between them is enforced here.
         */
        private String money;
        private String id;
        /**
         * Capitalised field exposed through getTYPE and setTYPE; it reads 0 when never set.
         */
        private int TYPE;
        private String usMoney;
        /**
         * Unlike the string time fields in the other beans, created_time here is an int, so it
         * holds a number rather than formatted text.
         */
        private int created_time;
        /**
         * pid and id are strings, unlike the int ids elsewhere, so leading zeros or non-digit
         * characters are kept exactly as given.
         */
        private String pid;
        private String bill_no;

        public int getCreated_time() {
            return created_time;
        }

        public void setCreated_time(int created_time) {
            this.created_time = created_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUsMoney() {
            return usMoney;
        }

        public void setUsMoney(String usMoney) {
            this.usMoney = usMoney;
        }

        public String getBill_no() {
            return bill_no;
        }

        public void setBill_no(String bill_no) {
            this.bill_no = bill_no;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
