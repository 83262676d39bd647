/*
 * Fills valid recommended-user rows with a username, creation time and star rating from the role
 * level.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;

import com.hedgehog.ratingbar.RatingBar;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ShopValidRecoUserBean;

import java.util.List;

public class ShopValidRecoUserAdapter extends BaseListAdapter<ShopValidRecoUserBean.ValidRecoShopListBean> {

    /**
     * Uses the caller's layout with an empty list to fill later.
     */
    public ShopValidRecoUserAdapter(Context context,int layoutRes) {
        super(context, layoutRes);
    }

    /**
     * Uses the given list and a fixed layout.
     */
    public ShopValidRecoUserAdapter(Context context, List<ShopValidRecoUserBean.ValidRecoShopListBean> items){
        super(context, items, R.layout.list_item_shop_valid_reco_user);
    }

    @Override
    protected void convert(int position, ShopValidRecoUserBean.ValidRecoShopListBean item) {
        // Same view ids as the business variants, so the row layout must define them.
        setText2(R.id.tv_shop_agent_name, item.getUsername());
        setText2(R.id.tv_shop_vas_score_date, item.getCreatedTime());

        RatingBar ratingBar = getViewById(R.id.rb_level);
        ratingBar.setStar(item.getRole_level());
    }
}
