/*
 * Shows one coupon that was passed in the "bean" Intent extra as a CouponBean, together with the
 * shop name from preferences. initData fills in the type, amount, remaining count over total,
 * period and description text. The useAttain row is hidden for type 0. Only the back button is
 * handled.
 */
package com.ixvomex.lzshbusiness.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.CouponAdapter;
import com.ixvomex.lzshbusiness.bean.CouponBean;
import com.ixvomex.lzshbusiness.utils.DateUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

public class ShopCouponDetailActivity extends BaseActivity implements CouponAdapter.OnCouponStatusListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    @BindView(R.id.tv_coupon_monney)
    TextView tvCouponMonney;
    @BindView(R.id.tv_use_attain)
    TextView tvUseAttain;
    @BindView(R.id.tv_coupon_number)
    TextView tvCouponNumber;
    @BindView(R.id.tv_coupon_time)
    TextView tvCouponTime;

    @Override
    protected void initData() {
        tvTitle.setText("");
        // The extra must be present, because every following line dereferences couponBean.
        CouponBean couponBean = (CouponBean) getIntent().getSerializableExtra("bean");
        tvShopName.setText((String) PreferenceUtils.getValue("","SHOP_NAME","SharePreference_Name"));
        if (couponBean.getType() == 0) {
            tvCouponType.setText("");
            tvUseAttain.setVisibility(View.GONE);
        } else {
            tvCouponType.setText("");
            tvUseAttain.setText(""+couponBean.getUse_attain()+"");
        }
        tvCouponMonney.setText(""+couponBean.getSingle_price());
        // Shows remaining over total; for example, residue 3 and num 10 show "3/10".
        tvCouponNumber.setText(""+couponBean.getResidue_num()+"/"+couponBean.getNum());
        String start = couponBean.getAct_start_time();
        String end = couponBean.getAct_end_time();
        // Both strings are cut at start.length()-8, which drops the last eight characters of
        // start. end is cut at that same index, so it must be at least that long or substring
        // throws.
        tvCouponTime.setText(""+start.substring(0,start.length()-8)+""+end.substring(0,start.length()-8));
        String currentTime = DateUtils.currentTimestamp();
        String endTime = DateUtils.parseToTimestamp(end,"yyyy-MM-dd HH:mm:ss");
        // Both timestamps are parsed as long, and their difference is compared with 24*3600*1000 =
        // 86,400,000. With end 1,000,000,000 and now 1,050,000,000 the gap is 50,000,000, so the
        // check passes, and any now before end passes too. A coupon whose residue is 0 always
        // takes the else branch.
        if (couponBean.getResidue_num() != 0 && (Long.parseLong(currentTime)-Long.parseLong(endTime) <= (24*3600*1000))) {
            tvShopName.setText((String) PreferenceUtils.getValue("","SHOP_NAME","SharePreference_Name"));
        } else {
            tvShopName.setText(PreferenceUtils.getValue("","SHOP_NAME","SharePreference_Name")+"");
        }
        // The description list needs at least two entries, and entry 1 is passed to the format
        // before entry 0.
        tv.setText(String.format("",couponBean.getShopCouponDescList().get(1).getCoupon_desc(),couponBean.getShopCouponDescList().get(0).getCoupon_desc()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_coupon_detail;
    }

    @Override
    public void onStatusChanged() {

    }

    @OnClick({R.id.iv_back, R.id.tv_sub})
    public void onViewClicked(View view) {
        // tv_sub is bound to this method but has no case here, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
