/*
 * Lists subcategory names and highlights one selected row. The selected index lives in
 * selectedPosition. Each bind paints that row gray and every other row white. Setting the
 * selection redraws the whole list.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ShopType1;

import java.util.ArrayList;
import java.util.List;

public class ShopSubTypeAdapter extends BaseAdapter {

    private Context context;
    private List<ShopType1.XiaofenleiBean> items;
    private LayoutInflater inflater;
    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selectedPosition = -1;

    public ShopSubTypeAdapter(Context context){
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Entries are copied into the adapter's own list; the selection index is kept even if the new
     * list is shorter.
     */
    public void setItems(List<ShopType1.XiaofenleiBean> items) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShopSubTypeViewHolder holder ;
        if (view == null) {
            view = inflater.inflate(R.layout.item_shop_type_name, null);
            holder  = new ShopSubTypeViewHolder();

            holder.nameView = view.findViewById(R.id.tv_shop_type_name);

            view.setTag(holder);
        } else {
            holder = (ShopSubTypeViewHolder) view.getTag();
        }

        holder.nameView.setText(items.get(i).getNAME());

        // Both branches set a colour because a recycled row would otherwise keep the highlight
        // from its previous position.
        if (i == selectedPosition) {
            view.setBackgroundColor(context.getResources().getColor(R.color.gray_f2));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        return view;
    }

    /**
     * Both branches store the value, so any position is accepted. One that matches no row, such as
     * -1 or items.size(), clears the highlight; with 3 items, passing 1 highlights the second row.
     */
    public void setSelectedPosition(int position) {
        if (position >= 0 && position <= items.size()) {
            selectedPosition = position;

        } else {
            selectedPosition = position;
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the name view once per inflated row.
     */
    private class ShopSubTypeViewHolder {
        private TextView nameView;
    }
}
