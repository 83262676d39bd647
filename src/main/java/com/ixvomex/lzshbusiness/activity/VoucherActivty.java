/*
 * Menu screen whose three voucher rows each open a separate activity (VoucherRecordActivty,
 * ScoreToVoucherActivty or RewardToVoucherActivty) and whose back arrow finishes it.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;

//代金券
public class VoucherActivty extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher;
    }

    @Override
    protected void initData() {
        tvTitle.setText("");

    }

    /**
     * Clicks are bound by id, so the three voucher rows need no fields. Each row starts its
     * activity without extras and keeps this screen on the back stack.
     */
    @OnClick({R.id.iv_back, R.id.voucher_item_1, R.id.voucher_item_2, R.id.voucher_item_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.voucher_item_1:
                startActivity(new Intent(this, VoucherRecordActivty.class));
                break;
            case R.id.voucher_item_2:
                startActivity(new Intent(this, ScoreToVoucherActivty.class));
                break;
            case R.id.voucher_item_3:
                startActivity(new Intent(this, RewardToVoucherActivty.class));
                break;
        }
    }
}
