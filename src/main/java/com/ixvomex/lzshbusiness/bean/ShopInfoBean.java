/*
 * Plain data holder for shop details: seven string fields and one int, each with a getter and
 * setter that store and return the value with no checks or conversion.
 */
package com.ixvomex.lzshbusiness.bean;

//商铺信息
public class ShopInfoBean {

    //商铺封面
    private String cover;
    //简介
    private String  briefIntroduce;
    //项目负责人
    private String responsibility;
    //营业结束时间
    private String business_end;
    //电话
    private String mobile;
    //地址
    private String addr;
    //营业状态
    private int open_status;

    //营业开始时间
    private String business_start;

    /**
     * Any string field never set reads as null, and the open status reads as 0.
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBriefIntroduce() {
        return briefIntroduce;
    }

    public void setBriefIntroduce(String briefIntroduce) {
        this.briefIntroduce = briefIntroduce;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    /**
     * The business start and end times are kept as raw strings; nothing here parses them or checks
     * that start comes before end.
     */
    public String getBusiness_end() {
        return business_end;
    }

    public void setBusiness_end(String business_end) {
        this.business_end = business_end;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * The open status is a bare int with no range check, so callers decide what each value means.
     */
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
}
