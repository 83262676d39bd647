/*
 * Lets the user enter a shop contact and saves the text to the server under the parameter
 * responsibility, along with the stored user id. A tap on confirm trims the input and shows a
 * toast if it is empty. Otherwise updateResponsibility posts the text. Only when the server
 * reports success does the screen return the text to its caller with result code 2 and close. On
 * error it stays open without a message.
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

public class ShopLinkmanActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_linkman)
    EditText etLinkman;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_linkman;
    }

    @Override
    protected void initData() {
        tvTitle.setText("店铺联系人");
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // After trimming, input made only of spaces is treated as empty and blocked by the
                // toast below.
                final String s = etLinkman.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastHelper.showLong(this, "请输入简介");
                } else {
                    updateResponsibility(s);
                }

                break;
        }
    }


    /**
     * The text typed in the linkman field is sent under the key responsibility. The uid is joined
     * with an empty string so a null stored value would be sent as the text null.
     */
    private void updateResponsibility(final String responsibility) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name") + "");
        params.put("responsibility", responsibility);
        businessApi.updateShopLinkman2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }

            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(ShopLinkmanActivity.this, "修改成功");
                Intent intent = new Intent();
                // The text goes back under the key linkman with result code 2, while the phone
                // number screen uses 3, so one caller can tell the two results apart.
                intent.putExtra("linkman",responsibility);
                setResult(2,intent);
                finish();
            }
        });

    }
}
