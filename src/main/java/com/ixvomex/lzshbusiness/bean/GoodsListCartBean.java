/*
 * A mutable cart line holding goods id, name, cover, price, quantity and spec, passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, because a Parcel stores no field names.
 */
package com.ixvomex.lzshbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

//购物车商品
public class GoodsListCartBean implements Parcelable {

    private int id;
    private String goodsName;
    private String cover;
    private float price;
    private int num;
    private int specId;
    private String goodsSpec;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    /**
     * Lets code build an empty item and fill it with setters, since the Parcel constructor is
     * protected.
     */
    public GoodsListCartBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is id, goodsName, cover, price, num, specId, goodsSpec; any new field must be
        // added at the same position in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.goodsName);
        dest.writeString(this.cover);
        dest.writeFloat(this.price);
        dest.writeInt(this.num);
        dest.writeInt(this.specId);
        dest.writeString(this.goodsSpec);
    }

    protected GoodsListCartBean(Parcel in) {
        this.id = in.readInt();
        this.goodsName = in.readString();
        this.cover = in.readString();
        this.price = in.readFloat();
        this.num = in.readInt();
        this.specId = in.readInt();
        this.goodsSpec = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<GoodsListCartBean> CREATOR = new Creator<GoodsListCartBean>() {
        @Override
        public GoodsListCartBean createFromParcel(Parcel source) {
            return new GoodsListCartBean(source);
        }

        @Override
        public GoodsListCartBean[] newArray(int size) {
            return new GoodsListCartBean[size];
        }
    };
}
