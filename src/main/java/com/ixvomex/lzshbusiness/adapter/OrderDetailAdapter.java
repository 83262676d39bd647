/*
 * Shows one order's goods split into groups, one row per goods group, each row holding a nested
 * ListView of that group's items through an InsideProductAdapter. setOrderDetail keeps the whole
 * order and copies its group list. Every row repeats the order-level number, status and money,
 * while the group title and remark come from the row's own group. The top and bottom layouts are
 * switched so the rows read as one card.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter
{
    private Context context;
    private List<OrderDetailBean.GoodsOrderListBean> goodsOrders;
    /**
     * Null until setOrderDetail runs; getView reads it unchecked, which holds because goodsOrders
     * is empty and getCount is 0 until then.
     */
    private OrderDetailBean orderDetail;
    private LayoutInflater inflater;
    private InsideProductAdapter innerAdapter;

    public OrderDetailAdapter(Context context)
    {
        this.context = context;
        goodsOrders = new ArrayList<OrderDetailBean.GoodsOrderListBean>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears first so groups of a previous order do not remain; a null orderDetail or a null group
     * list throws NullPointerException.
     */
    public void setOrderDetail(OrderDetailBean orderDetail)
    {
        goodsOrders.clear();
        this.orderDetail = orderDetail;
        goodsOrders.addAll(orderDetail.getGoodsOrderList());
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return goodsOrders.size();
    }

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
        final OrderDetailHolder holder;
        if(view == null)
        {
            view = inflater.inflate(R.layout.item_order_detail, null);
            holder = new OrderDetailHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.orderNoText = (TextView) view.findViewById(R.id.tv_order_no);
            holder.statusText = (TextView) view.findViewById(R.id.tv_order_status);
            holder.remarkText = (TextView) view.findViewById(R.id.tv_remark);
            holder.moneyText = (TextView) view.findViewById(R.id.tv_money);
            holder.goodsList = (ListView) view.findViewById(R.id.lv_inside);
            holder.topLayout = (RelativeLayout) view.findViewById(R.id.rl_1);
            holder.bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_2);
            view.setTag(holder);
        } else
        {
            holder = (OrderDetailHolder) view.getTag();
        }

        // Order number and status belong to the whole order, so each row shows the same values.
        holder.orderNoText.setText("订单号：" + orderDetail.getOrder_no());

        if ("0".equals(orderDetail.getOrder_status()))
        {
            holder.statusText.setText("未结账");
        } else if ("1".equals(orderDetail.getOrder_status()))
        {
            holder.statusText.setText("已结账");
        } else if ("2".equals(orderDetail.getOrder_status()))
        {
            holder.statusText.setText("已取消");
        }

        // Add status "0" marks the original order group (订单信息); any other value is titled as an
        // added order (新加订单).
        if ("0".equals(goodsOrders.get(i).getAdd_status()))
        {
            holder.nameText.setText("订单信息");

        } else
        {
            holder.nameText.setText("新加订单");
        }

        holder.remarkText.setText("备注：" + goodsOrders.get(i).getRemark());
        // The money is the order-level value, so every row shows the same amount.
        holder.moneyText.setText("￥" + orderDetail.getMoney());

        // A new inner adapter per bind, given the order status, order number and this group's add
        // status, keeps the nested list in step with the group now at this position.
        innerAdapter = new InsideProductAdapter(context, orderDetail.getOrder_status(), orderDetail.getOrder_no(), goodsOrders.get(i).getAdd_status());
        holder.goodsList.setAdapter(innerAdapter);
        innerAdapter.setItems(goodsOrders.get(i).getGoodsOrderInfoList());

        // The header shows on the first group, the footer on the last one
        if (goodsOrders.size() == 1)
        {
            // With three groups, row 0 shows only the top layout, row 1 neither and row 2 only the
            // bottom; a single group needs both, which is why the size check comes before i == 0.
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else if (i == 0)
        {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.GONE);
        } else if (i == goodsOrders.size() - 1)
        {
            holder.topLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else
        {
            holder.topLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
        }

        return view;
    }

    private class OrderDetailHolder
    {
        private TextView nameText;
        private TextView orderNoText;
        private TextView statusText;
        private TextView remarkText;
        private TextView moneyText;
        private ListView goodsList;
        private RelativeLayout topLayout;
        private RelativeLayout bottomLayout;
    }
}
