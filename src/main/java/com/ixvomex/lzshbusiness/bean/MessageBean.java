/*
 * Mutable holder of a title and a date, both plain strings; unlike the other beans here it has
 * setters.
 */
package com.ixvomex.lzshbusiness.bean;

public class MessageBean {

    private String title;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
