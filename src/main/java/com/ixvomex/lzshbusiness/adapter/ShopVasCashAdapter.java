/*
 * Fills cash-voucher rows with name, creation time, money amount and a star rating from the role
 * level.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;

import com.hedgehog.ratingbar.RatingBar;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ShopVasCashBean;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.List;

/**
 * 现金券
 */
public class ShopVasCashAdapter extends BaseListAdapter<ShopVasCashBean.ShopVasCasListBean> {

    /**
     * Uses the caller's layout with an empty list to fill later.
     */
    public ShopVasCashAdapter(Context context,int layoutRes) {
        super(context, layoutRes);

    }

    public ShopVasCashAdapter(Context context, List<ShopVasCashBean.ShopVasCasListBean> items){
        super(context, items, R.layout.list_item_shop_vas_cash);
    }

    @Override
    protected void convert(int position, ShopVasCashBean.ShopVasCasListBean item) {
        setText2(R.id.tv_shop_agent_name, item.getName());
        setText2(R.id.tv_shop_vas_score_date, item.getCreatedTime());
        // The money value goes through the shared two-decimal price formatter before display.
        setText2(R.id.tv_shop_vas_score, CommonUtils.formatPriceTwoDecimals(item.getMoney()));

        RatingBar ratingBar = getViewById(R.id.rb_level);

        // setStar takes an int; the cast truncates toward zero, so a fractional level like 3.7
        // shows 3 stars.
        ratingBar.setStar((int)item.getRole_level());
    }
}
