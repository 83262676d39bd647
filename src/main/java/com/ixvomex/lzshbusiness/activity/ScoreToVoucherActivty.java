/*
 * Shows a paged list of the shop's score-to-voucher records, with pull-to-refresh and load-more.
 * The shared page counter drives the paging: refresh resets it to 1, load-more increments it, and
 * loadVoucherList sends it with pageSize 10 to selectConversionScoreList2. A successful reply for
 * page 1 replaces the adapter and ends the refresh, while a reply for a later page is appended and
 * ends the load-more. A reply with fewer rows than pageSize turns off further load-more. On error
 * the counter is stepped back, so the same page is requested again next time.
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
import com.ixvomex.lzshbusiness.adapter.ScoreToVoucherAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ScoreToVoucherBean;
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
 * 积分转消费券
 */
public class ScoreToVoucherActivty extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list_data)
    ListView lvList;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    @BindView(R.id.rl_have_order)
    LinearLayout llHaveRoder;
    private ScoreToVoucherAdapter adapter;
    /**
     * The counter starts at 1 and holds the page number sent with the next request; it is sent as
     * currentPage.
     */
    int page = 1;
    /**
     * pageSize is both the requested page size and the threshold for deciding whether more pages
     * may exist.
     */
    int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_record_list_data;
    }

    @Override
    protected void initData() {
        tvTitle.setText("积分转消费券");
        // Refresh goes to onRefresh and load-more to onLoadMore; both reload through
        // loadVoucherList.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        // The first load uses page 1 directly, without a refresh gesture.
        loadVoucherList();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The counter is reset before loading, so the reply takes the replace branch rather than
        // the append branch.
        page = 1;
        loadVoucherList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is incremented before the request. onError decrements it again when the
        // request fails, so the next load-more asks for the same page.
        page++;
        loadVoucherList();
    }

    @OnClick({R.id.iv_back, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void loadVoucherList() {
        BusinessApi api = new BusinessApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name") + "");
        map.put("currentPage", page + "");
        map.put("pageSize", pageSize + "");
        api.selectConversionScoreList2(map, new ResponseCallback<BaseResponse<List<ScoreToVoucherBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<ScoreToVoucherBean>>> call, Response<BaseResponse<List<ScoreToVoucherBean>>> response) {
                // The loading dialog is dismissed only when it is showing.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() != null) {
                    // With pageSize 10, a reply of 7 rows marks the last page, so load-more is
                    // turned off. A reply of exactly 10 rows keeps load-more on, even if the next
                    // page turns out to be empty.
                    if (response.body().getData().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    // Page 1 builds a new adapter from the reply, which drops the rows from
                    // earlier loads; later pages append to the existing adapter and notify the
                    // list.
                    if (page > 1) {
                        adapter.appendAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        adapter = new ScoreToVoucherAdapter(ScoreToVoucherActivty.this, response.body().getData());
                        lvList.setAdapter(adapter);
                        refreshLayout.finishRefresh();
                    }
                    // The empty placeholder is shown only when the first page is empty; an empty
                    // later page keeps the rows already loaded visible.
                    if (response.body().getData().size() == 0 && page == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<List<ScoreToVoucherBean>>> call, Throwable t, Response<BaseResponse<List<ScoreToVoucherBean>>> response) {
                // The server's message is shown only when the error response has a body.
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(ScoreToVoucherActivty.this, response.body().getMsg());
                }
                // The increment made by onLoadMore is undone, and page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Both animations are ended as failed, because the counter alone does not tell
                // whether refresh or load-more started this request.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
