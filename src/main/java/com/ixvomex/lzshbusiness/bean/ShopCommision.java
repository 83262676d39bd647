/*
 * Holds a shop's recommendation counts, commission sums, withdrawal amounts and a rate. Every
 * value is a String, with plain accessors and no parsing.
 */
package com.ixvomex.lzshbusiness.bean;

public class ShopCommision {

    /**
     * The counts are Strings too, so callers must parse them, for example with Integer.parseInt,
     * and handle null or non-numeric text.
     */
    private String shopRecommendCount;
    private String waitMoneySum;
    private String pastMoneySum;
    private String withdrawsed;
    /**
     * balanceRate is also text. Nothing here converts it or relates it to the money sums.
     */
    private String balanceRate;
    private String currentWithdrawsMoney;
    private String shopValidRecommendCount;
    /**
     * shopRecommentMoney keeps this spelling in the field, getter and setter alike, so renaming it
     * means changing all three together.
     */
    private String shopRecommentMoney;

    public String getShopRecommendCount() {
        return shopRecommendCount;
    }

    public void setShopRecommendCount(String shopRecommendCount) {
        this.shopRecommendCount = shopRecommendCount;
    }

    public String getWaitMoneySum() {
        return waitMoneySum;
    }

    public void setWaitMoneySum(String waitMoneySum) {
        this.waitMoneySum = waitMoneySum;
    }

    public String getPastMoneySum() {
        return pastMoneySum;
    }

    public void setPastMoneySum(String pastMoneySum) {
        this.pastMoneySum = pastMoneySum;
    }

    public String getWithdrawsed() {
        return withdrawsed;
    }

    public void setWithdrawsed(String withdrawsed) {
        this.withdrawsed = withdrawsed;
    }

    public String getBalanceRate() {
        return balanceRate;
    }

    public void setBalanceRate(String balanceRate) {
        this.balanceRate = balanceRate;
    }

    public String getCurrentWithdrawsMoney() {
        return currentWithdrawsMoney;
    }

    public void setCurrentWithdrawsMoney(String currentWithdrawsMoney) {
        this.currentWithdrawsMoney = currentWithdrawsMoney;
    }

    public String getShopValidRecommendCount() {
        return shopValidRecommendCount;
    }

    public void setShopValidRecommendCount(String shopValidRecommendCount) {
        this.shopValidRecommendCount = shopValidRecommendCount;
    }

    public String getShopRecommentMoney() {
        return shopRecommentMoney;
    }

    public void setShopRecommentMoney(String shopRecommentMoney) {
        this.shopRecommentMoney = shopRecommentMoney;
    }
}
