/*
 * Carries only legalMobile, a string that stays null until filled from outside.
 */
package com.ixvomex.lzshbusiness.bean;

public class ShopAuthInfo {

    private String legalMobile;

    public String getLegalMobile() {
        return legalMobile;
    }
}
