/*
 * A category id and name, read-only; ShopGoodsApi parses category lists into it.
 */
package com.ixvomex.lzshbusiness.bean;

public class CategoryBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    //选择器显示的文字
    @Override
    public String toString() {
        return name;
    }
}
