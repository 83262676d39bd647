/*
 * Event object carrying one int; the message accessors read and write that same position field.
 */
package com.ixvomex.lzshbusiness.bean.EventBean;

public class MessageEvent {

    private int position;

    public MessageEvent(int position) {
        this.position = position;
    }

    public int getMessage() {
        return position;
    }

    public void setMessage(int message) {
        this.position = message;
    }

}
