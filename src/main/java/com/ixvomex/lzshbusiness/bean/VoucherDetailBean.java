/*
 * Holds name, cover, createdTime and pid as strings, money, consumer_money and return_score as
 * doubles, and type as an int. The doubles default to 0.0, so a missing amount reads the same as a
 * real zero.
 */
package com.ixvomex.lzshbusiness.bean;

public class VoucherDetailBean {

    private String name;
    private String cover;
    private String createdTime;
    private String pid;
    private double money;
    private double consumer_money;
    private double return_score;
    private int type;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getPid() {
        return pid;
    }

    public double getMoney() {
        return money;
    }

    public double getConsumer_money() {
        return consumer_money;
    }

    public double getReturn_score() {
        return return_score;
    }

    public int getType() {
        return type;
    }
}
