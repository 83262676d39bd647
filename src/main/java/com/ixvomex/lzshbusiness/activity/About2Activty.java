/*
 * Shows a fixed about screen: initData only sets the header title and makes the back arrow close
 * it, and the rest comes from the layout.
 */
package com.ixvomex.lzshbusiness.activity;

import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;

/**
 * 关于我们
 */
public class About2Activty extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about2;
    }

    @Override
    protected void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("关于我们");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
