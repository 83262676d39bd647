/*
 * Holds one incentive record: an id and period, turnover amounts and entry counts for two levels,
 * a date, a status and a fee as Strings, and the reward count and amount. All are stored as given.
 */
package com.ixvomex.lzshbusiness.bean;

public class IncentiveBean {

    private int id;
    private int period;
    /**
     * 二级激励金额
     */
    private double sacTurnover;
    /**
     * sacNuber and ssbNuber are ints that default to 0 when never set, so 0 also stands for a
     * missing value.
     */
    private int sacNuber;
    /**
     * 一级激励金额
     */
    private double ssbTurnover;
    private String ssbDate;
    private String status;
    /**
     * stimulateFee is a String while stimulate_reward is a double, so the fee needs parsing before
     * it can be combined with the reward.
     */
    private String stimulateFee;
    /**
     * 激励天数
     */
    private int stimulate_record_num;
    /**
     * 激励奖励金
     */
    private double stimulate_reward;

    public double getSsbTurnover() {
        return ssbTurnover;
    }

    public void setSsbTurnover(double ssbTurnover) {
        this.ssbTurnover = ssbTurnover;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public double getStimulate_reward() {
        return stimulate_reward;
    }

    public void setStimulate_reward(double stimulate_reward) {
        this.stimulate_reward = stimulate_reward;
    }

    /**
     * Reads ssbNuber, which is declared further down; field position does not matter in Java.
     */
    public int getSsbNuber() {
        return ssbNuber;
    }

    public void setSsbNuber(int ssbNuber) {
        this.ssbNuber = ssbNuber;
    }

    public int getSacNuber() {
        return sacNuber;
    }

    public void setSacNuber(int sacNuber) {
        this.sacNuber = sacNuber;
    }

    public int getStimulate_record_num() {
        return stimulate_record_num;
    }

    public void setStimulate_record_num(int stimulate_record_num) {
        this.stimulate_record_num = stimulate_record_num;
    }

    /**
     * 一级激励笔数
     */
    private int ssbNuber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public double getSacTurnover() {
        return sacTurnover;
    }

    public void setSacTurnover(double sacTurnover) {
        this.sacTurnover = sacTurnover;
    }


    public String getSsbDate() {
        return ssbDate;
    }

    public void setSsbDate(String ssbDate) {
        this.ssbDate = ssbDate;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStimulateFee() {
        return stimulateFee;
    }

    public void setStimulateFee(String stimulateFee) {
        this.stimulateFee = stimulateFee;
    }
}
