/*
 * Lists the shop's in-progress table orders with pull-to-refresh and paging, and prints an order's
 * detail over Bluetooth when the adapter reports it settled. Paging follows the same scheme as the
 * completed-order list: pageNumber is shared by refresh, load-more and the error handler,
 * orderList gathers every page for click lookups, and the adapter gets each page through
 * setOrders. A settle callback checks the printer address and Bluetooth state, fetches the order
 * detail by number, and passes it to BtService with print type 1.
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
import com.ixvomex.lzshbusiness.adapter.ProcessingOrderAdapter;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.bean.AllOrderBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.OrderDetailBean;
import com.ixvomex.lzshbusiness.boothprint.BtService;
import com.ixvomex.lzshbusiness.boothprint.SearchBluetoothActivity;
import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.boothprint.printer.BoothMessageUtils;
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

public class ProcessingOrderFragment extends BaseLazyLoadFragment implements ProcessingOrderAdapter.OrderSettledListener {
    @BindView(R.id.lv_waiting_process)
    ListView lvWaitingProcess;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_order)
    RelativeLayout rlNoOrder;
    private View rootView;
    private ProcessingOrderAdapter orderAdapter;
    private List<AllOrderBean.ShopTableOrderListBean> fetchedOrders;
    /**
     * Every loaded page in display order; item clicks index into it, while fetchedOrders keeps
     * only the latest reply.
     */
    private List<AllOrderBean.ShopTableOrderListBean> orderList;
    int pageNumber = 1;
    /**
     * 蓝牙适配器
     */
    public BluetoothAdapter bluetoothAdapter;

    @Override
    protected void loadData() {
        orderList = new ArrayList<>();
        loadOrders(pageNumber);
    }

    /**
     * The final page parameter lets the callbacks tell which request replied, even after
     * pageNumber has changed.
     */
    public void loadOrders(final int page) {
        OrderApi orderApi = new OrderApi();
        Map<String, String> parmas = new HashMap<>();
        parmas.put("currentPage", "" + page);
        parmas.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));

        orderApi.loadProcessingOrders(parmas, new ResponseCallback<BaseResponse<AllOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AllOrderBean>> call, Response<BaseResponse<AllOrderBean>> response) {
                fetchedOrders = response.body().getData().getShopTableOrderList();
                // An empty first page shows the no-order view and hides the list, leaving orderList
                // and the adapter unchanged; an empty later page keeps the rows already loaded.
                if (fetchedOrders.size() == 0 && page == 1) {
                    rlNoOrder.setVisibility(View.VISIBLE);
                    lvWaitingProcess.setVisibility(View.GONE);
                } else {
                    // A first-page reply, from loadData or a refresh, replaces the rows instead of
                    // appending.
                    if (page == 1) {
                        orderList.clear();
                    }
                    orderList.addAll(fetchedOrders);
                    rlNoOrder.setVisibility(View.GONE);
                    lvWaitingProcess.setVisibility(View.VISIBLE);
                    orderAdapter.setOrders(fetchedOrders, page);

                    // Load-more switches off only when this page equals the reported total. With
                    // totalPage 2, page 1 leaves it on, and page 2 turns it off and shows a toast.
                    if (response.body().getData().getPage().getTotalPage() == page) {
                        refreshLayout.setEnableLoadMore(false);
                        ToastHelper.showLong(getActivity(), "已加载完毕");
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }

                // Stopped in every path, since one callback answers both pull-down and pull-up.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            // If load-more took pageNumber from 1 to 2 and page 2 fails, it goes back to 1 so the
            // next pull-up retries page 2. A page 1 failure, or a number already changed by a
            // refresh, is left alone.
            @Override
            public void onError(Call<BaseResponse<AllOrderBean>> call, Throwable t, Response<BaseResponse<AllOrderBean>> response) {
                // A failed later page is requested again on the next load-more.
                if (page > 1 && pageNumber == page) {
                    pageNumber = page - 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_waiting_process, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        orderAdapter = new ProcessingOrderAdapter(getContext(), this);
        lvWaitingProcess.setAdapter(orderAdapter);
        // position is used as an index into orderList, which must match the adapter's rows one for
        // one.
        lvWaitingProcess.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        //设置 Header 为经典风格
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset so the reply for page 1 clears the accumulated rows.
                pageNumber = 1;
                loadOrders(pageNumber);
            }
        });
        //设置 Footer 为 球脉冲
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented ahead of the request and rolled back in onError on failure.
                pageNumber++;
                loadOrders(pageNumber);
            }
        });
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OrderDetaiActivity.class);
        intent.putExtra("orderNo", orderList.get(position).getOrder_no());
        startActivity(intent);
    }

    /**
     * Checks run before printing. With no saved printer address, device search opens. With adapter
     * state 10, enable() is requested and the method stops there. Only otherwise is the detail
     * fetched.
     */
    @Override
    public void onSettled(String orderNo) {
        if (TextUtils.isEmpty(PrintConfig.bluetoothAddress)) {
            BoothMessageUtils.showMessage(getActivity(), "请连接蓝牙...");
            startActivity(new Intent(getActivity(), SearchBluetoothActivity.class));
        } else {
            if (bluetoothAdapter.getState() == 10) {
                bluetoothAdapter.enable();
                BoothMessageUtils.showMessage(getActivity(), "蓝牙被关闭请打开...");
            } else {
                fetchAndPrint(orderNo);
            }
        }
    }

    /**
     * Fetches the full order by number and prints it with type 1 only when the reply carries data.
     * A null data or a failed request prints nothing and shows no message.
     */
    private void fetchAndPrint(String orderNo) {
        OrderApi orderApi = new OrderApi();
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("orderNo", orderNo);

        orderApi.loadTableOrderDetail(parmas, new ResponseCallback<BaseResponse<OrderDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OrderDetailBean>> call, Response<BaseResponse<OrderDetailBean>> response) {
                OrderDetailBean data = response.body().getData();
                if (data != null){
                    startPrintService(1, data);
                }
            }

            @Override
            public void onError(Call<BaseResponse<OrderDetailBean>> call, Throwable t, Response<BaseResponse<OrderDetailBean>> response) {

            }
        });
    }

    /**
     * Hands the fetched detail and type to BtService under the test-print action, started through
     * the host activity.
     */
    private void startPrintService(int type, OrderDetailBean bean) {
        Intent action_print = new Intent(getActivity(), BtService.class);
        action_print.setAction("action_print_test");
        action_print.putExtra("detailBean", bean);
        action_print.putExtra("type", type);
        getActivity().startService(action_print);
    }
}
