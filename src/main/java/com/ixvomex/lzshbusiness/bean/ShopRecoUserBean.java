/*
 * Pairs usercount with RecoUserList, whose users each have username, createdTime and an int
 * role_level. usercount is its own field, so nothing here keeps it equal to the list's size.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class ShopRecoUserBean {

    private int usercount;
    private List<RecoUserListBean> RecoUserList;

    public int getUsercount() {
        return usercount;
    }

    public List<RecoUserListBean> getRecoUserList() {
        return RecoUserList;
    }

    public static class RecoUserListBean {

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
