/*
 * Holds one shop's listing in three parts: the shop's base info, its goods and its goods
 * categories, each stored and returned as given. The goods, each goods' spec entries and the
 * categories implement Parcelable. Each one writes its fields to a Parcel in one fixed order and
 * reads them back in the same order through a protected Parcel constructor, which its CREATOR
 * calls. The base info and the outer holder do not implement Parcelable. The count getters of
 * goods and spec entries can report 1 where the stored count is 0, so they may differ from what
 * the setters stored.
 */
package com.ixvomex.lzshbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The outer holder is not Parcelable, so only the goods and category elements of its lists can be
 * written to a Parcel on their own.
 */
public class GoodsListBean {

    private ShopBaseInfoBean shopBaseInfo;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through this bean.
     */
    private ArrayList<ShopGoodsBean> shopGoods;
    private ArrayList<ShopCategoryBean> shopCategory;


    public ShopBaseInfoBean getShopBaseInfo() {
        return shopBaseInfo;
    }

    public void setShopBaseInfo(ShopBaseInfoBean shopBaseInfo) {
        this.shopBaseInfo = shopBaseInfo;
    }

    public ArrayList<ShopGoodsBean> getShopGoods() {
        return shopGoods;
    }

    public void setShopGoods(ArrayList<ShopGoodsBean> shopGoods) {
        this.shopGoods = shopGoods;
    }

    public ArrayList<ShopCategoryBean> getShopCategory() {
        return shopCategory;
    }

    public void setShopCategory(ArrayList<ShopCategoryBean> shopCategory) {
        this.shopCategory = shopCategory;
    }

    /**
     * Shop profile data; unlike the other nested classes it does not implement Parcelable, so no
     * writeToParcel here covers these fields.
     */
    public static class ShopBaseInfoBean {

        private int id;
        private String name;
        private String mobile;
        private String cover;
        private String addr;
        private int consumer;
        /**
         * 商家经营范围
         */
        private String category_ids;
        /**
         * 营业状态
         */
        private String open_status;
        /**
         * lng and lat default to 0.0 when never set, which cannot be told apart from a real zero
         * coordinate.
         */
        private double lng;
        private double lat;
        /**
         * 积分奖励比例
         */

        private float com_proportion;

        /**
         * 记录添加时间
         */

        private long created_time;
        /**
         * 商家的品牌故事
         */

        private String briefIntroduce;
        /**
         * 商家的营业结束时间
         */

        private String business_end;
        /**
         * 商家的营业开始时间
         */

        private String business_start;
        /**
         * 商家所属市区
         */

        private String district;
        /**
         * disable_status is an int that defaults to 0 when never set, while open_status in this
         * class is a String.
         */
        private int disable_status;
        public int getDisable_status() {
            return disable_status;
        }
        public void setDisable_status(int disable_status) {
            this.disable_status = disable_status;
        }
        public String getReference_code() {
            return reference_code;
        }
        public void setReference_code(String reference_code) {
            this.reference_code = reference_code;
        }
        public String getCategory_ids() {
            return category_ids;
        }
        public void setCategory_ids(String category_ids) {
            this.category_ids = category_ids;
        }
        public String getOpen_status() {
            return open_status;
        }
        public void setOpen_status(String open_status) {
            this.open_status = open_status;
        }
        public double getLng() {
            return lng;
        }
        public void setLng(double lng) {
            this.lng = lng;
        }
        public double getLat() {
            return lat;
        }
        public void setLat(double lat) {
            this.lat = lat;
        }
        public float getCom_proportion() {
            return com_proportion;
        }
        public void setCom_proportion(float com_proportion) {
            this.com_proportion = com_proportion;
        }
        public long getCreated_time() {
            return created_time;
        }
        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }
        public String getBriefIntroduce() {
            return briefIntroduce;
        }
        public void setBriefIntroduce(String briefIntroduce) {
            this.briefIntroduce = briefIntroduce;
        }
        public String getBusiness_end() {
            return business_end;
        }
        public void setBusiness_end(String business_end) {
            this.business_end = business_end;
        }
        public String getBusiness_start() {
            return business_start;
        }
        public void setBusiness_start(String business_start) {
            this.business_start = business_start;
        }
        public String getDistrict() {
            return district;
        }
        public void setDistrict(String district) {
            this.district = district;
        }

