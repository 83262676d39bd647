/*
 * Holds one order with its consignee, mobile and addr, plus remark, status, orderPriceSum,
 * created_time and a list of product lines. Nothing in the class assigns a field, so strings stay
 * null and created_time stays 0 until filled from outside. created_time is a long while the other
 * fields are strings, so it can be compared or sorted directly, whereas orderPriceSum and each
 * line's sumPrice must be parsed first.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class WaitProcessOrderNewBean {

    private String id;
    private String order_no;
    private String consignee;
    private String mobile;
    private String addr;
    private String remark;
    private String status;
    private String orderPriceSum;
    private long created_time;
    private List<Product> product;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr() {
        return addr;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderPriceSum() {
        return orderPriceSum;
    }

    public long getCreated_time() {
        return created_time;
    }

    public List<Product> getProduct() {
        return product;
    }

    /**
     * One product line: name, spec_name, num, sumPrice and ext_desc, all strings.
     */
    public static class Product {

        private String name;
        private String spec_name;
        private String num;
        private String sumPrice;
        private String ext_desc;

        public String getName() {
            return name;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public String getNum() {
            return num;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public String getExt_desc() {
            return ext_desc;
        }
    }
}
