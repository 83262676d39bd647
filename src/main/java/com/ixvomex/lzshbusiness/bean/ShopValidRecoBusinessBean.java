/*
 * Holds a valid-recommendation count and a list of entries with creation time, name and role
 * level, with the same layout as the unvalidated recommendation bean; the count is set apart from
 * the list, so it need not match the list size.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class ShopValidRecoBusinessBean {

    private int shopValidcount;
    private List<ValidRecoShopListBean> ValidRecoShopList;

    public int getShopValidcount() {
        return shopValidcount;
    }

    public void setShopValidcount(int shopValidcount) {
        this.shopValidcount = shopValidcount;
    }

    public List<ValidRecoShopListBean> getValidRecoShopList() {
        return ValidRecoShopList;
    }

    /**
     * Keeps the passed list reference rather than a copy, so the caller and this bean share one
     * list.
     */
    public void setValidRecoShopList(List<ValidRecoShopListBean> ValidRecoShopList) {
        this.ValidRecoShopList = ValidRecoShopList;
    }

    public static class ValidRecoShopListBean {

        private String createdTime;
        private String name;
        private int role_level;

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public int getRole_level() {
            return role_level;
        }

        public void setRole_level(int role_level) {
            this.role_level = role_level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
