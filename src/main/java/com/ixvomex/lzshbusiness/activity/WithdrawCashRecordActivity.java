/*
 * Shows the shop's withdrawal records from a single request with no paging. The list gets an empty
 * adapter at once, and records are added when the reply arrives. Shop and user ids come from saved
 * preferences, and a failed request leaves the list empty.
 */
package com.ixvomex.lzshbusiness.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.WithdrawCashRecordAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.WithdrawCashRecordBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提现记录
 */
public class WithdrawCashRecordActivity extends BaseActivity {
    private WithdrawCashRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash_record;
    }

    @Override
    protected void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("提现记录");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ListView lv = findViewById(R.id.lv);
        // Attached before loading so the empty list is in place while the request runs, and
        // onSuccess only has to hand over the records.
        adapter = new WithdrawCashRecordAdapter(this);
        lv.setAdapter(adapter);
        loadRecords();
    }

    private void loadRecords() {
        Map<String, String> map = new HashMap<>();
        // The "" + turns whatever getValue returns into a String, since the map holds only
        // strings.
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        new BusinessApi().getShopWithdrawInfo2(map, new ResponseCallback<BaseResponse<List<WithdrawCashRecordBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<WithdrawCashRecordBean>>> call, Response<BaseResponse<List<WithdrawCashRecordBean>>> response) {
                // Passes the reply list to the adapter created in initData rather than building a
                // new one.
                adapter.addRecords(response.body().getData());
            }

            @Override
            public void onError(Call<BaseResponse<List<WithdrawCashRecordBean>>> call, Throwable t, Response<BaseResponse<List<WithdrawCashRecordBean>>> response) {
            }
        });
    }
}
