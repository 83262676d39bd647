/*
 * Holds shopRoleLevel and a roleList of roles, each with id, role_desc, an int role_level and a
 * double vas_money. Nothing here links shopRoleLevel to an entry; matching it to a role_level is
 * left outside this class.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class ShopRoleBean {

    private int shopRoleLevel;
    private List<RoleListBean> roleList;

    public int getShopRoleLevel() {
        return shopRoleLevel;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public static class RoleListBean {

        private int id;
        private String role_desc;
        private int role_level;
        private double vas_money;

        public int getId() {
            return id;
        }

        public String getRole_desc() {
            return role_desc;
        }

        public int getRole_level() {
            return role_level;
        }

        public double getVas_money() {
            return vas_money;
        }
    }
}
