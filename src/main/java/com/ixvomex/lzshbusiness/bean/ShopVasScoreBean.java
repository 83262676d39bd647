/*
 * Holds a total score and ShopScoreList entries of createdTime and score, all scores as doubles;
 * nothing here makes the total equal the sum of the entries.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class ShopVasScoreBean {

    private double score;
    private List<ShopScoreListBean> ShopScoreList;

    public double getScore() {
        return score;
    }

    public List<ShopScoreListBean> getShopScoreList() {
        return ShopScoreList;
    }

    public static class ShopScoreListBean {

        private String createdTime;
        private double score;

        public String getCreatedTime() {
            return createdTime;
        }

        public double getScore() {
            return score;
        }
    }
}
