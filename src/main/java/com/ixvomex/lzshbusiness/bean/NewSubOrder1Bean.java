/*
 * Wraps one page of orders: a page object giving the total page count, and a list of orders, each
 * with an order number, a ramadhin_as value and a list of goods lines. Nothing in the class
 * assigns a field, so unfilled strings and lists stay null and totalPage stays 0.
 */
package com.ixvomex.lzshbusiness.bean;

import java.io.Serializable;
import java.util.List;

public class NewSubOrder1Bean {

    private PageBean page;
    private List<ShopTableOrderListBean> shopTableOrderList;

    public PageBean getPage() {
        return page;
    }

    public List<ShopTableOrderListBean> getShopTableOrderList() {
        return shopTableOrderList;
    }

    public static class PageBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * Serializable, so one order with its goods lines can go through Java serialization on its
     * own; the outer wrapper and PageBean do not implement it.
     */
    public static class ShopTableOrderListBean implements Serializable {

        private String order_no;
        private String ramadhin_as;
        private List<GoodsOrderInfoListBean> goodsOrderInfoList;

        public String getOrder_no() {
            return order_no;
        }

        public String getRamadhin_as() {
            return ramadhin_as;
        }

        public List<GoodsOrderInfoListBean> getGoodsOrderInfoList() {
            return goodsOrderInfoList;
        }

        /**
         * Implements Serializable too, because serializing an order also serializes every goods
         * line in its list; number and price stay strings.
         */
        public static class GoodsOrderInfoListBean implements Serializable {

            private String goods_name;
            private String spec_name;
            private String number;
            private String price;

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
