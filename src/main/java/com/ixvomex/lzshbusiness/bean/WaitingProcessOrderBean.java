/*
 * One pending order: its number, the ramadhin_as value, status, creation time and type, all
 * strings. Each accessor stores or returns its field as given, and unset fields read as null.
 */
package com.ixvomex.lzshbusiness.bean;

//待处理订单
public class WaitingProcessOrderBean {

    private String ramadhin_as;
    private String order_status;
    private String created_time;
    private String order_no;
    private String type;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getRamadhin_as() {
        return ramadhin_as;
    }

    public void setRamadhin_as(String ramadhin_as) {
        this.ramadhin_as = ramadhin_as;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }


    /**
     * The type is a free string; nothing here limits it to known values.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
