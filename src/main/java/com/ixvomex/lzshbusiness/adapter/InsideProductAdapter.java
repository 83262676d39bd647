/*
 * Lists the product lines of one order and, while the order status is "0", lets each line be
 * cancelled. The constructor fixes the order's status and number for the adapter's lifetime, and
 * setItems copies in the lines. A cancel asks for confirmation, then sends a reduceGoods request.
 * The request is built from the shop id in preferences, the order number, and the line's ids,
 * quantity and price. On success the adapter tells the hosting context through
 * OnItemsChangedListener so it can reload.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.OrderDetailBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class InsideProductAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailBean.GoodsOrderListBean.GoodsOrderInfoListBean> items;
    private LayoutInflater inflater;
    /**
     * Compared with "0" in getView to decide whether cancel buttons are shown. It is fixed at
     * construction, so a status change needs a new adapter.
     */
    private String orderStatus;
    private String orderNo;
    private String orderType;
    private OnItemsChangedListener listener;

    public InsideProductAdapter(Context context,String oStatus, String oNo, String oType) {
        this.context = context;
        this.orderStatus = oStatus;
        this.orderNo = oNo;
        this.orderType = oType;
        items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        // The context must implement OnItemsChangedListener, or the constructor throws
        // ClassCastException.
        this.listener = (OnItemsChangedListener) context;
    }

    /**
     * Copies the lines into the adapter's own list and redraws.
     */
    public void setItems(List<OrderDetailBean.GoodsOrderListBean.GoodsOrderInfoListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_inside_product, null);
            mHolder = new ViewHolder();
            mHolder.tvProName = (TextView) convertView.findViewById(R.id.tv_pro_name);
            mHolder.tvSpec = (TextView) convertView.findViewById(R.id.tv_pro_spec);
            mHolder.tvNumber = (TextView) convertView.findViewById(R.id.tv_pro_number);
            mHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_pro_money);
            mHolder.ivCancel = (ImageView) convertView.findViewById(R.id.iv_cancle);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvProName.setText(items.get(position).getGoods_name());
        mHolder.tvSpec.setText(items.get(position).getSpec_name());
        mHolder.tvNumber.setText(items.get(position).getNumber() + "");
        mHolder.tvMoney.setText(items.get(position).getPrice() + "");

        // Products can only be cancelled while the order status is "0"
        if ("0".equals(orderStatus)) {
            mHolder.ivCancel.setVisibility(View.VISIBLE);
            // The right padding leaves room for the cancel icon beside the price.
            mHolder.tvMoney.setPadding(0, 0, 100, 0);
        } else {
            mHolder.ivCancel.setVisibility(View.GONE);
        }

        // Rebound on every call, so a recycled row cancels the line at its current position.
        mHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("");
                // The positive button runs cancelProduct for this row and the negative button only
                // closes the dialog.
                builder.setPositiveButton("", (dialog, which) -> cancelProduct(position, dialog, which));
                builder.setNegativeButton("", (dialog, which) -> dismissDialog(dialog, which));
                builder.show();
            }

            // Reads the line from items at confirmation time, so the list must still hold the same
            // line at this position.
            private void cancelProduct(int position, DialogInterface dialog, int which) {
                OrderApi orderApi = new OrderApi();
                Map<String, String> cancelMap = new HashMap<>();
                // The shop id comes from shared preferences under SHOP_ID. The quantity and price
                // are sent exactly as the line returns them.
                cancelMap.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
                cancelMap.put("orderNo", orderNo);
                cancelMap.put("subOrderId", items.get(position).getOrder_id());
                cancelMap.put("goodsOrderInfoId", items.get(position).getId());
                cancelMap.put("number", items.get(position).getNumber());
                cancelMap.put("money", items.get(position).getPrice());
                orderApi.reduceGoods(cancelMap, new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        ToastHelper.showLong(context, "");
                        listener.onItemsChanged();
                    }

                    @Override
                    public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                    }
                });
                // The dialog is dismissed right after the request is sent, without waiting for the
                // answer, so it closes even if the call later fails.
                dialog.dismiss();
            }

            private static void dismissDialog(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvProName;
        private TextView tvSpec;
        private TextView tvNumber;
        private TextView tvMoney;
        private ImageView ivCancel;
    }

    /**
     * Implemented by the hosting context. It is called after a line has been cancelled
     * successfully.
     */
    public interface OnItemsChangedListener {
        void onItemsChanged();
    }
}
