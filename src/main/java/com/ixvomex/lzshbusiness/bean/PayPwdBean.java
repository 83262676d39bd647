/*
 * Holds a single String flag about the pay password, stored and returned as given with no parsing.
 */
package com.ixvomex.lzshbusiness.bean;

public class PayPwdBean{

    private String isPayPwdFlag;

    public String getIsPayPwdFlag() {
        return isPayPwdFlag;
    }

    public void setIsPayPwdFlag(String isPayPwdFlag) {
        this.isPayPwdFlag = isPayPwdFlag;
    }
}
