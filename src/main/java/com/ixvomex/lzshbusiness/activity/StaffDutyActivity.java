/*
 * Shows the shop's staff work schedule in a list and offers a link to staff settings. initData
 * attaches an adapter to the list, then requests the schedule for the shop id saved at login. A
 * non-null result replaces the adapter's data. The settings link opens only when the stored
 * read-only flag is false.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.StaffDutyAdapter;
import com.ixvomex.lzshbusiness.api.StaffApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.StaffDutyListBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StaffDutyActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv)
    ListView lv;

    private StaffDutyAdapter adapter;
    /**
     * The last schedule received; it stays null until a request succeeds with data.
     */
    private List<StaffDutyListBean> dutyList;

    @Override
    protected void initData() {
        adapter=new StaffDutyAdapter(this);
        lv.setAdapter(this.adapter);

        loadDutyList();
    }

    public void loadDutyList() {
        StaffApi staffApi = new StaffApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));

        staffApi.getWorkScheduleList(params, new ResponseCallback<BaseResponse<List<StaffDutyListBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<StaffDutyListBean>>> call, Response<BaseResponse<List<StaffDutyListBean>>> response) {
                dutyList = response.body().getData();
                // A null list leaves the adapter showing what it had before, and onError does
                // nothing either.
                if (dutyList != null) {
                    adapter.setDutyList(dutyList);
                }
            }

            @Override
            public void onError(Call<BaseResponse<List<StaffDutyListBean>>> call, Throwable t, Response<BaseResponse<List<StaffDutyListBean>>> response) {
            }
        });
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_duty;
    }

    @OnClick({R.id.iv_back, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sub:
                // The flag defaults to true, so if no IS_ONLY_READ is saved under SP_SHOP_INFO,
                // the tap does nothing. The stored value must be a Boolean for this cast to work.
                if (!(boolean) PreferenceUtils.getValue(true, "IS_ONLY_READ", "SP_SHOP_INFO")) {
                    startActivity(new Intent(StaffDutyActivity.this, StaffListActivity.class));
                }
                break;
        }
    }
}
