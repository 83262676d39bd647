/*
 * Groups an income total and a spending total with a list of per-entry records. Each entry holds a
 * payment code, a creation time string, a role_level and a money amount. The totals are stored
 * apart from the list and nothing here sums the entries, so the totals and the entries can
 * disagree if they are filled from different data.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class BalanceDetailBean {

    private double income;
    private double spending;
    /**
     * The field name is capitalised, unlike the property name shopBalanceList implied by its
     * getter and setter. Field-based and accessor-based mapping therefore match different names.
     */
    private List<ShopBalanceListBean> ShopBalanceList;

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getSpending() {
        return spending;
    }

    public void setSpending(double spending) {
        this.spending = spending;
    }

    public List<ShopBalanceListBean> getShopBalanceList() {
        return ShopBalanceList;
    }

    public void setShopBalanceList(List<ShopBalanceListBean> ShopBalanceList) {
        this.ShopBalanceList = ShopBalanceList;
    }

    /**
     * Static nested holder with no link back to the outer bean; it is used only as the list
     * element type.
     */
    public static class ShopBalanceListBean {

        private int payment;
        private String createdTime;
        private int role_level;
        private double money;

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public int getRole_level() {
            return role_level;
        }

        public void setRole_level(int role_level) {
            this.role_level = role_level;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
