/*
 * Holds three score figures as doubles with plain accessors; each defaults to 0.0 until set.
 */
package com.ixvomex.lzshbusiness.bean;

public class ScoreNewBean {

    private double consumerScore;
    /**
     * shopScore is a double here, while MyFragmentInfoBean keeps a field of the same name as a
     * String.
     */
    private double shopScore;
    private double vasRewardScore;

    public double getConsumerScore() {
        return consumerScore;
    }

    public void setConsumerScore(double consumerScore) {
        this.consumerScore = consumerScore;
    }

    public double getShopScore() {
        return shopScore;
    }

    public void setShopScore(double shopScore) {
        this.shopScore = shopScore;
    }

    public double getVasRewardScore() {
        return vasRewardScore;
    }

    public void setVasRewardScore(double vasRewardScore) {
        this.vasRewardScore = vasRewardScore;
    }
}
