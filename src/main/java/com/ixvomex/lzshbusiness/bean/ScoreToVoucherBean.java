/*
 * Same shape as RecardToVoucherBean with conversionScore in place of withdrawsMoney: an int type,
 * a time string and a double.
 */
package com.ixvomex.lzshbusiness.bean;

public class ScoreToVoucherBean {

    private int type;
    private String createdTime;
    private double conversionScore;

    public int getType() {
        return type;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public double getConversionScore() {
        return conversionScore;
    }
}
