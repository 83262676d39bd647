/*
 * Lists the goods of a sub-order, one row per item with name, spec, quantity and price. setGoods
 * replaces the whole list and refreshes; getView fills an inflated or recycled row from the item
 * at that position.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.NewSubOrder1Bean;

import java.util.ArrayList;
import java.util.List;

public class SubOrderGoodsAdapter extends BaseAdapter
{
    private Context context;
    private List<NewSubOrder1Bean.ShopTableOrderListBean.GoodsOrderInfoListBean> goods;
    private LayoutInflater inflater;

    public SubOrderGoodsAdapter(Context context)
    {
        this.context = context;
        goods = new ArrayList<NewSubOrder1Bean.ShopTableOrderListBean.GoodsOrderInfoListBean>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies into the adapter's own list, so later edits to the caller's list are not shown until
     * setGoods runs again; a null argument throws NullPointerException from addAll.
     */
    public void setGoods(List<NewSubOrder1Bean.ShopTableOrderListBean.GoodsOrderInfoListBean> goods)
    {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return goods.size();
    }

    /**
     * Returns null for every position; rows read from goods directly.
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
        SubOrderGoodsHolder holder;
        if(view == null)
        {
            view = inflater.inflate(R.layout.item_newsuborder_inside, null);
            holder = new SubOrderGoodsHolder();
            holder.goodsNameText = (TextView) view.findViewById(R.id.tv_pro_name);
            holder.specText = (TextView) view.findViewById(R.id.tv_pro_spec);
            holder.numberText = (TextView) view.findViewById(R.id.tv_pro_number);
            holder.priceText = (TextView) view.findViewById(R.id.tv_pro_money);
            view.setTag(holder);
        } else
        {
            holder = (SubOrderGoodsHolder) view.getTag();
        }

        holder.goodsNameText.setText(goods.get(i).getGoods_name());
        holder.specText.setText(goods.get(i).getSpec_name());
        // Quantity is "x" with no space, e.g. 3 shows "x3"; the price is prefixed with the
        // full-width ￥.
        holder.numberText.setText("x" + goods.get(i).getNumber());
        holder.priceText.setText("￥" + goods.get(i).getPrice());
        return view;
    }

    private class SubOrderGoodsHolder
    {
        private TextView goodsNameText;
        private TextView specText;
        private TextView numberText;
        private TextView priceText;
    }
}
