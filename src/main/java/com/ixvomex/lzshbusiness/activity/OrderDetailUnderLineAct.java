package com.ixvomex.lzshbusiness.activity;

import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;

/**
 * 线下(到店消费)订单详情
 */
public class OrderDetailUnderLineAct extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_underline;
    }

    @Override
    protected void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("订单详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
