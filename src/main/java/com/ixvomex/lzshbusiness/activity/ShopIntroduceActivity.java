/*
 * Edits the shop's brief introduction. A confirm click trims the text and shows a toast when it is
 * empty. Otherwise saveIntroduce sends the user id and the text, converted by toUnicodeEscape,
 * through BusinessApi. On success it hands the unescaped text back to the caller as the
 * "introduce" extra with result code 1 and finishes.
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

public class ShopIntroduceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;

    @Override
    protected void initData() {
        tvTitle.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_introduce;
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Because the text is trimmed, text made only of spaces counts as empty and is
                // never sent.
                final String  introduce = etIntroduce.getText().toString().trim();
                if (TextUtils.isEmpty(introduce)) {
                    ToastHelper.showLong(ShopIntroduceActivity.this,"");
                } else {
                    saveIntroduce(introduce);
                }
                break;
        }
    }

    /**
     * 保存简介
     */
    private void saveIntroduce(final String introduce) {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        map.put("briefIntroduce",toUnicodeEscape(introduce));
        businessApi.updateIntroduce2(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(ShopIntroduceActivity.this,"");
                Intent intent =new Intent();
                // The original text, not the escaped form, is handed back, so the caller can show
                // it directly.
                intent.putExtra("introduce",introduce);
                setResult(1,intent);
                finish();
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }
    public static String toUnicodeEscape(final String str) {
        String toUnicode = "";
        for (int i = 0; i < str.length(); i++) {

            char tempChar = str.charAt(i);
            if (tempChar > 255) {
                toUnicode += String.format("\\u%04x", (int) tempChar);
            } else {
                toUnicode += String.format("\\u%04x", (int) tempChar);
            }

        }
        return toUnicode;
    }
}
