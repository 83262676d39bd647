/*
 * Serves eight help pages in a fragment pager, one per entry in a fixed table of tab titles.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvomex.lzshbusiness.fragment.TTSHelpFragment;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array's length sets the page count, and its entries are the tab titles, in page order.
     */
    private static final String[] brandNames =
            new String[]{
                    "华为&荣耀",
                    "小米",
                    "OPPO",
                    "VIVO",
                    "魅族",
                    "三星",
                    "努比亚",
                    "锤子"};

    private Context context;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        // Page numbers passed on are one-based: page 0 creates the fragment for 1, and page 7
        // creates it for 8.
        return TTSHelpFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return brandNames.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return brandNames[position];
    }
}
