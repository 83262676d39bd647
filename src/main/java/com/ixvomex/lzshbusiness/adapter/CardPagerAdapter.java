/*
 * Shows one card page per shop role and keeps a list of card views parallel to the role list, so a
 * caller can reach the card on any live page through CardPagerSource. Each page is inflated, bound
 * and added to the pager container in instantiateItem, and its card slot is set back to null in
 * destroyItem. A role's card shows an action button only when the role ranks above the shop's
 * current level; pressing it reports the page position to the registered listener.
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

public class CardPagerAdapter extends PagerAdapter implements CardPagerSource {

    private float cardElevation;

    /**
     * roleList and cardViews share indices; a cardViews entry is null while its page is not
     * instantiated.
     */
    private List<ShopRoleBean.RoleListBean> roleList;

    /**
     * Defaults to 0 until setShopLevel is called, so every role with a level above 0 then shows
     * the button.
     */
    private int shopLevel;

    private OnCardButtonClickListener clickListener;

    private List<CardView> cardViews;

    public CardPagerAdapter() {
        roleList = new ArrayList<>();
        cardViews = new ArrayList<>();
    }

    /**
     * A null card slot is added with each role so getCardView can be called for any position
     * before its page exists.
     */
    public void addRole(ShopRoleBean.RoleListBean role) {
        cardViews.add(null);
        roleList.add(role);
    }

    /**
     * Reserves null slots so cardViews stays the same length as roleList.
     */
    public void addRoles(ShopRoleBean shopRoleBean) {
        for (ShopRoleBean.RoleListBean role : shopRoleBean.getRoleList()) {
            cardViews.add(null);
        }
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
                .inflate(R.layout.adapter, container, false);

        container.addView(view);
        bindCard(position, roleList.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        // The slot normally exists already, reserved by addRole or addRoles; appending covers a
        // position one past the end.
        if (position < cardViews.size()) {
            cardViews.set(position, cardView);
        } else {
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

    public void setClickListener(OnCardButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void bindCard(int position, ShopRoleBean.RoleListBean roleListBean, View view) {

        TextView title = (TextView) view.findViewById(R.id.titleTextView);
        Button button = (Button) view.findViewById(R.id.card_btn);
        TextView tipView = (TextView) view.findViewById(R.id.star_level_tip);
        // Example: with shop level 2, a level-3 role shows the button, while a level-2 or level-1
        // role hides it and shows the tip for level 2; shop levels outside 1 to 4 leave the tip's
        // text unchanged.
        if (roleListBean.getRole_level() > shopLevel) {
            button.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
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
            }
        }
        RatingBar ratingBar = view.findViewById(R.id.rg_level);
        ratingBar.setStar(roleListBean.getRole_level());
        // Only role levels 1 to 4 set a title; other levels keep the title from the inflated
        // layout.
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
        }
        // The position is captured when the page is bound, so the listener receives that page
        // index.
        button.setOnClickListener((v -> onCardButtonClick(position, v)));

    }

    private void onCardButtonClick(int position, View v) {
        if (clickListener != null) {
            clickListener.callback(position);
        }
    }

    /**
     * Affects only pages bound after the call; pages already instantiated keep their button and
     * tip state.
     */
    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public interface OnCardButtonClickListener {
        void callback(int position);
    }
}
