/*
 * Fills valid recommended-business rows with a shop name, creation time and star rating from the
 * role level.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;

import com.hedgehog.ratingbar.RatingBar;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ShopValidRecoBusinessBean;

import java.util.List;

public class ShopValidRecoBusinessAdapter extends BaseListAdapter<ShopValidRecoBusinessBean.ValidRecoShopListBean> {

    /**
     * Uses the caller's layout with an empty list to fill later.
     */
    public ShopValidRecoBusinessAdapter(Context context,int layoutRes) {
        super(context, layoutRes);
    }

    /**
     * Uses the given list and a fixed layout.
     */
    public ShopValidRecoBusinessAdapter(Context context, List<ShopValidRecoBusinessBean.ValidRecoShopListBean> items){
        super(context, items, R.layout.list_item_shop_valid_reco_business);
    }

    @Override
    protected void convert(int position, ShopValidRecoBusinessBean.ValidRecoShopListBean item) {
        setText2(R.id.tv_shop_agent_name, item.getName());
        setText2(R.id.tv_shop_vas_score_date, item.getCreatedTime());

        // The rating view is looked up in the row bound right now, so this works only inside
        // convert.
        RatingBar ratingBar = getViewById(R.id.rb_level);
        ratingBar.setStar(item.getRole_level());
    }
}
