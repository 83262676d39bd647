/*
 * Holds four String values, a heartbeat and a flag for messages and another pair for images, with
 * no parsing and null until set.
 */
package com.ixvomex.lzshbusiness.bean;

public class MsgImgHeartBeatBean {

    private String msgHeartBeat;
    /**
     * These flags are Strings rather than booleans, so callers must compare them as text and
     * handle null.
     */
    private String msgUpdateFlag;
    private String imgHeartBeat;
    private String imgHeartFlag;

    public String getMsgHeartBeat() {
        return msgHeartBeat;
    }

    public void setMsgHeartBeat(String msgHeartBeat) {
        this.msgHeartBeat = msgHeartBeat;
    }

    public String getMsgUpdateFlag() {
        return msgUpdateFlag;
    }

    public void setMsgUpdateFlag(String msgUpdateFlag) {
        this.msgUpdateFlag = msgUpdateFlag;
    }

    public String getImgHeartBeat() {
        return imgHeartBeat;
    }

    public void setImgHeartBeat(String imgHeartBeat) {
        this.imgHeartBeat = imgHeartBeat;
    }

    public String getImgHeartFlag() {
        return imgHeartFlag;
    }

    public void setImgHeartFlag(String imgHeartFlag) {
        this.imgHeartFlag = imgHeartFlag;
    }
}
