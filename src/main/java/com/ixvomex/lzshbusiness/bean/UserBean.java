/*
 * Holds id, shopId, token, time and shopStatus, all as strings; shopStatus is not an enum, so
 * callers compare raw string values.
 */
package com.ixvomex.lzshbusiness.bean;

public class UserBean {

    private String id;
    private String shopId;
    private String token;
    private String time;
    private String shopStatus;

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getToken() {
        return token;
    }

    public String getTime() {
        return time;
    }

    public String getShopStatus() {
        return shopStatus;
    }
}
