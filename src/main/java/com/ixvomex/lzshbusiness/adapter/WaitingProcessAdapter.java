/*
 * Shows unsettled table orders in a list and settles one on request. Orders arrive through
 * updateData, and getView binds each one to item_order_waiting_process. The pay button opens a
 * confirmation dialog whose confirm button sends the shop id, order number and table value through
 * OrderApi. On success the adapter shows a toast, asks the owning fragment to reload with argument
 * 1, and then tells that same fragment, acting as OrderSettledListener, which order was settled.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.bean.AllOrderBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.fragment.home.WaitingProcessFragment;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class WaitingProcessAdapter extends BaseAdapter {

    private Context context;
    /**
     * Set to the fragment itself in the constructor, so that assignment compiles only because
     * WaitingProcessFragment implements OrderSettledListener.
     */
    private OrderSettledListener listener;
    private WaitingProcessFragment fragment;
    private List<AllOrderBean.ShopTableOrderListBean> orders;
    private LayoutInflater inflater;

    public WaitingProcessAdapter(Context context, WaitingProcessFragment fragment) {
        this.context = context;
        orders = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        listener = fragment;
    }

    /**
     * For example, with 5 rows shown and a list of 3, tag 1 leaves 3 rows and any other tag leaves
     * 8. A null list throws from addAll.
     */
    public void updateData(List<AllOrderBean.ShopTableOrderListBean> list, int tag) {
        // tag 1 replaces the current list instead of appending to it
        if (tag == 1) {
            orders.clear();
        }
        orders.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_waiting_process, null);
            holder = new OrderViewHolder();
            holder.userNumberView = (TextView) convertView.findViewById(R.id.tv_user_number);
            holder.orderNumberView = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.printButton = (Button) convertView.findViewById(R.id.btn_print_order);
            holder.payButton = (Button) convertView.findViewById(R.id.btn_pay);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // Row text is read from the list on each bind, and the status label is the same fixed text
        // for every row.
        holder.userNumberView.setText(orders.get(position).getRamadhin_as() + "桌");
        holder.orderNumberView.setText("订单号：" + orders.get(position).getOrder_no());
        holder.statusView.setText("未结账");
        holder.timeView.setText(orders.get(position).getCreated_time());
        // Click listeners are set again on every bind because rows are recycled. The pay lambda
        // captures the position of this bind.
        holder.printButton.setOnClickListener(v -> onPrintClick(v));
        holder.payButton.setOnClickListener(v -> showSettleDialog(position, v));

        return convertView;
    }

    private static void onPrintClick(View v) {

    }

    /**
     * Only the confirm button starts the settle request; cancel just closes the dialog.
     */
    private void showSettleDialog(final int position, View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage("请收款后点击确认结账？");
        dialog.setPositiveButton("确认结账", (dialog1, which) -> settleOrder(position, dialog1, which));
        dialog.setNegativeButton("取消", WaitingProcessAdapter::cancelDialog);
        dialog.show();
    }

    /**
     * Reads the order at position when confirm is tapped, so the list must still hold that order
     * at that index.
     */
    private void settleOrder(int position, DialogInterface dialog, int which) {
        OrderApi api = new OrderApi();
        Map<String, String> map = new HashMap<>();
        // The shop id comes from stored preferences under SHOP_ID and is cast to String.
        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        final String orderNo = orders.get(position).getOrder_no();
        map.put("orderNo", orderNo);
        map.put("ramadhin", orders.get(position).getRamadhin_as());
        api.refuseOrder(map, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(context, "已结账");
                // The reload is requested before the listener is notified, so the fragment
                // receives onOrderSettled after its reload call.
                fragment.loadOrders(1);
                // The order number is the one sent with the request, not read from the list
                // when the callback runs.
                listener.onOrderSettled(orderNo);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
        // Dismissed as soon as the API call returns, whether or not the response callback has run
        // yet.
        dialog.dismiss();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    private class OrderViewHolder {
        private TextView userNumberView, orderNumberView, statusView, timeView;
        private Button printButton, payButton;
    }

    /**
     * Implemented by the fragment passed to the constructor. It receives the number of each order
     * settled successfully.
     */
    public interface OrderSettledListener {
        void onOrderSettled(String orderNo);
    }
}
