/*
 * Holds four integer counts and two decimal amounts as plain mutable properties. Each getter
 * returns whatever its setter last stored, and an unset field reads as 0 or 0.0. No method checks
 * or derives a value, so any relation between the paired counts depends on the code that fills
 * them.
 */
package com.ixvomex.lzshbusiness.bean;

public class AgentRewardBean {

    private int shopValidcount;
    private int shopcount;
    private int usercount;
    private int userValidcount;
    /**
     * The four counts are int, while score and vasReward are double, so only these last two can
     * carry fractions.
     */
    private double score;
    private double vasReward;

    public int getShopValidcount() {
        return shopValidcount;
    }

    public void setShopValidcount(int shopValidcount) {
        this.shopValidcount = shopValidcount;
    }

    public int getShopcount() {
        return shopcount;
    }

    public void setShopcount(int shopcount) {
        this.shopcount = shopcount;
    }

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public int getUserValidcount() {
        return userValidcount;
    }

    public void setUserValidcount(int userValidcount) {
        this.userValidcount = userValidcount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getVasReward() {
        return vasReward;
    }

    public void setVasReward(double vasReward) {
        this.vasReward = vasReward;
    }
}
