/*
 * Read-only key and value pair of strings, both null until filled from outside the class.
 */
package com.ixvomex.lzshbusiness.bean;

public class PushConfigBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
