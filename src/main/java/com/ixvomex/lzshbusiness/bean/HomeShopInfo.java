/*
 * Carries a shop's summary: cover, name, address, opening hours as text, a dataSrc String and a
 * nested Date1Bean holding two String values.
 */
package com.ixvomex.lzshbusiness.bean;

public class HomeShopInfo {

    private String cover;
    private String business_end;
    private String name;
    private String addr;

    /**
     * date1 is null until set, so reading getDate1().getMoney() needs a null check first.
     */
    private Date1Bean date1;
    /**
     * business_start and business_end are unparsed text; nothing checks that start comes before
     * end.
     */
    private String business_start;
    private String dataSrc;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBusiness_end() {
        return business_end;
    }

    public void setBusiness_end(String business_end) {
        this.business_end = business_end;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public Date1Bean getDate1() {
        return date1;
    }

    public void setDate1(Date1Bean date1) {
        this.date1 = date1;
    }

    public String getBusiness_start() {
        return business_start;
    }

    public void setBusiness_start(String business_start) {
        this.business_start = business_start;
    }

    public String getDataSrc() {
        return dataSrc;
    }

    public void setDataSrc(String dataSrc) {
        this.dataSrc = dataSrc;
    }

    /**
     * Holds money and tiaoShu as Strings with no parsing or validation, so callers convert them
     * before using them as numbers.
     */
    public static class Date1Bean {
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
