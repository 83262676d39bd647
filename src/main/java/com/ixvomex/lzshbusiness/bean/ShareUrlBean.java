/*
 * Holds one String URL for sharing the shop, stored and returned as given with no validation.
 */
package com.ixvomex.lzshbusiness.bean;

public class ShareUrlBean{

    private String shopShareUrl;

    public String getShopShareUrl() {
        return shopShareUrl;
    }

    public void setShopShareUrl(String shopShareUrl) {
        this.shopShareUrl = shopShareUrl;
    }
}
