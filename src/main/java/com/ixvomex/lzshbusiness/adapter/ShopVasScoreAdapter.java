/*
 * Fills member-score rows with the creation time and the score, formatted with two decimals.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ShopVasScoreBean;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.List;

/**
 * 会员积分Adapter
 */
public class ShopVasScoreAdapter extends BaseListAdapter<ShopVasScoreBean.ShopScoreListBean> {

    /**
     * Uses the caller's layout with an empty list to fill later.
     */
    public ShopVasScoreAdapter(Context context,int layoutRes) {
        super(context, layoutRes);
    }

    public ShopVasScoreAdapter(Context context, List<ShopVasScoreBean.ShopScoreListBean> items){
        super(context, items, R.layout.list_item_shop_vas_score);
    }

    @Override
    protected void convert(int position, ShopVasScoreBean.ShopScoreListBean item) {
        setText2(R.id.tv_shop_vas_score_date, item.getCreatedTime());
        // The score reuses the price formatter, so it shows with two decimals like a money value.
        setText2(R.id.tv_shop_vas_score, CommonUtils.formatPriceTwoDecimals(item.getScore()));
    }
}
