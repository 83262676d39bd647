/*
 * Builds a pager over five card fragments, created when the adapter is constructed, and exposes
 * each fragment's card view and one fixed elevation through CardPagerSource. The list of fragments
 * is kept in step with the fragments the pager actually attaches, so card lookups reach the live
 * instance.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import com.ixvomex.lzshbusiness.fragment.CardFragment;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardPagerSource{

    private float cardElevation;

    /**
     * Holds one fragment per page, indexed by page position; getCount, getItem and getCardView all
     * read it.
     */
    private List<CardFragment> fragments;

    public CardFragmentPagerAdapter(FragmentManager fm,float cardElevation) {
        super(fm);
        this.cardElevation=cardElevation;
        fragments=new ArrayList<>();
        // The page count is fixed here at five; addFragment can append more later.
        for(int i=0;i<5;i++)
            addFragment(new CardFragment());
    }

    @Override
    public float getCardElevation() {
        return cardElevation;
    }

    @Override
    public CardView getCardView(int position) {
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment= super.instantiateItem(container, position);
        // The base class may hand back a fragment restored from saved state instead of the one
        // getItem built, so the list entry is replaced with whichever fragment is really attached;
        // getCardView then reads that fragment's card.
        fragments.set(position,(CardFragment) fragment);
        return fragment;
    }

    public void addFragment(CardFragment fragment){
        fragments.add(fragment);
    }
}
