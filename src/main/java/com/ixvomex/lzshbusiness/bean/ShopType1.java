/*
 * Holds an int id, NAME and a xiaofenlei list whose entries carry their own id and NAME; the
 * getters keep the upper-case spelling as getNAME.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class ShopType1 {

    private int id;
    private String NAME;
    private List<XiaofenleiBean> xiaofenlei;

    public int getId() {
        return id;
    }

    public String getNAME() {
        return NAME;
    }

    public List<XiaofenleiBean> getXiaofenlei() {
        return xiaofenlei;
    }

    public static class XiaofenleiBean {

        private int id;
        private String NAME;

        public int getId() {
            return id;
        }

        public String getNAME() {
            return NAME;
        }
    }
}
