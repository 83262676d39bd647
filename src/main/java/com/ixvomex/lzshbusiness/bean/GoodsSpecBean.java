/*
 * Holds a list of goods specifications, each with an int id, a name, a price kept as a String and
 * an int store value; nothing here assigns a field, so values come from outside the class.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class GoodsSpecBean {

    private List<GoodsSpecListBean> goodsSpecList;

    public List<GoodsSpecListBean> getGoodsSpecList() {
        return goodsSpecList;
    }

    /**
     * price is a String, so any arithmetic on it needs parsing by the caller first.
     */
    public static class GoodsSpecListBean {

        private int id;
        private String name;
        private String price;
        private int store;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getStore() {
            return store;
        }
    }
}
