/*
 * Lists a shop's voucher conversion records in pages of ten. The intent's action string selects
 * the record type for both the request and the adapter's display mode. The fields page, adapter
 * and type are shared between the refresh and load-more handlers and the request callback. The
 * first page replaces the adapter, and later pages are appended. A failed load-more steps page
 * back, so the same page is requested again next time.
 */
package com.ixvomex.lzshbusiness.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.VoucherQRecordAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.VoucherQRecordBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @function: 消费券明细
 */
public class VoucherRecordListActivty extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list_data)
    ListView lvList;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    @BindView(R.id.rl_have_order)
    LinearLayout llHaveRoder;

    /**
     * The 1-based page number sent as currentPage. Values above 1 make the callback append rather
     * than replace.
     */
    int page =1;
    int pageSize = 10;

    private VoucherQRecordAdapter adapter;

    /**
     * Read once in initData and reused for every request and every setMode call.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_record_list_data;
    }

    @Override
    protected void initData() {
        tvTitle.setText("消费券明细");

        // The caller must start this screen with a numeric action such as "1", because the
        // callback parses it with Integer.valueOf, which throws on null or non-digits.
        type = getIntent().getAction();
        refreshLayout.setOnRefreshListener((v) -> onRefresh(v));
        refreshLayout.setOnLoadMoreListener((v)-> onLoadMore(v));
        loadRecords();
    }

    private void onRefresh(RefreshLayout v) {
        page = 1;
        loadRecords();
    }
    /**
     * page is raised before the request, and a failed load-more steps it back.
     */
    private void onLoadMore(RefreshLayout v) {
        page++;
        loadRecords();
    }

    @OnClick({R.id.iv_back, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    private void loadRecords() {
        BusinessApi api = new BusinessApi();
        HashMap<String, String> params = new HashMap<>();
        // Sends the stored SHOP_ID, not the USER_ID that VoucherRecordActivty sends.
        params.put("shopId",""+PreferenceUtils.getValue("","SHOP_ID","SharePreference_Name"));
        params.put("currentPage", ""+page);
        params.put("pageSize", ""+pageSize);
        // The type value goes out unchanged as a String. conversionType is always "1" on this
        // screen.
        params.put("type", type);
        params.put("conversionType", "1");
        api.selectConversionWaterSingleList2(params, new ResponseCallback<BaseResponse<List<VoucherQRecordBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VoucherQRecordBean>>> call, Response<BaseResponse<List<VoucherQRecordBean>>> response) {
                // The loading dialog is dismissed on both paths so it never outlives the request.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() != null) {

                    // A short page, for example 4 rows when pageSize is 10, means no further
                    // pages, so load-more is switched off.
                    if (response.body().getData().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);//false是关闭
                    } else {
                        refreshLayout.setEnableLoadMore(true);//true是开启
                    }

                    // For pages after the first, rows are appended to the existing adapter. Page 1
                    // builds a new adapter, which also drops stale rows after a refresh.
                    if (page > 1) {
                        adapter.appendAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        adapter = new VoucherQRecordAdapter(VoucherRecordListActivty.this, response.body().getData());
                        lvList.setAdapter(adapter);
                        refreshLayout.finishRefresh();
                    }
                    // The mode is applied again after every success, so a newly built adapter also
                    // gets it.
                    adapter.setMode(Integer.valueOf(type).intValue());

                    // An empty page 2 or later keeps the empty view hidden and the loaded rows on
                    // screen.
                    if (response.body().getData().size() == 0 && page == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else{
                        llNoOrder.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(Call<BaseResponse<List<VoucherQRecordBean>>> call, Throwable e, Response<BaseResponse<List<VoucherQRecordBean>>> response) {
                // The server message is shown only when a response body came back, since network
                // failures pass a null response.
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(VoucherRecordListActivty.this,response.body().getMsg());
                }
                // For example, a failed page 3 sets page back to 2 and ends the load-more spinner
                // as failed. A failed page 1 ends the refresh spinner as failed.
                if (page > 1) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
