/*
 * Holds one page of table orders together with the total page count. None of the classes here has
 * setters, so the fields can only be filled by reflection, such as Gson's.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class AllOrderBean {

    private PageBean page;
    private List<ShopTableOrderListBean> shopTableOrderList;

    public PageBean getPage() {
        return page;
    }

    public List<ShopTableOrderListBean> getShopTableOrderList() {
        return shopTableOrderList;
    }

    /**
     * Static nested, so it can be created without an AllOrderBean; Gson cannot build plain inner
     * classes.
     */
    public static class PageBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * Static for the same reason; each field is kept as a raw String, status included.
     */
    public static class ShopTableOrderListBean {

        private String order_no;
        private String ramadhin_as;
        private String order_status;
        private String created_time;

        public String getOrder_no() {
            return order_no;
        }

        public String getRamadhin_as() {
            return ramadhin_as;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getCreated_time() {
            return created_time;
        }
    }
}
