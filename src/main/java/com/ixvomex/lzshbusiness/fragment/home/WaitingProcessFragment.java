/*
 * Shows the shop's waiting orders page by page and lets a settled order be printed over Bluetooth.
 * loadData starts an empty orderList and asks for a page. initView wires the adapter, row clicks,
 * pull-to-refresh (back to page 1) and load-more (next page). The success handler uses both
 * adapter and orderList, so initView and loadData must both have run before a response arrives.
 * When the adapter reports a settled order, onOrderSettled checks the printer address and
 * Bluetooth state. It then fetches the order detail and hands it to BtService to print.
 */
package com.ixvomex.lzshbusiness.fragment.home;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.OrderDetaiActivity;
import com.ixvomex.lzshbusiness.adapter.WaitingProcessAdapter;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.bean.AllOrderBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.OrderDetailBean;
import com.ixvomex.lzshbusiness.boothprint.BtService;
import com.ixvomex.lzshbusiness.boothprint.SearchBluetoothActivity;
import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.boothprint.util.BoothMessageUtils;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.fragment.BaseLazyLoadFragment;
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
 *  待处理订单
 */

public class WaitingProcessFragment extends BaseLazyLoadFragment implements WaitingProcessAdapter.OrderSettledListener {
    /**
     * Filled by WaitingProcessFragment_ViewBinding from the inflated layout; these are null again
     * after unbind.
     */
    @BindView(R.id.lv_waiting_process)
    ListView lvWaitingProcess;
    @BindView(R.id.rl_no_order)
    RelativeLayout rlNoOrder;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * The rows of the most recent successful response only, replaced each time a page arrives.
     */
    private List<AllOrderBean.ShopTableOrderListBean> latestOrders;
    private View rootView;
    /**
     * Every row loaded so far, in page order; onOrderClick reads it by list position, so it must
     * stay in step with what the adapter shows.
     */
    private List<AllOrderBean.ShopTableOrderListBean> orderList;

    private WaitingProcessAdapter adapter;
    /**
     * Last page asked for. Refresh sets it to 1, load-more increments it before the request, and
     * onError may step it back.
     */
    int page=1;
    /**
     * Device default adapter taken in initView; onOrderSettled reads its state and may enable it.
     */
    public BluetoothAdapter bluetoothAdapter;

    @Override
    protected void loadData() {
        // A fresh list on each loadData call drops rows from any earlier load before the current
        // page is requested.
        orderList=new ArrayList<>();
        loadOrders(page);
    }

