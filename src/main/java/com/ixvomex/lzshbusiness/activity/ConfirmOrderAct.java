/*
 * Confirmation screen for adding goods to an existing order. It takes the order number, table id
 * and a list of cart items from the launching intent, shows one row per item, and sums price times
 * quantity into totalPrice. Confirming turns the order number, remark, shop id, total and items
 * into a JSON string and sends it. A reply with non-empty data opens a success dialog that returns
 * to MainActivity. initData must run before submitOrder, because the JSON uses the goodsList and
 * totalPrice it fills.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.GoodsListCartBean;
import com.ixvomex.lzshbusiness.common.CommonShowDialog;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.dialog.DialogListener;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ConfirmOrderAct extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_table_id)
    TextView tvTableId;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Items from the "data" parcelable list extra; read by both initData and buildOrderJson.
     */
    private ArrayList<GoodsListCartBean> goodsList;
    /**
     * Running total filled in initData; it starts at 0 and is only added to.
     */
    private float totalPrice = 0;
    private String orderNo = "";

    @Override
    protected void initData() {
        tvTitle.setText("加单确认");
        orderNo = getIntent().getStringExtra("orderNo");
        String tableId = getIntent().getStringExtra("tableId");
        tvShopName.setText((String) PreferenceUtils.getValue("店铺名称", "SHOP_NAME", "SharePreference_Name"));

        goodsList = getIntent().getParcelableArrayListExtra("data");
        // With no items, the confirm button is disabled and the rows, table id and total are never
        // set up, so no order can be sent with an empty list.
        if (goodsList == null || goodsList.size() == 0) {
            Toast.makeText(this, "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
            btnConfirm.setEnabled(false);
            return;
        }

        tvTableId.setText(getResources().getString(R.string.str_table_id_str, tableId));

        for (GoodsListCartBean bean : goodsList) {
            // Inflated with no parent, so each row is added to llContainer by hand below.
            View itemView = getLayoutInflater().inflate(R.layout.item_confirm_order_goods, null);
            ImageView ivGoods = itemView.findViewById(R.id.iv_goods);
            TextView tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            TextView tvPrice = itemView.findViewById(R.id.tv_price);
            TextView tvSpec = itemView.findViewById(R.id.tv_spec);
            TextView tvNum = itemView.findViewById(R.id.tv_num);

            // Uses the raw float unit price, for example 12.5 × 2 + 8 × 1 = 33.0.
            totalPrice = totalPrice + bean.getPrice() * bean.getNum();
            Glide.with(this)
                    .load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + bean.getCover())
                    .into(ivGoods);
            tvGoodsName.setText(bean.getGoodsName());
            tvPrice.setText(getResources().getString(R.string.str_price, bean.getPrice()));
            // Spec text is set only for items with a non-zero spec id; otherwise the row's spec
            // view keeps its layout text.
            if (bean.getSpecId() != 0) {
                tvSpec.setText(bean.getGoodsSpec());
            }
            tvNum.setText(getResources().getString(R.string.str_num_plus, bean.getNum()));

            llContainer.addView(itemView);
        }

        // The button shows the total through the str_pay_order format string.
        btnConfirm.setText(getResources().getString(R.string.str_pay_order, totalPrice));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_confirm_order;
    }

    private void submitOrder() {
        // An empty result, or null from a JSONException, stops here before the loading dialog is
        // shown.
        if (TextUtils.isEmpty(buildOrderJson())) {
            Toast.makeText(this, "下单失败", Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.show();
        new BusinessApi().addGoodsOrder2(buildOrderJson(), new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                loadingDialog.dismiss();
                // The success dialog opens only for non-empty data. A body with empty data just
                // closes the loading dialog, and a null body shows the failure toast.
                if (response.body() != null) {
                    if (!TextUtils.isEmpty(response.body().getData())) {
                        showSuccessDialog();
                    }
                } else {
                    Toast.makeText(ConfirmOrderAct.this, "下单失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable e, Response<BaseResponse<String>> response) {
                loadingDialog.dismiss();
            }
        });
    }

    private void showSuccessDialog() {
        CommonShowDialog dialog = new CommonShowDialog(this, "您的订单已经下单完成\n请等待服务员与您核对", "下单成功", "", "确定", "");
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(Object object, int i) {
                Intent intent = new Intent(ConfirmOrderAct.this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity to the front and finishes the
                // activities above it in the task, including this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onCancel(Object object, int i) {

            }
        });

        // Touching outside does not close the dialog, so the user must press the confirm button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // 构建请求json
    private String buildOrderJson() {
        // Top-level keys are snake_case. money is the total formatted to two decimals, and type is
        // fixed at "1".
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("order_no", orderNo);
            requestJson.put("remark", etRemark.getText().toString());
            requestJson.put("shop_id", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
            requestJson.put("money", CommonUtils.formatPriceTwoDecimals(totalPrice));
            requestJson.put("type", "1");
            JSONArray jsonArray = new JSONArray();
            for (GoodsListCartBean bean : goodsList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("goods_id", bean.getId());
                jsonObject.put("spec_id", bean.getSpecId());
                jsonObject.put("number", bean.getNum());
                // Each item's price is formatted to two decimals and sent as a string, while
                // goods_id, spec_id and number are put as the bean returns them.
                jsonObject.put("price", String.valueOf(CommonUtils.formatPriceTwoDecimals(bean.getPrice())));
                jsonArray.put(jsonObject);
            }
            requestJson.put("goods", jsonArray);
            return requestJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null lets the empty check in submitOrder catch the failure.
            return null;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                submitOrder();
                break;
        }
    }
}
