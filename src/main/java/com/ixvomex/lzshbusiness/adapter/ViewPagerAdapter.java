/*
 * Pages through a list of fragments given by setFragments and reports zero pages until a list is
 * set.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // Keeps the caller's list by reference and redraws the pager.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Reads straight from the list, so it needs setFragments to have been called first.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing before setFragments.
        return fragments != null ? fragments.size() : 0;
    }
}
