/*
 * Read-only staff entry of an int id and a name string.
 */
package com.ixvomex.lzshbusiness.bean;

public class StaffBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