    /**
     * Sends currentPage and the shop id, then merges the answer into orderList, the adapter and
     * the empty view. pageNo is final so both callbacks can compare it with the live page field.
     */
    public void loadOrders(final int pageNo) {
        OrderApi orderApi=new OrderApi();
        Map<String,String> map=new HashMap<>();
        map.put("currentPage",pageNo+"");
        // The shop id is read from preferences on every call, so a changed shop takes effect on
        // the next request.
        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        orderApi.loadWaitingProcessOrders (map, new ResponseCallback<BaseResponse<AllOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AllOrderBean>> call, Response<BaseResponse<AllOrderBean>> response) {

                // An empty first page shows the empty-orders view and hides the list; an empty later
                // page keeps the rows already loaded. orderList is left as it was.
                latestOrders = response.body().getData().getShopTableOrderList();
                if(latestOrders.size()==0 && pageNo==1){
                    rlNoOrder.setVisibility(View.VISIBLE);
                    lvWaitingProcess.setVisibility(View.GONE);
                }else{
                    // Page 1 replaces earlier rows, so a refresh never duplicates them; later
                    // pages append. With pages of 10, loading page 2 leaves 20 rows.
                    if(pageNo==1) orderList.clear();
                    orderList.addAll(latestOrders);
                    rlNoOrder.setVisibility(View.GONE);
                    lvWaitingProcess.setVisibility(View.VISIBLE);
                    // Only the new page and its number go to the adapter; appending or replacing
                    // its rows is left to it.
                    adapter.updateData(latestOrders,pageNo);
                    int totalPage=response.body().getData().getPage().getTotalPage();
                    // Reaching the last page turns load-more off and shows a toast. With totalPage
                    // 3, the footer stops after page 3 loads; with a single page it stops on the
                    // first load.
                    if(totalPage==pageNo){
                        refreshLayout.setEnableLoadMore(false);
                        ToastHelper.showLong(getActivity(),"已加载完毕");
                    }else{
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
                // Both spinners are finished whichever gesture started the request, so neither is
                // left running.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Call<BaseResponse<AllOrderBean>> call, Throwable t, Response<BaseResponse<AllOrderBean>> response) {
                // A failed load-more steps page back so the next pull retries that page. With a
                // failure on page 3 while page is still 3, page becomes 2 and the next pull asks
                // for 3 again. The page == pageNo test keeps a refresh that already reset page to
                // 1 from being undone.
                if (pageNo > 1 && page == pageNo) page = pageNo - 1;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching to the container; the returned view is handed back to the
        // base class.
        rootView = inflater.inflate(R.layout.fragment_waiting_process, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
        // Passing this as the OrderSettledListener routes each settle action in a row to
        // onOrderSettled.
        adapter=new WaitingProcessAdapter(getContext(),this);
        lvWaitingProcess.setAdapter(adapter);
        lvWaitingProcess.setOnItemClickListener(this::onOrderClick);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess clear orderList instead of appending.
                page=1;
                loadOrders(page);
            }
        });
       refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request; onError undoes this if the request fails.
                page++;
               loadOrders(page);
            }
        });
    }

    /**
     * position indexes orderList directly, so the list rows and orderList must hold the same
     * orders in the same order.
     */
    private void onOrderClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OrderDetaiActivity.class);
        intent.putExtra("orderNo",orderList.get(position).getOrder_no());
        startActivity(intent);
    }

    @Override
    public void onOrderSettled(String orderNo) {
        // With no device address stored, the user is sent to pick a printer and this settle prints
        // nothing.
        if (TextUtils.isEmpty(PrintConfig.address)) {
            BoothMessageUtils.showToast(getActivity(), "请连接蓝牙...");
            startActivity(new Intent(getActivity(), SearchBluetoothActivity.class));
            return;
        }
        // When Bluetooth is off, enabling is only requested and nothing is printed; the settle
        // must be repeated. Any state other than STATE_OFF goes straight to fetching the detail.
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
            BoothMessageUtils.showToast(getActivity(), "蓝牙被关闭请打开...");
        } else
            requestOrderDetail(orderNo);
    }

    /**
     * Looks up the full order by number and prints it with type 1 when data comes back; a null
     * body or a failed request prints nothing and shows nothing.
     */
    private void requestOrderDetail(String orderNo) {
        OrderApi orderApi=new OrderApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo",orderNo);
        orderApi.loadTableOrderDetail (map, new ResponseCallback<BaseResponse<OrderDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OrderDetailBean>> call, Response<BaseResponse<OrderDetailBean>> response) {
                OrderDetailBean body = response.body().getData();
                if (body != null)  startPrintService(1,body);
            }

            @Override
            public void onError(Call<BaseResponse<OrderDetailBean>> call, Throwable t, Response<BaseResponse<OrderDetailBean>> response) {

            }
        });

    }


    /**
     * Starts BtService with the print action. The detail bean travels as an intent extra and the
     * type tells the service which print to make.
     */
    private void startPrintService(int type, OrderDetailBean detailBean) {
        Intent intent = new Intent(getActivity(), BtService.class);
        intent.setAction("action_print_test");
        intent.putExtra("detailBean",detailBean);
        intent.putExtra("type",type);
        // Uses the hosting activity to start the service, so it needs the fragment to still be
        // attached.
        getActivity().startService(intent);
    }
}
