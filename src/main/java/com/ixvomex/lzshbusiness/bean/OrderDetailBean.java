/*
 * Holds one order's details: id, number, status, ramadhin_as, creation and update times, money,
 * and a list of goods groups, each with add_status, a remark and its own goods lines. All three
 * levels implement Serializable, so the whole tree can go through Java serialization as long as
 * the list instances are serializable too. Every value is a string, so status codes, times and
 * amounts are parsed by callers; any value not filled stays null.
 */
package com.ixvomex.lzshbusiness.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    private String id;
    private String order_no;
    private String order_status;
    private String ramadhin_as;
    private String created_time;
    private String updated_time;
    private String money;
    private List<GoodsOrderListBean> goodsOrderList;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getRamadhin_as() {
        return ramadhin_as;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public String getMoney() {
        return money;
    }

    public List<GoodsOrderListBean> getGoodsOrderList() {
        return goodsOrderList;
    }

    /**
     * A group of goods lines within the order, tagged with add_status and a remark; the order
     * holds these as a list.
     */
    public static class GoodsOrderListBean implements Serializable {

        private String add_status;
        private String remark;
        private List<GoodsOrderInfoListBean> goodsOrderInfoList;

        public String getAdd_status() {
            return add_status;
        }

        public String getRemark() {
            return remark;
        }

        public List<GoodsOrderInfoListBean> getGoodsOrderInfoList() {
            return goodsOrderInfoList;
        }

        /**
         * order_id is carried as a string beside the line's own id; number and price need parsing
         * before any total is taken.
         */
        public static class GoodsOrderInfoListBean implements Serializable {

            private String id;
            private String order_id;
            private String goods_name;
            private String spec_name;
            private String number;
            private String price;

            public String getId() {
                return id;
            }

            public String getOrder_id() {
                return order_id;
            }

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
