/*
 * Lets the user enter a shop contact phone number, checks it on the device and sends it to the
 * server along with the stored user id. A tap on confirm trims the text. Empty or badly formatted
 * input only shows a toast. Valid input goes to updateMobile, which passes the number back to the
 * caller and closes the screen, but only after the server reports success.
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
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShopLinkNumberActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_linkman_number)
    EditText etLinkmanNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_linknumber;
    }

    @Override
    protected void initData() {
        tvTitle.setText("联系人号码");
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Trimming first means input made only of spaces counts as empty, and the number
                // that is sent and returned has no surrounding whitespace.
                final String s = etLinkmanNumber.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastHelper.showLong(this, "请输入联系人电话号码");
                } else if (!CommonUtils.isPhoneNumber(s)) {
                    ToastHelper.showLong(this, "请输入正确的手机号格式");
                } else {
                    updateMobile(s);
                }
                break;
        }
    }


    /**
     * The uid is joined with an empty string so it is always sent as a String; if the stored value
     * were null, the text null would be sent.
     */
    private void updateMobile(final String mobile) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name") + "");
        params.put("mobile", mobile);
        // The error callback does nothing, so after a failure the screen stays open with the typed
        // number, and the user can tap confirm again.
        businessApi.updateShopLinkNumber2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }

            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(ShopLinkNumberActivity.this, "修改成功");
                Intent intent = new Intent();
                // The caller receives result code 3 with the number under the key linkmanNumber;
                // changing either changes what the caller receives.
                intent.putExtra("linkmanNumber",mobile);
                setResult(3,intent);
                finish();
            }
        });

    }
}
