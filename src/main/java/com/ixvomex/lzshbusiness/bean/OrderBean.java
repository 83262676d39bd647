/*
 * An OrderBean is an AllOrderBean.ShopTableOrderListBean with no added members or overrides.
 */
package com.ixvomex.lzshbusiness.bean;

public class OrderBean extends AllOrderBean.ShopTableOrderListBean {
}
