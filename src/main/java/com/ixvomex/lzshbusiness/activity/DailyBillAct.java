/*
 * Shows a static daily statement screen whose only behaviour is setting its title and closing on
 * the back button.
 */
package com.ixvomex.lzshbusiness.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;

public class DailyBillAct extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void initData() {
        tvTitle.setText("每日对账单");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The switch has only the back case, since iv_back is the one view bound to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_daily_bill;
    }
}
