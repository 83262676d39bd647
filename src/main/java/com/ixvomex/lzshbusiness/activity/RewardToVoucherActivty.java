/*
 * Shows a paged list of reward-to-voucher conversion records for the shop id saved at login.
 * Pull-to-refresh resets the page to 1, and load-more moves to the next page before calling
 * loadOrders. loadOrders posts shopId, currentPage and pageSize. A result for page 1 replaces the
 * adapter, and later pages are appended to it. Load-more is switched off when a page comes back
 * short, and an empty first page shows the no-records view. A failed request moves the page number
 * back and ends the refresh and load-more animations as failed.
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
import com.ixvomex.lzshbusiness.adapter.RecordToVoucherAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.RecardToVoucherBean;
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
 * 奖励转消费券
 */
public class RewardToVoucherActivty extends BaseActivity {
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
     * Null until the first page arrives; a fresh adapter is built for each page-1 result, and
     * later pages are appended to it.
     */
    private RecordToVoucherAdapter adapter;
    /**
     * Counted from 1. It is reset to 1 on refresh and raised by one on load more once a page is shown.
     */
    int currentPage = 1;
    /**
     * Sent with every request and also used to decide whether more pages may follow.
     */
    int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_record_list_data;
    }

    @Override
    protected void initData() {
        tvTitle.setText("奖励转消费券");
        refreshLayout.setOnRefreshListener((refreshlayout) -> {
            onRefresh(refreshlayout);
        });
        refreshLayout.setOnLoadMoreListener((refreshlayout) -> {
            onLoadMore(refreshlayout);
        });
        // The first load goes out with currentPage at its starting value of 1.
        loadOrders();
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        currentPage = 1;
        loadOrders();
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        // The page number is raised before the request and is lowered again if the request
        // fails. While no first page is shown, page 1 is requested instead.
        if (adapter != null) {
            currentPage++;
        }
        loadOrders();
    }

    @OnClick({R.id.iv_back, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
    /**
     * The shop id is read from the preference file written at login, with "" as the fallback; the
     * "" + prefix turns whatever comes back into a string.
     */
    private void loadOrders() {
        BusinessApi businessApi = new BusinessApi();
        HashMap map = new HashMap<>();
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        businessApi.selectConversionWaterList2(map, new ResponseCallback<BaseResponse<List<RecardToVoucherBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<RecardToVoucherBean>>> call, Response<BaseResponse<List<RecardToVoucherBean>>> response) {

                // This method never shows the dialog itself, so it is dismissed only when
                // something else has it open.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() != null) {

                    // A page shorter than pageSize counts as the last one: 7 rows of 10 turn
                    // load-more off, while exactly 10 leave it on.
                    if ((response.body().getData().size() < pageSize)) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    // After three pages have been shown, a pull-to-refresh sets currentPage to 1,
                    // so this branch replaces the thirty rows with a new adapter over the ten just
                    // received.
                    if (currentPage > 1) {
                        adapter.appendAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        adapter = new RecordToVoucherAdapter(RewardToVoucherActivty.this, response.body().getData());
                        lvList.setAdapter(adapter);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    // The empty view appears only for an empty first page. An empty page 3 leaves
                    // it hidden, and the rows already loaded stay in place.
                    if (response.body().getData().size() == 0 && currentPage == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<List<RecardToVoucherBean>>> call, Throwable t, Response<BaseResponse<List<RecardToVoucherBean>>> response) {
                // The server message is shown only when the error carries a response with a body.
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(RewardToVoucherActivty.this,response.body().getMsg());
                }
                // For example, if loading page 3 fails, currentPage goes back to 2, so the next
                // load-more asks for page 3 again.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Both states are ended as failed, because this callback cannot tell whether a
                // refresh or a load-more started the request.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
