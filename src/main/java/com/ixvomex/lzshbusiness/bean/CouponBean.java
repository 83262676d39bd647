/*
 * Describes one coupon with ids, counts, day and price values, an open flag, activity start and
 * end times, and a list of description entries. The class and its nested description class are
 * both Serializable, so a whole coupon, list included, can be written to a stream or passed where
 * a Serializable is required. A boolean isCheck flag sits beside the data fields, with plain
 * accessors and no logic tying it to the other values.
 */
package com.ixvomex.lzshbusiness.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponBean implements Serializable {


    /**
     * Fixing this id keeps earlier serialized coupons readable after compatible edits. Changing
     * the id makes those coupons fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8284492515827346528L;

    private int single_price;
    private int shop_id;
    private String created_time;
    private int is_open;
    private int num;
    private int valid_days;
    private int use_attain;
    private String act_end_time;
    private String act_start_time;
    private int id;
    private int type;
    private int residue_num;
    /**
     * The accessors are isCheck and setCheck, so by bean naming the property is check, while the
     * field itself is named isCheck.
     */
    private boolean isCheck;

    public int getSingle_price() {
        return single_price;
    }

    public void setSingle_price(int single_price) {
        this.single_price = single_price;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getValid_days() {
        return valid_days;
    }

    public void setValid_days(int valid_days) {
        this.valid_days = valid_days;
    }

    public int getUse_attain() {
        return use_attain;
    }

    public void setUse_attain(int use_attain) {
        this.use_attain = use_attain;
    }

    public String getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(String act_end_time) {
        this.act_end_time = act_end_time;
    }

    public String getAct_start_time() {
        return act_start_time;
    }

    public void setAct_start_time(String act_start_time) {
        this.act_start_time = act_start_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResidue_num() {
        return residue_num;
    }

    public void setResidue_num(int residue_num) {
        this.residue_num = residue_num;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Declared as ArrayList, which is itself Serializable, and its elements are Serializable too,
     * so the list is written out along with the coupon.
     */
    private ArrayList<ShopCouponDescListBean> shopCouponDescList;

    public ArrayList<ShopCouponDescListBean> getShopCouponDescList() {
        return shopCouponDescList;
    }

    public void setShopCouponDescList(ArrayList<ShopCouponDescListBean> shopCouponDescList) {
        this.shopCouponDescList = shopCouponDescList;
    }

    /**
     * Declares its own fixed serialVersionUID, so the compatibility of stored description entries
     * is checked separately from the outer class's id.
     */
    public static class ShopCouponDescListBean implements Serializable {

        private static final long serialVersionUID = -3514650703204780830L;
        private String coupon_desc;
        private int coupon_desc_type;

        public String getCoupon_desc() {
            return coupon_desc;
        }

        public void setCoupon_desc(String coupon_desc) {
            this.coupon_desc = coupon_desc;
        }

        public int getCoupon_desc_type() {
            return coupon_desc_type;
        }

        public void setCoupon_desc_type(int coupon_desc_type) {
            this.coupon_desc_type = coupon_desc_type;
        }
    }
}
