/*
 * Binds shop balance entries into a base list adapter, labelling each by its payment kind and
 * showing its time and a two-decimal money amount.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.BalanceDetailBean;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.List;

public class ShopBalanceAdapter extends BaseListAdapter<BalanceDetailBean.ShopBalanceListBean> {
    public ShopBalanceAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * This constructor fixes the row layout, while the other takes any layout id.
     */
    public ShopBalanceAdapter(Context context, List<BalanceDetailBean.ShopBalanceListBean> items) {
        super(context, items, R.layout.list_item_shop_balance);
    }

    @Override
    protected void convert(int position, BalanceDetailBean.ShopBalanceListBean item) {
        // Payment 1 labels a transfer to balance and 2 an agent cash reward; other values set no
        // title.
        switch (item.getPayment()){
            case 1:setText2(R.id.shop_balance_title,"转为余额");break;
            case 2:setText2(R.id.shop_balance_title,"代理商现金奖励");break;
        }
        setText2(R.id.tv_shop_vas_score_date,item.getCreatedTime());
        setText2(R.id.tv_shop_vas_score, CommonUtils.formatPriceTwoDecimals(item.getMoney()));
    }
}
