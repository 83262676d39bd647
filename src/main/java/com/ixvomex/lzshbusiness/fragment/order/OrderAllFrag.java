/*
 * Lists the shop's orders page by page with load-more only, since pull-to-refresh is turned off.
 * initData sets up the footer and adapter, requests page 1 and opens the order detail on row
 * clicks. loadOrders merges each page into orderList and the adapter. Callbacks arriving after the
 * view is gone are dropped. The page and totalPages fields are shared between the load-more
 * listener and the callbacks and decide when no more data is shown.
 */
package com.ixvomex.lzshbusiness.fragment.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.OrderDetaiActivity;
import com.ixvomex.lzshbusiness.adapter.NewOrderAdapter;
import com.ixvomex.lzshbusiness.api.HomeOrderApi;
import com.ixvomex.lzshbusiness.bean.AllOrderBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.fragment.BaseFragment;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 *  所有订单
 */

public class OrderAllFrag extends BaseFragment {
    @BindView(R.id.lv_neworder)
    ListView lvNewOrder;
    @BindView(R.id.rl_no_order)
    RelativeLayout rlNoOrder;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    private NewOrderAdapter adapter;
    private List<AllOrderBean.ShopTableOrderListBean> latestOrders;
    private List<AllOrderBean.ShopTableOrderListBean> orderList;
    /**
     * Last page asked for; the load-more listener and onError both change it.
     */
    int page=1;
    /**
     * Total page count from the latest response; it stays 0 until the first answer arrives.
     */
    private int totalPages;

    @Override
    protected void initData() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadOrders(page);
                // The check runs right after sending, against the count from the previous answer.
                // With totalPages 3 and page 2, a pull requests page 3, then page goes back to 1
                // and the footer shows no more data before page 3 arrives.
                if(page==totalPages){
                    page=1;
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
        adapter=new NewOrderAdapter(getContext());
        lvNewOrder.setAdapter(adapter);
        // orderList must exist before the first request, because onSuccess adds to it.
        orderList=new ArrayList<>();
        loadOrders(page);
        lvNewOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderDetaiActivity.class);
                // The clicked position indexes orderList, so it must match the rows the adapter
                // shows.
                intent.putExtra("orderNo",orderList.get(position).getOrder_no());
                startActivity(intent);
            }
        });
    }

    /**
     * Sends currentPage and the shop id, then fills orderList, the adapter and the empty view from
     * the answer and finishes the footer.
     */
    private void loadOrders(final int pageNo) {
        HomeOrderApi homeOrderApi=new HomeOrderApi();
        Map<String,String> map=new HashMap<>();
        map.put("currentPage",pageNo+"");
        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        homeOrderApi.loadTodayNewOrders (map, new ResponseCallback<BaseResponse<AllOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AllOrderBean>> call, Response<BaseResponse<AllOrderBean>> response) {
                // The home tab rebuilds its pager on every refresh; an answer that arrives after
                // this page's view was destroyed has nothing to show.
                if (!isViewCreated) {
                    return;
                }
                // Stored for the load-more listener, which reads it on the next pull.
                totalPages = response.body().getData().getPage().getTotalPage();
                latestOrders = response.body().getData().getShopTableOrderList();
               // An empty first page shows the empty view and leaves orderList as it was.
               if(latestOrders.size()==0 && pageNo==1){
                   rlNoOrder.setVisibility(View.VISIBLE);
                   lvNewOrder.setVisibility(View.GONE);
               }else{
                   // Page 1 replaces old rows; any later page is added after them.
                   if(pageNo==1) orderList.clear();
                   orderList.addAll(latestOrders);
                   rlNoOrder.setVisibility(View.GONE);
                   lvNewOrder.setVisibility(View.VISIBLE);
                   adapter.setOrders(latestOrders,pageNo);
                   int totalPage=response.body().getData().getPage().getTotalPage();
                   // On the last page load-more is turned off and a toast uses the application
                   // context.
                   if(totalPage==pageNo){
                       refreshLayout.setEnableLoadMore(false);
                       ToastHelper.showLong(getActivity().getApplicationContext(),"已加载完毕");
                   }else{
                       refreshLayout.setEnableLoadMore(true);
                   }
               }
               refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Call<BaseResponse<AllOrderBean>> call, Throwable t, Response<BaseResponse<AllOrderBean>> response) {
                if (!isViewCreated) {
                    return;
                }
                // A failed later page moves page back to pageNo - 1 and clears the no-more-data
                // state, even if the listener had reset page to 1. With page 3 failing, page
                // becomes 2 and the next pull asks for page 3 again.
                if (pageNo > 1) {
                    page = pageNo - 1;
                    refreshLayout.setNoMoreData(false);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });



    }


    @Override
    protected int getLayoutId() {
        // The layout must contain lv_neworder, rl_no_order and smart_refresh for the view binding
        // to succeed.
        return R.layout.fragment_new_order;
    }
}
