/*
 * Lists the shop's consumption bills in pages of ten. The first page replaces the list adapter,
 * and later pages are appended to it. The fields page and adapter are shared between the refresh
 * and load-more handlers and the request callback. Pull-to-refresh resets page to 1, and load-more
 * advances it before loadRecords sends it. The callback sets load-more on or off from the returned
 * size and shows the empty view only for an empty first page. Tapping a row opens
 * VoucherDetailActivty with that row's id.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.VoucherRecordAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.VoucherRecordBean;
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
 * @function: 消费记录
 */
public class VoucherRecordActivty extends BaseActivity{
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
     * The 1-based page number sent as currentPage. It also tells the callback whether to replace
     * or append.
     */
    int page =1;
    /**
     * Sent as pageSize and reused as the full-page threshold that keeps load-more on.
     */
    int pageSize = 10;

    /**
     * Created only by a successful page-1 response. Later pages append to this instance.
     */
    private VoucherRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_record_list_data;
    }

    @Override
    protected void initData() {
        tvTitle.setText("消费记录");
        // Both listeners go through loadRecords, and only page differs between them.
        refreshLayout.setOnRefreshListener((v) -> onRefresh(v));
        refreshLayout.setOnLoadMoreListener((v)-> onLoadMore(v));
        // The first load runs with page at 1, so its result builds the adapter.
        loadRecords();
    }

    private void onRefresh(RefreshLayout v) {
        // Setting page back to 1 makes the callback build a new adapter instead of appending to
        // the old one.
        page = 1;
        loadRecords();
    }
    private void onLoadMore(RefreshLayout v) {
        // page is raised before the request is sent, and a failed load-more steps it back.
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
        // The stored user id is read from preferences and sent as shopUid. The concatenation makes
        // it a String, and a null becomes "null".
        params.put("shopUid",""+PreferenceUtils.getValue("","USER_ID","SharePreference_Name"));
        params.put("currentPage", ""+page);
        params.put("pageSize", ""+pageSize);
        api.selectShopPayBillList2(params, new ResponseCallback<BaseResponse<List<VoucherRecordBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VoucherRecordBean>>> call, Response<BaseResponse<List<VoucherRecordBean>>> response) {
                // The loading dialog is closed on success as well as on error.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() != null) {

                    // With pageSize 10, a reply of 7 rows turns load-more off. A reply of exactly
                    // 10 keeps it on, so the next page may come back empty.
                    if (response.body().getData().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);//false是关闭
                    } else {
                        refreshLayout.setEnableLoadMore(true);//true是开启
                    }

                    // For page 2 and later, rows are appended and the list is refreshed, and the
                    // load-more spinner stops. For page 1, a new adapter replaces the list's
                    // contents and the refresh spinner stops.
                    if (page > 1) {
                        adapter.appendAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        adapter = new VoucherRecordAdapter(VoucherRecordActivty.this, response.body().getData());
                        lvList.setAdapter(adapter);
                        refreshLayout.finishRefresh();
                    }
                    // The listener is set again after every success, so it is always attached to
                    // the current adapter, including one just created.
                    adapter.setListener((position)->{

                        VoucherRecordBean bean = (VoucherRecordBean) adapter.getItem(position);
                        if (bean == null) {
                            return;
                        }
                        Intent intent = new Intent(VoucherRecordActivty.this, VoucherDetailActivty.class);
                        // The id is passed as a String because VoucherDetailActivty reads it with
                        // getStringExtra.
                        intent.putExtra("id",""+bean.getId());
                        startActivity(intent);
                    });

                    // The empty view shows only for a first page with no rows. An empty later
                    // page, for example page 2 after exactly 10 rows, leaves the earlier rows
                    // visible.
                    if (response.body().getData().size() == 0 && page == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else{
                        llNoOrder.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(Call<BaseResponse<List<VoucherRecordBean>>> call, Throwable e, Response<BaseResponse<List<VoucherRecordBean>>> response) {
                // response can be null for network failures, so the server message is shown only
                // when a body exists.
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(VoucherRecordActivty.this,response.body().getMsg());
                }
                // Undoing the increment from onLoadMore means the next load-more asks for the same
                // page again. For example, a failed page 3 leaves page at 2. The false argument
                // marks the spinner as a failure.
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
