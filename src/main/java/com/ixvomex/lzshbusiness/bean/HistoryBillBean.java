/*
 * Holds one billing period's date label, two totals as doubles and a list of per-entry records
 * whose amounts and time are kept as Strings.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class HistoryBillBean {

    private String date;
    /**
     * The totals are stored as given. Nothing here sums dayArray into them, so they can disagree
     * with the list.
     */
    private double totalMoney;
    private double totalusMoney;
    /**
     * dayArray is null until set, so callers must check it before iterating.
     */
    private List<DayArrayBean> dayArray;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getTotalusMoney() {
        return totalusMoney;
    }

    public void setTotalusMoney(double totalusMoney) {
        this.totalusMoney = totalusMoney;
    }

    public List<DayArrayBean> getDayArray() {
        return dayArray;
    }

    public void setDayArray(List<DayArrayBean> dayArray) {
        this.dayArray = dayArray;
    }

    /**
     * Amounts here are Strings, unlike the double totals above, so callers must parse them before
     * doing arithmetic.
     */
    public static class DayArrayBean {
        private String money;
        private String shijian;
        private String usMoney;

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

        public String getShijian() {
            return shijian;
        }

        public void setShijian(String shijian) {
            this.shijian = shijian;
        }
    }
}
