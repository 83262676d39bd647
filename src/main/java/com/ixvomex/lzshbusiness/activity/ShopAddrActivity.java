/*
 * Lets the user edit the shop address and submit it. The confirm button trims the input and
 * prompts when it is empty; otherwise it posts the user id from preferences and the new address.
 * On success it shows a toast, returns the address to the caller with result code 4 and closes the
 * screen.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改店铺的地址。
 */
public class ShopAddrActivity extends BaseActivity {

    @BindView(R.id.et_shop_addr)
    EditText etShopAddr;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_addr;
    }

    @Override
    protected void initData() {
        tvTitle.setText("店铺地址");
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Trimmed, so an address made only of spaces is rejected by the empty check.
                final String addr = etShopAddr.getText().toString().trim();
                if (TextUtils.isEmpty(addr)) {
                    ToastHelper.showLong(this,"请输入联系人电话号码");
                } else {
                    submitAddress(addr);
                }
                break;
        }
    }

    private void submitAddress(final String addr) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        // The stored user id is concatenated onto an empty string, so a missing value is sent as
        // the text "null" rather than dropped.
        params.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        params.put("addr", addr);
        businessApi.updateShopAddr2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(ShopAddrActivity.this, "修改成功");
                Intent intent = new Intent();
                intent.putExtra("addr", addr);
                // The caller receives result code 4 with the new address under the "addr" extra.
                setResult(4, intent);
                finish();
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }
}
