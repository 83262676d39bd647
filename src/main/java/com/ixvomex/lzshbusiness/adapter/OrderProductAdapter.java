/*
 * Lists the products of an order, one row per product with its name, spec, quantity, summed price
 * and an optional extra description. setProducts swaps the whole list and refreshes, and getView
 * fills each inflated or recycled row from the product at that position.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.WaitProcessOrderNewBean;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends BaseAdapter
{
    private Context context;
    private List<WaitProcessOrderNewBean.Product> products;
    private LayoutInflater inflater;

    public OrderProductAdapter(Context context)
    {
        this.context = context;
        products = new ArrayList<WaitProcessOrderNewBean.Product>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies into the adapter's own list, so later edits to the caller's list are not shown until
     * the next call; a null argument throws NullPointerException from addAll.
     */
    public void setProducts(List<WaitProcessOrderNewBean.Product> products)
    {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return products.size();
    }

    /**
     * Returns null for every position; rows read from products directly.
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
        OrderProductHolder holder;
        if(view == null)
        {
            view = inflater.inflate(R.layout.item_order_product, null);
            holder = new OrderProductHolder();
            holder.productNameText = (TextView) view.findViewById(R.id.tv_product);
            holder.specText = (TextView) view.findViewById(R.id.tv_product_spec);
            holder.numText = (TextView) view.findViewById(R.id.tv_profuct_num);
            holder.priceText = (TextView) view.findViewById(R.id.tv_product_price);
            holder.extraText = (TextView) view.findViewById(R.id.tv_extra);
            view.setTag(holder);
        } else
        {
            holder = (OrderProductHolder) view.getTag();
        }
        // Every text is set on every bind, the extra one included, so a recycled row never keeps
        // text from the product it showed before.
        holder.productNameText.setText(products.get(i).getName());
        holder.specText.setText(products.get(i).getSpec_name());
        // Quantity shows as "X " plus getNum, e.g. a num of 2 shows "X 2".
        holder.numText.setText("X " + products.get(i).getNum());
        holder.priceText.setText("¥" + products.get(i).getSumPrice());
        // The extra description is wrapped as "(含…)" when it is non-null, and cleared otherwise.
        if(products.get(i).getExt_desc() != null)
            holder.extraText.setText("(含" + products.get(i).getExt_desc() + ")");
        else
            holder.extraText.setText("");

        return view;
    }

    private class OrderProductHolder
    {
        private TextView productNameText;
        private TextView specText;
        private TextView numText;
        private TextView priceText;
        private TextView extraText;
    }
}
