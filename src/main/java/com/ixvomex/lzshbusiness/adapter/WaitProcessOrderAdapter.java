/*
 * Lists orders on the search screen, each row showing consignee, phone, address, order number,
 * time, total price, remark and a nested product list. The row's title, status text and two
 * buttons change by the order's status string, and the buttons call handlers that send the order's
 * id or number to OrderApi. The constructor casts its Context to SearchOrderActivity, so the
 * adapter must be built by that activity. setOrders replaces the whole list before getView binds
 * rows.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.SearchOrderActivity;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.WaitProcessOrderNewBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.DateUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class WaitProcessOrderAdapter extends BaseAdapter {

    private List<WaitProcessOrderNewBean> orders;
    private SearchOrderActivity activity;
    private LayoutInflater inflater;
    /**
     * Refers only to the adapter of the most recently bound row, since getView makes a new one on
     * every call.
     */
    private OrderProductAdapter productAdapter;

    public WaitProcessOrderAdapter(Context context) {
        // Any Context other than a SearchOrderActivity makes this cast throw ClassCastException.
        this.activity = (SearchOrderActivity)context;
        orders = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setOrders(List<WaitProcessOrderNewBean> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_waiting_process, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.title);
            // The layout's own title is captured before any status can change it, so later binds
            // can put it back on recycled rows.
            holder.defaultTitle = holder.titleView.getText();
            holder.statusView = convertView.findViewById(R.id.tv_order_status);

            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.numberView = convertView.findViewById(R.id.tv_number);
            holder.addressView = convertView.findViewById(R.id.tv_address);

            holder.orderNoView = convertView.findViewById(R.id.tv_order_no);
            holder.dateView = convertView.findViewById(R.id.tv_order_time);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.remarkView = convertView.findViewById(R.id.tv_remark);
            holder.primaryButton = convertView.findViewById(R.id.btn_pay);
            holder.secondaryButton = convertView.findViewById(R.id.btn_print_order);

            holder.productList = convertView.findViewById(R.id.lv_inside);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.dateView.setText(DateUtils.formatTimestamp(orders.get(position).getCreated_time(),null));
        holder.nameView.setText(orders.get(position).getConsignee());
        holder.numberView.setText( orders.get(position).getMobile());
        holder.addressView.setText(orders.get(position).getAddr());
        holder.orderNoView.setText(orders.get(position).getOrder_no());
        // The yuan sign is put in front of the total formatted to two decimals.
        holder.priceView.setText("￥"+CommonUtils.formatPriceTwoDecimals(Double.valueOf(orders.get(position).getOrderPriceSum())));
        // A null remark clears the text view.
        if(orders.get(position).getRemark()!=null)
            holder.remarkView.setText(orders.get(position).getRemark());
        else
            holder.remarkView.setText("");

        // Each bind gives the nested list a fresh adapter so it shows only this order's products,
        // not those of the row's previous order.
        productAdapter = new OrderProductAdapter(activity);
        holder.productList.setAdapter(productAdapter);
        productAdapter.setProducts(orders.get(position).getProduct());
        // Restores the default title first, because status "3" replaces it and a recycled row
        // would otherwise keep that text.
        holder.titleView.setText(holder.defaultTitle);

        // The status checks are separate ifs with no fallback, so any status outside "2", "3",
        // "4", "8", "9" and "10" keeps the buttons, status text and listeners the recycled row had
        // last.
        if("8".equals(orders.get(position).getStatus())){
            holder.statusView.setText("已取消");
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setBackgroundResource(R.drawable.corner_gray_f3);
            holder.primaryButton.setText("用户已取消");
            holder.primaryButton.setTextSize(14);
            holder.primaryButton.setTextColor(activity.getResources().getColor(R.color.white));
            // The button is disabled so any listener left from an earlier bind of this recycled
            // row cannot fire.
            holder.primaryButton.setEnabled(false);
        }
        if("10".equals(orders.get(position).getStatus())){
            holder.statusView.setText("已拒绝");
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setBackgroundResource(R.drawable.corner_gray_f3);
            holder.primaryButton.setText("已拒绝该单");
            holder.primaryButton.setTextSize(14);
            holder.primaryButton.setTextColor(activity.getResources().getColor(R.color.white));
            holder.primaryButton.setEnabled(false);
        }
        // Status "9" is the only case that wires the primary button to dispatchOrder, capturing
        // this row's position.
        if("9".equals(orders.get(position).getStatus())) {
            holder.statusView.setText("处理中");
            holder.primaryButton.setBackgroundResource(R.drawable.corner_red);
            holder.primaryButton.setText("立即配送");
            holder.primaryButton.setTextSize(14);
            holder.primaryButton.setTextColor(activity.getResources().getColor(R.color.white));
            holder.primaryButton.setEnabled(true);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setOnClickListener(v -> WaitProcessOrderAdapter.this.dispatchOrder(position,v));
        }
        // Status "3" is the only case that changes the title, and it shows a disabled white button
        // with gray text.
        if("3".equals(orders.get(position).getStatus())) {
            holder.titleView.setText("需立即配送");
            holder.secondaryButton.setVisibility(View.GONE);
            holder.statusView.setText("待用户确认");
            holder.primaryButton.setBackgroundResource(R.drawable.corner_white);
            holder.primaryButton.setText("待用户确认");
            holder.primaryButton.setTextSize(14);
            holder.primaryButton.setTextColor(activity.getResources().getColor(R.color.gray_66));
            holder.primaryButton.setEnabled(false);
        }
        // Text size and color are not set here, so a recycled row keeps whatever size and color
        // its last bind gave the button.
        if("4".equals(orders.get(position).getStatus())){
            holder.statusView.setText("已完成");
            holder.secondaryButton.setVisibility(View.GONE);
            holder.primaryButton.setBackgroundResource(R.drawable.corner_gray_f3);
            holder.primaryButton.setText("已完成");
            holder.primaryButton.setEnabled(false);
        }
        // Status "2" is the only case that shows the secondary button: the primary one accepts the
        // order and the secondary one rejects it.
        if("2".equals(orders.get(position).getStatus())){
            holder.statusView.setText("待处理");
            holder.primaryButton.setBackgroundResource(R.drawable.corner_red);
            holder.primaryButton.setText("立即处理");
            holder.primaryButton.setTextSize(14);
            holder.primaryButton.setTextColor(activity.getResources().getColor(R.color.white));
            holder.primaryButton.setEnabled(true);

            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.primaryButton.setOnClickListener(v -> WaitProcessOrderAdapter.this.acceptOrder(position, v));//触发立即处理按钮--
            holder.secondaryButton.setOnClickListener(v -> WaitProcessOrderAdapter.this.rejectOrder(position,v));
        }

        return convertView;
    }

    //触发立即处理按钮
    private void acceptOrder(int position, View view) {
        // Sends the order's id to updateOrderStatus; both callbacks are empty, so nothing in the
        // list or on screen changes after the call.
        OrderApi api =new OrderApi();
        final Map<String,String> params = new HashMap<>();
        params.put("orderId",orders.get(position).getId());
        api.updateOrderStatus(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
    }

    /**
     * Sends the order's id to updateAwaitingReceiptStatus; both callbacks are empty, so the row
     * keeps its current status until the list is set again.
     */
    private void dispatchOrder(int position, View view) {
        OrderApi api =new OrderApi();
        final Map<String,String> params = new HashMap<>();
        params.put("orderId",orders.get(position).getId());
        api.updateAwaitingReceiptStatus(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
    }

    //触发拒绝接单按钮
    private void rejectOrder(int position, View view) {
        OrderApi api =new OrderApi();
        final Map<String,String> params =new HashMap<>();
        // Refusal is keyed by the order number, unlike accept and dispatch, which send the order
        // id.
        params.put("order_no",orders.get(position).getOrder_no());

        api.refuseOrder(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // Only a successful refusal shows a toast; errors are dropped silently.
                ToastHelper.showLong(activity,"已拒接该订单");
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
            }
        });
    }

    /**
     * Holds the row's views and the layout's default title, so a recycled row is rebound without
     * repeating findViewById.
     */
    private class ViewHolder {
        private TextView statusView, nameView,  numberView,
                addressView,   priceView,  remarkView;
        private Button secondaryButton, primaryButton;
        private TextView dateView, orderNoView;
        private TextView titleView;
        private CharSequence defaultTitle;
        private ListView productList;

    }
}
