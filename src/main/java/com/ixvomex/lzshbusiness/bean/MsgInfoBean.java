/*
 * Read-only pair of a message text and an int priority; priority reads 0 when never filled.
 */
package com.ixvomex.lzshbusiness.bean;

public class MsgInfoBean {

    private String msgContent;
    private int priority;

    public String getMsgContent() {
        return msgContent;
    }

    public int getPriority() {
        return priority;
    }
}
