/*
 * Lists the table orders on the completed-orders screen. Each row shows the table number followed
 * by "桌", the order number, a fixed status label, a print button and a nested list of the order's
 * goods. Print taps are handed to the fragment given to the constructor, which acts as the
 * OnPrintOrderListener. loadData pages the same way as the comment list: page 1 replaces the rows
 * and later pages append.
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
import com.ixvomex.lzshbusiness.bean.NewSubOrder1Bean;
import com.ixvomex.lzshbusiness.fragment.home.CompletedOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成订单适配器
 */


public class CompletedOrderAdapter extends BaseAdapter {

    private Context context;
    //订单数据
    private List<NewSubOrder1Bean.ShopTableOrderListBean> orderList;
    private LayoutInflater inflater;
    //商品适配器
    private SubOrderGoodsAdapter goodsAdapter;
    private OnPrintOrderListener listener;

    /**
     * Assigning the fragment to the listener field only compiles because CompletedOrderFragment
     * implements OnPrintOrderListener.
     */
    public CompletedOrderAdapter(Context context, CompletedOrderFragment fragment) {
        this.context = context;
        orderList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        listener = fragment;
    }

    /**
     * 加载数据
     * @param bean
     * @param pageIndex
     */
    public void loadData(List<NewSubOrder1Bean.ShopTableOrderListBean> bean, int pageIndex) {
        // Page 1 clears the old orders; any other index appends to them.
        if (pageIndex == 1) {
            orderList.clear();
        }
        orderList.addAll(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderList.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CompletedOrderViewHolder holder;
        // Recycles rows. The holder is created on first inflation and afterwards taken from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_completed_order, null);
            holder = new CompletedOrderViewHolder();
            holder.userNumberView = convertView.findViewById(R.id.tv_user_number);
            holder.orderNumberView = convertView.findViewById(R.id.tv_order_number);
            holder.orderStatusView = convertView.findViewById(R.id.tv_order_status);
            holder.printButton = convertView.findViewById(R.id.btn_print_order);
            holder.goodsListView = convertView.findViewById(R.id.lv_inside);

            convertView.setTag(holder);
        } else {
            holder = (CompletedOrderViewHolder) convertView.getTag();
        }

        holder.userNumberView.setText(orderList.get(position).getRamadhin_as() + "桌");
        holder.orderNumberView.setText("订单号：" + orderList.get(position).getOrder_no());
        // The status label is the same constant text on every row, whatever the order data says.
        holder.orderStatusView.setText("新加单");

        // The listener is set again on every bind, so a recycled row always prints the order at
        // its current position.
        holder.printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPrintOrder(orderList.get(position));
            }
        });

        // A new goods adapter is made on each bind. The field only refers to the last one created.
        goodsAdapter = new SubOrderGoodsAdapter(context);
        holder.goodsListView.setAdapter(goodsAdapter);

        goodsAdapter.setGoods(orderList.get(position).getGoodsOrderInfoList());

        return convertView;
    }

    private class CompletedOrderViewHolder {
        //桌号
        private TextView userNumberView;
        //订单编号
        private TextView orderNumberView;
        //订单状态
        private TextView orderStatusView;
        // 打印按钮
        private Button printButton;
        //商品列表view
        private ListView goodsListView;

    }

    /**
     * Implemented by the host fragment; it receives the order whose print button was tapped.
     */
    public interface OnPrintOrderListener {
        void onPrintOrder(NewSubOrder1Bean.ShopTableOrderListBean order);
    }
}
