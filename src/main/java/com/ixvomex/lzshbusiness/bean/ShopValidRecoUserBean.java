/*
 * Same shape as ShopRecoUserBean: a shopValidcount total and ValidRecoShopList entries with
 * username, createdTime and an int role_level. The count is its own field and is not derived from
 * the list's size.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class ShopValidRecoUserBean {

    private int shopValidcount;
    private List<ValidRecoShopListBean> ValidRecoShopList;

    public int getShopValidcount() {
        return shopValidcount;
    }

    public List<ValidRecoShopListBean> getValidRecoShopList() {
        return ValidRecoShopList;
    }

    public static class ValidRecoShopListBean {

        private String username;
        private String createdTime;
        private int role_level;

        public String getUsername() {
            return username;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getRole_level() {
            return role_level;
        }
    }
}
