/*
 * Event object carrying a public phone-number string given at construction.
 */
package com.ixvomex.lzshbusiness.bean.EventBean;

/**
 * 重新注册socket通道
 */

public class RegisterSocketEvent {
    public String tel;

    public RegisterSocketEvent(String tel) {
        this.tel = tel;
    }

}
