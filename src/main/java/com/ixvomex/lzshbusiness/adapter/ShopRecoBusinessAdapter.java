/*
 * Fills recommended-business rows with a shop name, creation time and star rating from the role
 * level.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;

import com.hedgehog.ratingbar.RatingBar;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ShopRecoBusinessBean;

import java.util.List;

public class ShopRecoBusinessAdapter extends BaseListAdapter<ShopRecoBusinessBean.RecoShopListBean> {

    /**
     * Uses the caller's layout with an empty list to fill later.
     */
    public ShopRecoBusinessAdapter(Context context,int layoutRes) {
        super(context, layoutRes);
    }

    /**
     * Uses the given list and a fixed layout.
     */
    public ShopRecoBusinessAdapter(Context context, List<ShopRecoBusinessBean.RecoShopListBean> items){
        super(context, items, R.layout.list_item_shop_reco_business);
    }

    @Override
    protected void convert(int position, ShopRecoBusinessBean.RecoShopListBean item) {
        setText2(R.id.tv_shop_agent_name, item.getName());
        setText2(R.id.tv_shop_vas_score_date, item.getCreatedTime());

        // Resolves against the row currently being bound, via the base class's cached lookup.
        RatingBar ratingBar = getViewById(R.id.rb_level);
        ratingBar.setStar(item.getRole_level());
    }
}
