/*
 * Holds one responseStr value with a getter and no setter.
 */
package com.ixvomex.lzshbusiness.bean;

public class AliPayBean {

    private String responseStr;

    public String getResponseStr() {
        return responseStr;
    }
}
