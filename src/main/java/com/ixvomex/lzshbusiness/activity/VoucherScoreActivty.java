/*
 * Shows a paged list of consumer score records for the shop id stored in preferences, and a radio
 * group switches between two record types. The fields page and type are shared state.
 * Pull-to-refresh resets page to 1, load-more increments it, and a radio change sets type and
 * resets page; each path then calls loadData, which sends both values with pageSize to
 * BusinessApi. The callback either replaces the adapter for page 1 or appends to it for later
 * pages, turns load-more on or off depending on whether a full page came back, and shows the empty
 * view when the first page is empty. A failed load-more rolls page back so the next attempt asks
 * for the same page again.
 */
package com.ixvomex.lzshbusiness.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.BusinessScoreAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.BusinessScoreBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VoucherScoreActivty extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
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
    @BindView(R.id.rg_business_score)
    RadioGroup rgBusinessScore;

    private BusinessScoreAdapter adapter;

    /**
     * One-based and sent as currentPage. It is raised before the request and lowered again on
     * failure.
     */
    int page=1;
    int pageSize=10;
    /**
     * Set to 1 or 2 from rb_01 or rb_02, and also passed to the adapter's setMode.
     */
    int type=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_score_list_data;
    }

    @Override
    protected void initData() {
        tvTitle.setText("消费积分");
        refreshLayout.setOnRefreshListener((layout) -> {
            reloadFirstPage(layout);
        });
        refreshLayout.setOnLoadMoreListener((layout) -> {
            loadNextPage(layout);
        });
        loadData();
        // The listener is attached after the first load, so that load always uses type 1.
        rgBusinessScore.setOnCheckedChangeListener(this);
    }
    private void reloadFirstPage(RefreshLayout layout) {
        // Page 1 makes the success callback build a new adapter rather than append to the old one.
        this.page = 1;
        loadData();
    }

    private void loadNextPage(RefreshLayout layout) {
        // For example, page 2 becomes 3; if that request fails, onError sets it back to 2.
        this.page = this.page + 1;
        loadData();
    }



    @OnClick({R.id.iv_back, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Switching type restarts at page 1, so the new type's rows replace the old adapter
        // instead of being appended to it.
        switch (i) {
            case R.id.rb_01:
                this.type=1;
                this.page=1;
                loadData();
                break;
            case R.id.rb_02:
                this.type=2;
                this.page=1;
                loadData();
                break;
        }
    }

    private void loadData(){
        BusinessApi businessApi=new BusinessApi();
        HashMap maps=new HashMap<>();
        // Concatenating with "" turns the stored value into a string, so a null value is sent as
        // "null".
        maps.put("shopId", ""+ PreferenceUtils.getValue("","SHOP_ID", "SharePreference_Name"));
        maps.put("currentPage", ""+page);
        maps.put("pageSize", ""+pageSize);
        maps.put("type", ""+type);
        // Snapshots that let the callbacks tell whether page or type changed while the request was
        // in flight.
        final int reqPage = page;
        final int reqType = type;
        businessApi.selectConsumerScoreList2(maps, new ResponseCallback<BaseResponse<List<BusinessScoreBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<BusinessScoreBean>>> call, Response<BaseResponse<List<BusinessScoreBean>>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // Drops a reply for a type that is no longer selected. For example, the user
                // switches to rb_02 while a type-1 request is still pending.
                if (reqType != type) {
                    refreshLayout.finishLoadMore();
                    return;
                }

                if (response.body() != null) {
                    // A short page means no more data. With pageSize 10, a reply of 7 items turns
                    // load-more off, while exactly 10 keeps it on even if that was the last page.
                    if (response.body().getData().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }

                    // Tests the current page, not reqPage, when choosing between appending and
                    // replacing.
                    if (page > 1){
                        adapter.appendAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    }else {
                        adapter = new BusinessScoreAdapter(VoucherScoreActivty.this, response.body().getData());
                        adapter.setLabel("消费积分");
                        adapter.setMode(type);
                        lvList.setAdapter(adapter);

                        refreshLayout.finishRefresh();
                    }

                    // The empty view appears only for an empty first page; an empty later page
                    // leaves the existing rows visible.
                    if (response.body().getData().size() == 0 && page == 1){
                        llNoOrder.setVisibility(View.VISIBLE);
                    }else {
                        llNoOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<List<BusinessScoreBean>>> call, Throwable t, Response<BaseResponse<List<BusinessScoreBean>>> response) {
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(VoucherScoreActivty.this, response.body().getMsg());
                }
                // Rolls back only when nothing changed in the meantime. If load-more from 2 to 3
                // fails, page returns to 2, but if a refresh has set page to 1 first, it stays 1.
                if (reqPage > 1 && reqType == type && page == reqPage) {
                    page = reqPage - 1;
                }
                // Both animations are ended as failed, because either kind of load may be in
                // progress.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
