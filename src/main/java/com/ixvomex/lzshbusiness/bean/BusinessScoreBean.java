/*
 * A score with its creation time, both read-only through getters.
 */
package com.ixvomex.lzshbusiness.bean;

public class BusinessScoreBean {

    private String createdTime;
    private double score;

    public String getCreatedTime() {
        return createdTime;
    }

    public double getScore() {
        return score;
    }
}
