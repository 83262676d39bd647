/*
 * Builds a six-tab TabLayout by hand, with no pager behind it: five text tabs and, in second
 * place, one tab with a view inflated from tab_wait_for_pay whose title TextView is kept in
 * waitingPayTitle. A selection listener sets that title to the accent color when the custom tab is
 * selected and back to black_33 when it loses selection. Only that tab has a custom view, so
 * selecting text tabs never changes the color. initTabs uses tabLayout directly, so it must run
 * after findViewById.
 */
package com.ixvomex.lzshbusiness.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;

public class TablayoutTestActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    /**
     * The custom tab's title view, which the listener recolors directly.
     */
    private TextView waitingPayTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_test);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        initTabs();
    }

    /**
     * 初始化tabs
     */
    private void initTabs() {
        // The first added tab becomes selected as it is added, before the listener exists, so no
        // color callback fires for it.
        TabLayout.Tab defaultTab1 = tabLayout.newTab().setText("全部");

        tabLayout.addTab(defaultTab1);

        TabLayout.Tab customViewTab1 = tabLayout.newTab();

        // The custom view must be set before its title view can be found inside it.
        customViewTab1.setCustomView(R.layout.tab_wait_for_pay);

        waitingPayTitle = (TextView) customViewTab1.getCustomView().findViewById(R.id.tv_tab_title);

        waitingPayTitle.setText("待付款");

        tabLayout.addTab(customViewTab1);

        TabLayout.Tab defaultTab2 = tabLayout.newTab().setText("待发货");

        tabLayout.addTab(defaultTab2);

        TabLayout.Tab defaultTab3 = tabLayout.newTab().setText("待收货");

        tabLayout.addTab(defaultTab3);

        TabLayout.Tab defaultTab4 = tabLayout.newTab().setText("已完成");

        tabLayout.addTab(defaultTab4);

        TabLayout.Tab defaultTab5 = tabLayout.newTab().setText("已取消");

        tabLayout.addTab(defaultTab5);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Null for every tab except the custom 待付款 tab, so only that tab passes the check
                // below.
                View customView = tab.getCustomView();

                if (customView != null) {
                    waitingPayTitle.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();

                if (customView != null) {
                    // Restores the title color when the custom tab loses selection, matching the
                    // accent set in onTabSelected.
                    waitingPayTitle.setTextColor(getResources().getColor(R.color.black_33));
                }
            }

            // Selecting the custom tab again leaves its color unchanged.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