        /**
         * reference_code is declared after its accessors; field position has no effect in Java.
         */
        private String reference_code;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public int getConsumer() {
            return consumer;
        }

        public void setConsumer(int consumer) {
            this.consumer = consumer;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * One goods item with its spec entries; it travels through a Parcel as 15 values in a fixed
     * order.
     */
    public static class ShopGoodsBean implements Parcelable {

        private int id;
        private int goods_shop_category;
        private String cover;
        /**
         * price is a float, so sums built from it carry float rounding.
         */
        private float price;
        private int sales;
        private String name;
        /**
         * Raw stored count; getNum may report 1 instead when this is 0.
         */
        private int num;
        /**
         * addCart is still written to and read from the Parcel, so its value survives being passed
         * that way.
         */
        private boolean addCart;//本地字段
        /**
         * Spec entries for this goods item; getNum checks whether this list is null or empty.
         */
        private ArrayList<SpeData> speData;

        private int shelf_status;

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getDetail_img1() {
            return detail_img1;
        }

        public void setDetail_img1(String detail_img1) {
            this.detail_img1 = detail_img1;
        }

        public String getDetail_img2() {
            return detail_img2;
        }

        public void setDetail_img2(String detail_img2) {
            this.detail_img2 = detail_img2;
        }

        public String getDetail_img3() {
            return detail_img3;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public int getShelf_status() {
            return shelf_status;
        }

        public void setShelf_status(int shelf_status) {
            this.shelf_status = shelf_status;
        }

        private int inventory;
        private String goods_desc;
        private String detail_img1;
        private String detail_img2;
        private String detail_img3;

        public boolean isAddCart() {
            return addCart;
        }

        public void setAddCart(boolean addCart) {
            this.addCart = addCart;
        }

        public int getNum() {
            // Returns 1 only when at least one spec entry exists and no count was stored. For
            // example, a list of 2 entries with num 0 gives 1, while a null or empty list with num
            // 0 gives 0. Any nonzero num, even a negative one, is returned unchanged.
            if (speData != null && speData.size() != 0 && num == 0) {
                return 1;
            }
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public ArrayList<SpeData> getSpeData() {
            return speData;
        }

        public void setSpeData(ArrayList<SpeData> speData) {
            this.speData = speData;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoods_shop_category() {
            return goods_shop_category;
        }

        public void setGoods_shop_category(int goods_shop_category) {
            this.goods_shop_category = goods_shop_category;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Explicit no-argument constructor; it is needed because declaring the Parcel constructor
         * removes the default one.
         */
        public ShopGoodsBean() {
        }


        /**
         * One spec entry of a goods item, with its own price, count and cart flag.
         */
        public static class SpeData implements Parcelable {
            private float price;
            private String name;
            private int id;
            private int good_id;
            private int num;
            private boolean addCart;//本地字段

            public boolean isAddCart() {
                return addCart;
            }

            public void setAddCart(boolean addCart) {
                this.addCart = addCart;
            }


            public float getTotalPrice() {
                // A stored count of 0 is priced as one unit, matching getNum. For example, price
                // 2.5 with num 0 gives 2.5, and with num 4 gives 10.0. A negative num is
                // multiplied as stored.
                if (num == 0) {
                    return price;
                }
                return num * price;
            }

            public int getNum() {
                // Never returns 0. A stored 0 reads as 1, and every other value, negative
                // included, is returned as stored.
                if (num == 0) {
                    return 1;
                }
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGood_id() {
                return good_id;
            }

            public void setGood_id(int good_id) {
                this.good_id = good_id;
            }


            /**
             * Needed alongside the Parcel constructor, which would otherwise remove the default
             * constructor.
             */
            public SpeData() {
            }


            @Override
            public int describeContents() {
                // Returning 0 marks that the written contents hold no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is price, name, id, good_id, num, addCart. It must match the
                // read order in the Parcel constructor below, or every later field is read from
                // the wrong bytes.
                dest.writeFloat(this.price);
                dest.writeString(this.name);
                dest.writeInt(this.id);
                dest.writeInt(this.good_id);
                dest.writeInt(this.num);
                // The boolean is written as one byte, 1 or 0. On reading, any nonzero byte becomes
                // true.
                dest.writeByte(this.addCart ? (byte) 1 : (byte) 0);
            }

            /**
             * Reads fields in exactly the order writeToParcel wrote them; reordering either side
             * alone corrupts the data.
             */
            protected SpeData(Parcel in) {
                this.price = in.readFloat();
                this.name = in.readString();
                this.id = in.readInt();
                this.good_id = in.readInt();
                this.num = in.readInt();
                this.addCart = in.readByte() != 0;
            }

            /**
             * Android unmarshals this type through this static CREATOR field, including when a
             * goods item rebuilds its spec list.
             */
            public static final Creator<SpeData> CREATOR = new Creator<SpeData>() {
                @Override
                public SpeData createFromParcel(Parcel source) {
                    return new SpeData(source);
                }

                @Override
                public SpeData[] newArray(int size) {
                    // Returns an array whose slots are all null, to be filled by the caller.
                    return new SpeData[size];
                }
            };
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fifteen values are written in this order, and the Parcel constructor reads them back
            // in the same order. Adding a field means adding it at the same position on both
            // sides.
            dest.writeInt(this.id);
            dest.writeInt(this.goods_shop_category);
            dest.writeString(this.cover);
            dest.writeFloat(this.price);
            dest.writeInt(this.sales);
            dest.writeString(this.name);
            dest.writeInt(this.num);
            dest.writeByte(this.addCart ? (byte) 1 : (byte) 0);
            // The spec list is written element by element through each SpeData's writeToParcel.
            // The constructor rebuilds it with SpeData.CREATOR.
            dest.writeTypedList(this.speData);
            dest.writeInt(this.shelf_status);
            dest.writeInt(this.inventory);
            dest.writeString(this.goods_desc);
            dest.writeString(this.detail_img1);
            dest.writeString(this.detail_img2);
            dest.writeString(this.detail_img3);
        }

        /**
         * Reads the 15 values in writeToParcel's order. The spec list comes back as a new list of
         * new SpeData objects.
         */
        protected ShopGoodsBean(Parcel in) {
            this.id = in.readInt();
            this.goods_shop_category = in.readInt();
            this.cover = in.readString();
            this.price = in.readFloat();
            this.sales = in.readInt();
            this.name = in.readString();
            this.num = in.readInt();
            this.addCart = in.readByte() != 0;
            // Must sit between addCart and shelf_status so that the list's bytes line up with how
            // they were written.
            this.speData = in.createTypedArrayList(SpeData.CREATOR);
            this.shelf_status = in.readInt();
            this.inventory = in.readInt();
            this.goods_desc = in.readString();
            this.detail_img1 = in.readString();
            this.detail_img2 = in.readString();
            this.detail_img3 = in.readString();
        }

        /**
         * Android uses this CREATOR to rebuild goods items from a Parcel, one at a time or as
         * typed lists.
         */
        public static final Creator<ShopGoodsBean> CREATOR = new Creator<ShopGoodsBean>() {
            @Override
            public ShopGoodsBean createFromParcel(Parcel source) {
                return new ShopGoodsBean(source);
            }

            @Override
            public ShopGoodsBean[] newArray(int size) {
                return new ShopGoodsBean[size];
            }
        };
    }

    /**
     * One goods category. It is parcelled as id, sort, name and click, in that order.
     */
    public static class ShopCategoryBean implements Parcelable {

        private int id;
        private int sort;
        private String name;
        /**
         * The click flag is parcelled along with the other category fields, so a selected state
         * survives being passed through a Parcel.
         */
        private boolean click;

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ShopCategoryBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order id, sort, name, click must match the reads in the Parcel constructor.
            dest.writeInt(this.id);
            dest.writeInt(this.sort);
            dest.writeString(this.name);
            dest.writeByte(this.click ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads back in writeToParcel's order; the click byte becomes true for any nonzero value.
         */
        protected ShopCategoryBean(Parcel in) {
            this.id = in.readInt();
            this.sort = in.readInt();
            this.name = in.readString();
            this.click = in.readByte() != 0;
        }

        public static final Creator<ShopCategoryBean> CREATOR = new Creator<ShopCategoryBean>() {
            @Override
            public ShopCategoryBean createFromParcel(Parcel source) {
                return new ShopCategoryBean(source);
            }

            @Override
            public ShopCategoryBean[] newArray(int size) {
                return new ShopCategoryBean[size];
            }
        };
    }
}
