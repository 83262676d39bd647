/*
 * Lists table orders with per-row print and pay buttons and runs a confirm-then-request flow for
 * unpaid orders. getView styles each row by status code and wires the buttons; tapping pay opens a
 * dialog, and confirming calls settleOrder, which sends the shop id, order number and table value
 * through OrderApi.refuseOrder. On success it shows a toast, asks the fragment for page 1 and
 * reports the order number to the OrderSettledListener. Which follow-ups run depends on which
 * constructor built the adapter.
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
import com.ixvomex.lzshbusiness.activity.SearchOrderActivity;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.bean.AllOrderBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.fragment.home.ProcessingOrderFragment;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProcessingOrderAdapter extends BaseAdapter {
    /**
     * Called with the order number after a successful request.
     */
    public interface OrderSettledListener {
        void onSettled(String orderNo);
    }
    private SearchOrderActivity searchActivity;
    private Context context;
    private List<AllOrderBean.ShopTableOrderListBean> orders;
    private LayoutInflater inflater;
    private ProcessingOrderFragment fragment;
    private OrderSettledListener listener;

    /**
     * The fragment is both the reload target and the listener, so a success calls loadOrders(1)
     * and then onSettled on the same object; the assignment requires ProcessingOrderFragment to
     * implement OrderSettledListener.
     */
    public ProcessingOrderAdapter(Context context, ProcessingOrderFragment fragment) {
        this.context = context;
        orders = new ArrayList<AllOrderBean.ShopTableOrderListBean>();
        inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.listener=fragment;
    }

    /**
     * Leaves fragment and listener null, so a successful request only shows the toast.
     */
    public ProcessingOrderAdapter(Context context) {
        this.context = context;
        orders = new ArrayList<AllOrderBean.ShopTableOrderListBean>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Page 1 replaces the list, later pages append; e.g. page 1 with 20 orders then page 2 with 5
     * gives 25 rows.
     */
    public void setOrders(List<AllOrderBean.ShopTableOrderListBean> orders, int page) {
        if (page == 1) {
            this.orders.clear();
        }
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProcessingOrderHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_processing_order, null);
            holder = new ProcessingOrderHolder();
            holder.userNumberText = (TextView) view.findViewById(R.id.tv_user_number);
            holder.orderNumberText = (TextView) view.findViewById(R.id.tv_order_number);
            holder.statusText = (TextView) view.findViewById(R.id.tv_order_status);
            holder.timeText = (TextView) view.findViewById(R.id.tv_order_time);
            holder.printButton = (Button) view.findViewById(R.id.btn_print_order);
            holder.payButton = (Button) view.findViewById(R.id.btn_pay);
            view.setTag(holder);
        } else {
            holder = (ProcessingOrderHolder) view.getTag();
        }
        holder.userNumberText.setText(orders.get(i).getRamadhin_as() + "桌");
        holder.orderNumberText.setText("订单号：" + orders.get(i).getOrder_no());
        // Status "0" gets red styling and shows the pay button; "1" and "2" get gray styling and
        // hide it. Each branch sets the same six properties because a recycled row carries the
        // styling of the row it last showed; a code outside these three changes none of them.
        if ("0".equals(orders.get(i).getOrder_status())) {
            holder.statusText.setText("未结账");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
            holder.userNumberText.setTextColor(context.getResources().getColor(R.color.red));
            holder.userNumberText.setBackgroundResource(R.drawable.corner_hollow_red);
            holder.printButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.printButton.setBackgroundResource(R.drawable.corner_red);
            holder.payButton.setVisibility(View.VISIBLE);
        } else if ("1".equals(orders.get(i).getOrder_status())) {
            holder.statusText.setText("已结账");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.gray_a2));
            holder.userNumberText.setTextColor(context.getResources().getColor(R.color.gray_a2));
            holder.userNumberText.setBackgroundResource(R.drawable.corner_hollow_gray);
            holder.printButton.setTextColor(context.getResources().getColor(R.color.gray_99));
            holder.printButton.setBackgroundResource(R.drawable.corner_gray_f3);
            holder.payButton.setVisibility(View.GONE);
        } else if ("2".equals(orders.get(i).getOrder_status())) {
            holder.statusText.setText("已取消");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.gray_a2));
            holder.userNumberText.setTextColor(context.getResources().getColor(R.color.gray_a2));
            holder.userNumberText.setBackgroundResource(R.drawable.corner_hollow_gray);
            holder.printButton.setTextColor(context.getResources().getColor(R.color.gray_99));
            holder.printButton.setBackgroundResource(R.drawable.corner_gray_f3);
            holder.payButton.setVisibility(View.GONE);
        }
        holder.timeText.setText(orders.get(i).getCreated_time());
        // The print button only shows a toast.
        holder.printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastHelper.showLong(context, "打印订单。。。");
            }
        });
        // The lambda captures this row's position, not the order; the order is looked up in the
        // list again only when the user confirms.
        holder.payButton.setOnClickListener(view1 -> {
            showSettleDialog(i, view1);
        });

        return view;
    }

    private void showSettleDialog(int i, View view1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("请收款后点击确认结账？");
        // Only the positive button sends the request; the negative one just dismisses.
        builder.setPositiveButton("确认结账", (dialogInterface, i1) -> {
            settleOrder(i, dialogInterface, i1);
        });
        builder.setNegativeButton("取消", (dialogInterface, i12) -> {
            cancelDialog(dialogInterface, i12);
        });
        builder.show();
    }

    /**
     * Reads the order at position i at confirmation time; its number is held in a final local so
     * the callback reports that order even if the list is reloaded in between.
     */
    private void settleOrder(int i, DialogInterface dialogInterface, int i1) {
        OrderApi api = new OrderApi();
        Map<String, String> paramMap = new HashMap<String, String>();
        // Shop id is read from PreferenceUtils under the SHOP_ID key and cast to String.
        paramMap.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        final String orderNo = orders.get(i).getOrder_no();
        paramMap.put("orderNo", orderNo);
        paramMap.put("ramadhin", orders.get(i).getRamadhin_as());
        api.refuseOrder(paramMap, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(context, "已结账");
                // With the fragment constructor this and the listener call both run; with the
                // context-only constructor neither does.
                if (fragment != null) {
                    fragment.loadOrders(1);
                }
                if (searchActivity != null) {
                    fragment.loadOrders(1);
                }
                if (listener != null) {
                    listener.onSettled(orderNo);
                }
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
        // The dialog closes once refuseOrder returns, without waiting for either callback.
        dialogInterface.dismiss();
    }

    /**
     * Static because it uses no adapter state; the button index is ignored.
     */
    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private class ProcessingOrderHolder {
        private TextView userNumberText;
        private TextView orderNumberText;
        private TextView statusText;
        private TextView timeText;
        private Button printButton, payButton;

    }
}
