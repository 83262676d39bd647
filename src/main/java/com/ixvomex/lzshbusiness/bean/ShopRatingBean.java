/*
 * Holds four rating values (service, environment, goods and overall) as strings; setters store
 * them as given, so nothing here parses them into numbers or checks a range.
 */
package com.ixvomex.lzshbusiness.bean;

//评价

public class ShopRatingBean {

    //服务
    private String service_grade;
    //环境
    private String env_grade;
    //口味
    private String goods_grade;
    //总体
    private String shop_tal;

    public String getService_grade() {
        return service_grade;
    }

    public void setService_grade(String service_grade) {
        this.service_grade = service_grade;
    }

    public String getEnv_grade() {
        return env_grade;
    }

    public void setEnv_grade(String env_grade) {
        this.env_grade = env_grade;
    }

    public String getGoods_grade() {
        return goods_grade;
    }

    public void setGoods_grade(String goods_grade) {
        this.goods_grade = goods_grade;
    }

    /**
     * The overall value is stored on its own and is not computed from the other three grades.
     */
    public String getShop_tal() {
        return shop_tal;
    }

    public void setShop_tal(String shop_tal) {
        this.shop_tal = shop_tal;
    }
}
