/*
 * Shows a paged list of table orders, one row per order with its table label, order number,
 * creation time and status word. setOrders restarts or extends the list depending on the page
 * number, and getView maps status codes "0", "1" and "2" to unpaid, settled and cancelled labels.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.AllOrderBean;

import java.util.ArrayList;
import java.util.List;

public class NewOrderAdapter extends BaseAdapter
{
    private Context context;
    private List<AllOrderBean.ShopTableOrderListBean> orders;
    private LayoutInflater inflater;

    public NewOrderAdapter(Context context)
    {
        this.context = context;
        orders = new ArrayList<AllOrderBean.ShopTableOrderListBean>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Page 1 clears before adding and any other page appends: page 1 with 10 orders gives 10 rows,
     * then page 2 with 10 more gives 20. The wildcard accepts lists of any subtype of
     * ShopTableOrderListBean; a null list throws NullPointerException from addAll.
     */
    public void setOrders(List<? extends AllOrderBean.ShopTableOrderListBean> orders, int page)
    {
        if(page == 1)
        {
            this.orders.clear();
        }
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return orders.size();
    }

    /**
     * Returns null for every position, so getItemAtPosition on the hosting list yields null; row
     * data is read from orders directly.
     */
    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        NewOrderHolder holder;
        if(view == null)
        {
            view = inflater.inflate(R.layout.item_home_new_order, null);
            holder = new NewOrderHolder();
            holder.positionText = (TextView) view.findViewById(R.id.tv_position);
            holder.orderNoText = (TextView) view.findViewById(R.id.tv_order_no);
            holder.orderTimeText = (TextView) view.findViewById(R.id.tv_order_time);
            holder.orderStatusText = (TextView) view.findViewById(R.id.tv_order_status);
            view.setTag(holder);
        } else
        {
            holder = (NewOrderHolder) view.getTag();
        }

        // The table label is the getRamadhin_as value followed by 桌, e.g. "5" shows "5桌".
        holder.positionText.setText(orders.get(i).getRamadhin_as() + "桌");
        holder.orderNoText.setText("订单号：" + orders.get(i).getOrder_no());
        holder.orderTimeText.setText(orders.get(i).getCreated_time());

        // Status codes other than "0", "1" and "2" set no text here.
        if ("0".equals(orders.get(i).getOrder_status()))
        {
            holder.orderStatusText.setText("未结账");
        } else if ("1".equals(orders.get(i).getOrder_status()))
        {
            holder.orderStatusText.setText("已结账");
        } else if ("2".equals(orders.get(i).getOrder_status()))
        {
            holder.orderStatusText.setText("已取消");
        }
        return view;
    }

    private class NewOrderHolder
    {
        private TextView positionText;
        private TextView orderNoText;
        private TextView orderTimeText;
        private TextView orderStatusText;
    }
}
