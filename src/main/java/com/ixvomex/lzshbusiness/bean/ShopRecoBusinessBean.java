/*
 * Holds a count and a list of recommended-shop entries, each with a creation time, name and role
 * level; the two are set separately, so nothing keeps the count equal to the list size.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

//查询未称为有效推荐的用户
public class ShopRecoBusinessBean {

    private int shopcount;
    private List<RecoShopListBean> RecoShopList;

    public int getShopcount() {
        return shopcount;
    }

    public void setShopcount(int shopcount) {
        this.shopcount = shopcount;
    }

    public List<RecoShopListBean> getRecoShopList() {
        return RecoShopList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setRecoShopList(List<RecoShopListBean> RecoShopList) {
        this.RecoShopList = RecoShopList;
    }

    /**
     * Entry type for the list; its fields read as null or 0 until set.
     */
    public static class RecoShopListBean {

        private String createdTime;
        private String name;
        private int role_level;

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRole_level() {
            return role_level;
        }

        public void setRole_level(int role_level) {
            this.role_level = role_level;
        }
    }
}
