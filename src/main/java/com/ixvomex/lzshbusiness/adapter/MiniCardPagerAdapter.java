/*
 * Shows one compact card page per shop role, with ratings and titles for levels 1 to 6, and keeps
 * a list of card views indexed like the role list so a caller can reach any live page's card
 * through CardPagerSource. Pages are inflated and bound in instantiateItem, and their card slots
 * are cleared in destroyItem. A role's button appears only when the role ranks above the shop's
 * level, and pressing it reports the page position to the listener.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ShopRoleBean;

import java.util.ArrayList;
import java.util.List;

public class MiniCardPagerAdapter extends PagerAdapter implements CardPagerSource {

    private float cardElevation;

    private List<ShopRoleBean.RoleListBean> roleList;

    private int shopLevel;

    private OnMiniCardButtonClickListener clickListener;

    /**
     * May be shorter than roleList after addRoles; a null entry marks a position with no live
     * page.
     */
    private List<CardView> cardViews;

    public MiniCardPagerAdapter() {
        roleList = new ArrayList<>();
        cardViews = new ArrayList<>();
    }

    public void addRole(ShopRoleBean.RoleListBean role) {
        cardViews.add(null);
        roleList.add(role);
    }

    /**
     * Unlike addRole, no card slots are reserved here; instantiateItem fills in the slots when
     * pages are created.
     */
    public void addRoles(ShopRoleBean shopRoleBean) {
        roleList.addAll(shopRoleBean.getRoleList());
    }

    @Override
    public float getCardElevation() {
        return cardElevation;
    }

    @Override
    public CardView getCardView(int position) {
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        return roleList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_mini, container, false);

        container.addView(view);
        bindCard(position, roleList.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        // Example: with two slots and position 4, two null slots are added for positions 2 and 3
        // and the card is appended at index 4.
        if (position < cardViews.size()) {
            cardViews.set(position, cardView);
        } else {
            while (cardViews.size() < position) {
                cardViews.add(null);
            }
            cardViews.add(cardView);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot keeps getCardView from returning a card that has left the container.
        cardViews.set(position, null);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setClickListener(OnMiniCardButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void bindCard(int position, ShopRoleBean.RoleListBean roleListBean, View view) {

        TextView title = (TextView) view.findViewById(R.id.titleTextView);
        Button button = (Button) view.findViewById(R.id.card_btn);
        TextView tipView = (TextView) view.findViewById(R.id.star_level_tip);
        // The button shows only when the role's level is strictly above the shop level; an equal
        // or lower level shows the tip instead.
        if (roleListBean.getRole_level() > shopLevel) {
            button.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
            // Tip text covers shop levels 1 to 6, as the titles do.
            switch (shopLevel) {
                case 1:
                    tipView.setText("您已是一星代理商");
                    break;
                case 2:
                    tipView.setText("您已是二星代理商");
                    break;
                case 3:
                    tipView.setText("您已是三星代理商");
                    break;
                case 4:
                    tipView.setText("您已是四星代理商");
                    break;
                case 5:
                    tipView.setText("您已是五星代理商");
                    break;
                case 6:
                    tipView.setText("您已是六星代理商");
                    break;
            }
        }
        RatingBar ratingBar = view.findViewById(R.id.rg_level);
        ratingBar.setStar(roleListBean.getRole_level());
        // Role levels outside 1 to 6 keep the title from the inflated layout.
        switch (roleListBean.getRole_level()) {
            case 1:
                title.setText("一星");
                break;
            case 2:
                title.setText("二星");
                break;
            case 3:
                title.setText("三星");
                break;
            case 4:
                title.setText("四星");
                break;
            case 5:
                title.setText("五星");
                break;
            case 6:
                title.setText("六星");
                break;
        }
        button.setOnClickListener((v -> onCardButtonClick(position, v)));

    }

    private void onCardButtonClick(int position, View v) {
        if (clickListener != null) {
            clickListener.callback(position);
        }
    }

    /**
     * Takes effect only for pages bound after the call.
     */
    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public interface OnMiniCardButtonClickListener {
        void callback(int position);
    }
}
