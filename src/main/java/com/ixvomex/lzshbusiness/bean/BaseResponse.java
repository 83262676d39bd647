/*
 * Wraps every reply as code, msg and data, with T chosen per call; Gson fills the fields directly.
 */
package com.ixvomex.lzshbusiness.bean;

public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
