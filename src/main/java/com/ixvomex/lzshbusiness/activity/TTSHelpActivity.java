/*
 * Shows a tabbed help screen. initData sets the title, gives the ViewPager a
 * SimpleFragmentPagerAdapter built on the support fragment manager, then links the TabLayout to
 * the pager so tabs and swipes stay in step. The back arrow closes the activity.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.SimpleFragmentPagerAdapter;

public class TTSHelpActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private SimpleFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tts_help;
    }

    @Override
    protected void initData() {
        tvTitle.setText("语音播报帮助");
        // The adapter also receives this activity as a constructor argument.
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(),this);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the tabs are built from the adapter's pages when the
        // TabLayout is linked.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this method, so the default case is never taken through
        // the binding.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
