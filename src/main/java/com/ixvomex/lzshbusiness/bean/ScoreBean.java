/*
 * Read-only score record whose fields, including id, pid, type and score, are all strings; score
 * must be parsed before summing, and any unfilled field returns null.
 */
package com.ixvomex.lzshbusiness.bean;

public class ScoreBean {

    private String id;
    private String pid;
    private String type;
    private String title;
    private String score;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }
}
