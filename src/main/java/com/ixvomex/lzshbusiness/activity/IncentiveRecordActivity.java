/*
 * Shows a list of incentive reward records for the current shop and user. On initData it sets the
 * screen title, attaches a WithdrawRecordAdapter to the list, and then fetches the records once,
 * using the shop and user ids kept in shared preferences. A non-empty reply is appended to the
 * adapter, while a null or empty one shows a toast instead. The back button closes the screen.
 */
package com.ixvomex.lzshbusiness.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.WithdrawRecordAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.StimulateRecordBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class IncentiveRecordActivity extends BaseActivity {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    WithdrawRecordAdapter adapter;
    /**
     * Holds the list from the latest reply and is replaced on each response, while the adapter
     * keeps the rows appended to it.
     */
    private List<StimulateRecordBean> records;

    @Override
    protected void initData() {
        tvTitle.setText("奖励纪录");
        adapter = new WithdrawRecordAdapter(IncentiveRecordActivity.this);
        // The adapter is attached before loadRecords so the asynchronous reply always has a target
        // to append to.
        lv.setAdapter(adapter);
        loadRecords();
    }

    private void loadRecords() {
        BusinessApi businessApi = new BusinessApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        businessApi.getStimulateRecord2(map, new ResponseCallback<BaseResponse<List<StimulateRecordBean>>>() {

            @Override
            public void onError(Call<BaseResponse<List<StimulateRecordBean>>> call, Throwable e, Response<BaseResponse<List<StimulateRecordBean>>> response) {

            }

            @Override
            public void onSuccess(Call<BaseResponse<List<StimulateRecordBean>>> call, Response<BaseResponse<List<StimulateRecordBean>>> response) {
                records = response.body().getData();
                // A null list and an empty list are handled alike: the user sees a toast and the
                // list on screen is left as it was.
                if (records == null || records.size() == 0)
                    ToastHelper.showLong(getApplicationContext(), "没有更多数据");
                else
                    adapter.appendRecords(records);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incentive_record;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back)
            finish();
    }
}
