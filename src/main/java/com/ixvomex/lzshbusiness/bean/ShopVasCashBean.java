/*
 * Holds a vasReward total and ShopVasCasList entries, each with name, createdTime, money and
 * role_level. Unlike the other beans here, role_level is a double, so an int level compared with
 * it is widened, e.g. 2 becomes 2.0.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class ShopVasCashBean {

    private double vasReward;
    private List<ShopVasCasListBean> ShopVasCasList;

    public double getVasReward() {
        return vasReward;
    }

    public List<ShopVasCasListBean> getShopVasCasList() {
        return ShopVasCasList;
    }

    public static class ShopVasCasListBean {

        private String name;
        private String createdTime;
        private double money;
        private double role_level;

        public String getName() {
            return name;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public double getMoney() {
            return money;
        }

        public double getRole_level() {
            return role_level;
        }
    }
}
