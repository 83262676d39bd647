package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.UserApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen shown when a store's review has failed; it fetches the failure reason from the server and
 * offers a button to start the submission again.
 */
public class BusinessCheckFailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_check_fail;
    }

    @Override
    protected void initData() {
        // The title is set before the request goes out, so the screen has a header while the
        // reason is still loading.
        tvTitle.setText("店铺审核失败");
        loadFailReason();
    }

    /**
     * Both ids go to one handler; the binding class attaches it to the back image and the submit
     * button.
     */
    @OnClick({R.id.iv_back, R.id.btn_summit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_summit:
                // Opens BusinessComeonActivity without finishing this screen, so pressing back
                // from there returns here.
                startActivity(new Intent(this,BusinessComeonActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 请求店铺审核失败原因
     */
    private void loadFailReason() {
        UserApi userApi = new UserApi();
        Map<String, String> params = new HashMap<>();
        // The user id is read from preferences and concatenated with "" so that the map always
        // receives a String, whatever type getValue returns.
        params.put("uid",PreferenceUtils.getValue("","USER_ID","SharePreference_Name")+"");
        userApi.loadBusinessCheckFailReason(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // The server's data string is shown after a fixed label.
                tvReason.setText("失败原因："+ response.body().getData());
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }
}
