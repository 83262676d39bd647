/*
 * Shows a paged list of the shop's business score records in a pull-to-refresh list, with a radio
 * group that switches between two score types. Every load goes through loadScoreList, which builds
 * its request from the shared fields currentPage, pageSize and scoreType, so each caller sets
 * those fields first and then calls it. A refresh or a type switch resets to page 1, which builds
 * a new adapter, while load-more moves to the next page and appends to the existing adapter. A
 * failed load-more steps the page back, so the next attempt asks for the same page again.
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

/**
 * 营业积分
 */
public class BusinessScoreActivty extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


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

    /**
     * 1-based page index sent to the server; page 1 replaces the list and any higher page appends
     * to it.
     */
    int currentPage = 1;
    /**
     * Also drives end-of-data detection: a page with fewer rows than this turns load-more off.
     */
    int pageSize = 10;
    private BusinessScoreAdapter adapter;
    /**
     * Sent as "type"; set to 1 or 2 by the two radio buttons, and 1 for the first load.
     */
    int scoreType = 1;


    @Override
    protected void initData() {
        tvTitle.setText("营业积分");
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // The first page of type 1 is requested as soon as the views are bound.
        loadScoreList();

        // Attached after the initial load; from then on, each type change reloads from page 1.
        rgBusinessScore.setOnCheckedChangeListener(this);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        loadScoreList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; onError decrements it again, so a failed request for
        // page 3 leaves currentPage at 2.
        currentPage = currentPage + 1;
        loadScoreList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_score_list_data;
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
        // Both branches reset the page to 1 so the reload takes the replace path and the new
        // type's rows are not appended to the old type's list.
        switch (i) {
            case R.id.rb_01:
                scoreType = 1;
                currentPage = 1;
                loadScoreList();
                break;
            case R.id.rb_02:
                scoreType = 2;
                currentPage = 1;
                loadScoreList();
                break;
        }
    }


    private void loadScoreList() {

        BusinessApi api = new BusinessApi();
        HashMap<String, String> map = new HashMap<>();
        // The shop id comes from shared preferences under SHOP_ID and is concatenated into a
        // string with the other paging values.
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("currentPage", "" + currentPage);
        map.put("pageSize", "" + pageSize);
        map.put("type", "" + scoreType);


        api.selectOperatingScoreList2(map, new ResponseCallback<BaseResponse<List<BusinessScoreBean>>>() {


            @Override
            public void onSuccess(Call<BaseResponse<List<BusinessScoreBean>>> call, Response<BaseResponse<List<BusinessScoreBean>>> response) {
                // The dialog is dismissed only if it is showing, because this method never shows
                // it itself.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() != null) {
                    // With pageSize 10, a page of 10 rows keeps load-more on, while a page of 7
                    // rows is treated as the last page and turns it off.
                    if (response.body().getData().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    // A later page is appended to the current adapter. Page 1 builds a new adapter
                    // that replaces any earlier list, and setMode passes it the current score
                    // type.
                    if (currentPage > 1) {
                        adapter.appendAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        adapter = new BusinessScoreAdapter(BusinessScoreActivty.this, response.body().getData());
                        lvList.setAdapter(adapter);
                        adapter.setLabel("营业积分");
                        adapter.setMode(scoreType);
                        refreshLayout.finishRefresh();
                    }

                    // The empty view appears only for an empty first page; an empty later page
                    // leaves the rows already shown in place.
                    if (response.body().getData().size() == 0 && currentPage == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<List<BusinessScoreBean>>> call, Throwable e, Response<BaseResponse<List<BusinessScoreBean>>> response) {
                // Undoes the load-more increment; page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }
                // The message toast, the refresh-layout finish calls and the dialog dismissal all
                // run only when the error carries a response body.
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(BusinessScoreActivty.this, response.body().getMsg());
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.finishRefresh(false);
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });

    }
}
