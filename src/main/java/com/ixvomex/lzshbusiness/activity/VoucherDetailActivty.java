/*
 * Shows one consumption bill. It reads the bill id passed in the launching intent, requests the
 * bill's details from BusinessApi and fills the bound text views and the round shop icon from the
 * returned VoucherDetailBean. Views are bound through the generated binder before initData runs,
 * since initData writes to tvTitle straight away. The back button closes the screen. A failed
 * request changes nothing on screen.
 */
package com.ixvomex.lzshbusiness.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.VoucherDetailBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.widght.CircleCropTransformation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @function: 消费券详情
 */
public class VoucherDetailActivty extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_voucher_shop_title)
    TextView tvVoucherShopTitle;
    @BindView(R.id.tv_voucher_pay_amount)
    TextView tvVoucherPayAmount;
    @BindView(R.id.tv_voucher_score)
    TextView tvVoucherScore;
    @BindView(R.id.tv_voucher_amount)
    TextView tvVoucherAmount;

    @BindView(R.id.tv_voucher_type)
    TextView tvVoucherType;
    @BindView(R.id.tv_voucher_shop)
    TextView tvVoucherShop;
    @BindView(R.id.tv_voucher_pay_amount1)
    TextView tvVoucherPayAmount1;
    @BindView(R.id.tv_voucher_date)
    TextView tvVoucherDate;
    @BindView(R.id.tv_voucher_no)
    TextView tvVoucherNo;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that VoucherDetailActivty_ViewBinding looks up, or
        // binding throws.
        return R.layout.activity_voucher_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("账单详情");
        // VoucherRecordActivty puts this extra as a String, so getStringExtra finds it. A missing
        // extra yields null.
        loadVoucherDetail(getIntent().getStringExtra("id"));

    }

    /**
     * Only the back image is routed here, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    private void loadVoucherDetail(String id) {
        BusinessApi api = new BusinessApi();
        HashMap<String, String> params = new HashMap<>();
        // The string concatenation turns a null id into the text "null" rather than leaving the
        // parameter out.
        params.put("id", ""+id);
        api.selectShopPayBillDetails2(params, new ResponseCallback<BaseResponse<VoucherDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VoucherDetailBean>> call, Response<BaseResponse<VoucherDetailBean>> response) {
                // Views are filled only when both the body and its data are present and the screen
                // is still there. Otherwise every field keeps its layout text.
                if (response.body() != null && !isDestroyed()) {
                    VoucherDetailBean bean = response.body().getData();
                    if (bean == null) {
                        return;
                    }
                    tvVoucherShopTitle.setText(bean.getName());
                    // The amount goes through CommonUtils.formatPriceTwoDecimals and gets a ￥
                    // prefix. getMoney also feeds tvVoucherPayAmount1 below, so both views show
                    // the same figure.
                    tvVoucherPayAmount.setText(String.format("￥%s", CommonUtils.formatPriceTwoDecimals(bean.getMoney())));
                    // %f prints six decimal places, so a score of 5.0 shows as 积分+5.000000.
                    tvVoucherScore.setText(String.format("积分+%f",bean.getReturn_score()));
                    tvVoucherAmount.setText(String.format("￥%s", CommonUtils.formatPriceTwoDecimals(bean.getConsumer_money())));
                    // Only type 1 gets a label. For any other type, tvVoucherType keeps its layout
                    // text.
                    if (bean.getType() == 1) {
                        tvVoucherType.setText("线下消费");
                    }
                    // The shop name fills both this view and tvVoucherShopTitle.
                    tvVoucherShop.setText(bean.getName());
                    tvVoucherPayAmount1.setText(String.format("￥%s", CommonUtils.formatPriceTwoDecimals(bean.getMoney())));
                    tvVoucherDate.setText(bean.getCreatedTime());
                    tvVoucherNo.setText(bean.getPid());

                    // The icon URL is the base URL plus the showImg path, with the cover value
                    // appended to the imgFile query. ic_photo shows while loading and on failure.
                    // DiskCacheStrategy.ALL caches both the fetched and the transformed image, and
                    // CircleCropTransformation is given this activity, 1 and white.
                    Glide.with(VoucherDetailActivty.this).load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile="+bean.getCover())
                            .apply(new com.bumptech.glide.request.RequestOptions()
                                    .placeholder(getResources().getDrawable(R.drawable.ic_photo))
                                    .error(R.drawable.ic_photo)
                                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(new CircleCropTransformation(VoucherDetailActivty.this,1,Color.parseColor("#ffffff"))))
                            .into(ivIcon);
                }
            }

            // Empty on purpose in effect: a failed request shows no message and leaves every view
            // as laid out.
            @Override
            public void onError(Call<BaseResponse<VoucherDetailBean>> call, Throwable e, Response<BaseResponse<VoucherDetailBean>> response) {

            }
        });
    }
}
