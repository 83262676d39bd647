/*
 * Gathers a shop's profile fields together with its earnings, reward, role and consumption
 * figures. These are held as a mix of Strings, ints and doubles with plain accessors and no
 * checks.
 */
package com.ixvomex.lzshbusiness.bean;

public class MyFragmentInfoBean {

    private String cover;
    private String business_end;
    private String reference_code;
    /**
     * open_status is an int here, while ShopBaseInfoBean in GoodsListBean keeps a field of the
     * same name as a String.
     */
    private int open_status;
    private String business_start;
    /**
     * The field NAME is in upper case. Its accessors are getNAME and setNAME, whose parameter is
     * the lower-case name, and both use this one field.
     */
    private String NAME;
    private String dataSrc;
    /**
     * shopScore is a String here but a double in ScoreNewBean, so values moving between the two
     * need conversion.
     */
    private String shopScore;

    /**
     * 待提现收益
     */
    private String waitCashSum;
    /**
     * 增值服务奖励
     */
    private double vasRewardCash;
    /**
     * 增值服务级别名称
     */
    private String roleName;
    /**
     * 等级
     */
    private int roleLevel;
    /**
     * 商家下订单累计消费金额
     */
    private double consumerMoney;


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

    public String getReference_code() {
        return reference_code;
    }

    public void setReference_code(String reference_code) {
        this.reference_code = reference_code;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public String getBusiness_start() {
        return business_start;
    }

    public void setBusiness_start(String business_start) {
        this.business_start = business_start;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String name) {
        this.NAME = name;
    }

    public String getDataSrc() {
        return dataSrc;
    }

    public void setDataSrc(String dataSrc) {
        this.dataSrc = dataSrc;
    }

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getWaitCashSum() {
        return waitCashSum;
    }

    public void setWaitCashSum(String waitCashSum) {
        this.waitCashSum = waitCashSum;
    }

    public double getVasRewardCash() {
        return vasRewardCash;
    }

    public void setVasRewardCash(double vasRewardCash) {
        this.vasRewardCash = vasRewardCash;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    /**
     * roleLevel defaults to 0 when never set, which cannot be told apart from a real level 0.
     */
    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public double getConsumerMoney() {
        return consumerMoney;
    }

    public void setConsumerMoney(double consumerMoney) {
        this.consumerMoney = consumerMoney;
    }
}
