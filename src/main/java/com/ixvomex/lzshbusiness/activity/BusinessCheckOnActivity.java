package com.ixvomex.lzshbusiness.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;

/**
 * Static screen telling the user their store is under review; it only sets the title and closes
 * when the back image is tapped.
 */
public class BusinessCheckOnActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_check_on;
    }


    @Override
    protected void initData() {
        tvTitle.setText("店铺审核中");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The switch has only the back case; other ids fall to default and are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
