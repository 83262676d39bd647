/*
 * Searches the shop's orders by a typed order or table keyword and shows the matches in a paged
 * list. A search tap stores the trimmed keyword, resets the page counter to 1 and calls
 * loadOrders. loadOrders sends the keyword, the page and the shop id from preferences. Its
 * callback either shows the no-order view or adds rows to orderList and hands the page to the
 * adapter. Pull-to-refresh and load-more stay off until a page with rows arrives, and then rerun
 * the stored keyword for page 1 or the next page. Tapping a row opens the order detail screen for
 * that row's order number.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.ProcessingOrderAdapter;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.bean.AllOrderBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 订单查询页面。
 */
public class SearchOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_topsearch_search)
    EditText etSearch;
    @BindView(R.id.lv_all_order)
    ListView lvAllOrder;
    @BindView(R.id.rl_no_order)
    RelativeLayout rlNoOrder;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows from the latest response only; these, with the page number, are what the adapter
     * receives.
     */
    private List<AllOrderBean.ShopTableOrderListBean> currentOrders;
    /**
     * Every row loaded for the current search, in load order across pages; the item click looks
     * orders up here by list position.
     */
    private List<AllOrderBean.ShopTableOrderListBean> orderList;
    /**
     * Set only by the search button, so refresh and load-more repeat the last submitted search
     * rather than whatever is now typed in the box.
     */
    private String searchKeyword;
    private ProcessingOrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initData() {
        // Focuses the search box and forces the soft keyboard open as soon as the screen appears.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        orderList = new ArrayList<>();
        // Both gestures stay off until a search returns rows; the success handler in loadOrders
        // turns them on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        adapter = new ProcessingOrderAdapter(this);
        lvAllOrder.setAdapter(adapter);
        lvAllOrder.setOnItemClickListener((parent, view, position, id) -> onOrderItemClick(parent, view, position, id));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadOrders(page,searchKeyword);
            }
        });
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // The counter is bumped before the request and rolled back if the request fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page ++;
                loadOrders(page,searchKeyword);
            }
        });
    }

    private void onOrderItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, OrderDetaiActivity.class);
        // The clicked position is used as an index into orderList, which holds all loaded pages in
        // order.
        intent.putExtra("orderNo", orderList.get(position).getOrder_no());
        startActivity(intent);
    }

    /**
     * Page counter shared by search, refresh and load-more; loadOrders gets its own copy as a
     * parameter, so each callback knows which page it answered.
     */
    int page = 1;

    /**
     * Requests one page of orders for the keyword, then updates the list, the empty view and the
     * refresh gestures from the result.
     */
    public void loadOrders(final int page, String searchKeyword) {
        OrderApi orderApi = new OrderApi();
        Map<String, String> params = new HashMap<>();
        // The keyword is null only before the first search; in that case the key is left out of
        // the request.
        if (searchKeyword != null) {
            params.put("orderNoOrRamadhinAs", searchKeyword);
        }
        params.put("currentPage", "" + page);
        // The shop id is read from shared preferences and cast to String for the request map.
        params.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        orderApi.loadProcessingOrders(params, new ResponseCallback<BaseResponse<AllOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AllOrderBean>> call, Response<BaseResponse<AllOrderBean>> response) {
                currentOrders = response.body().getData().getShopTableOrderList();
                // An empty first page hides the list and shows the no-order view; an empty later
                // page keeps the rows already loaded.
                if (currentOrders.size() == 0) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if (page == 1) {
                        rlNoOrder.setVisibility(View.VISIBLE);
                        lvAllOrder.setVisibility(View.GONE);
                        refreshLayout.setEnableRefresh(false);
                    }
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                    // Page 1 comes from a new search or a refresh, so the old rows are dropped
                    // before the new ones are added.
                    if (page == 1)
                        orderList.clear();
                    orderList.addAll(currentOrders);
                    rlNoOrder.setVisibility(View.GONE);
                    lvAllOrder.setVisibility(View.VISIBLE);
                    // Only the new page's rows are passed, with the page number alongside them.
                    adapter.setOrders(currentOrders, page);
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    // Example: with totalPage 3, page 3 turns load-more off and shows the finished
                    // toast; page 2 leaves load-more on.
                    if (response.body().getData().getPage().getTotalPage() == page) {
                        refreshLayout.setEnableLoadMore(false);
                        ToastHelper.showLong(SearchOrderActivity.this, "已加载完毕");
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<AllOrderBean>> call, Throwable t, Response<BaseResponse<AllOrderBean>> response) {
                // Steps the counter back only if it still equals the failed page, so a newer
                // search that reset it to 1 is kept. For example, a failed load of page 3 puts it
                // back to 2, while a failed page 1 leaves it at 1.
                if (page > 1 && SearchOrderActivity.this.page == page) {
                    SearchOrderActivity.this.page = page - 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The keyword is trimmed, so input that is only spaces counts as empty and
                // triggers the prompt instead.
                searchKeyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchKeyword)) {
                    ToastHelper.showLong(this,"请输入订单号或桌号查询");
                } else {
                    // a new search always starts from the first page
                    page = 1;
                    loadOrders(page,searchKeyword);
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // peekDecorView can return null when the window has no decor view yet; the
                    // keyboard is hidden only when one exists.
                    View view1 = getWindow().peekDecorView();
                    if (null != view1) {
                        inputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                }
                break;
        }
    }
}
