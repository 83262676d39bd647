/*
 * Lists top-level shop type names and highlights one selected row. The selected index lives in
 * selectedPosition. Each bind paints that row gray and every other row white.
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

public class ShopTypeAdapter extends BaseAdapter {

    private Context context;
    private List<ShopType1> items;
    private LayoutInflater inflater;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public ShopTypeAdapter(Context context){
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Entries are copied into the adapter's own list; the selection index survives replacement.
     */
    public void setItems(List<ShopType1> items) {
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
        ShopTypeViewHolder holder ;
        if (view == null) {
            view = inflater.inflate(R.layout.item_shop_type_name, null);
            holder  = new ShopTypeViewHolder();

            holder.nameView = view.findViewById(R.id.tv_shop_type_name);

            view.setTag(holder);
        } else {
            holder = (ShopTypeViewHolder) view.getTag();
        }

        holder.nameView.setText(items.get(i).getNAME());

        // Both colours are set explicitly so recycled rows lose any earlier highlight.
        if (i == selectedPosition) {
            view.setBackgroundColor(context.getResources().getColor(R.color.gray_f2));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        return view;
    }

    /**
     * Only 0 to items.size() inclusive is accepted; anything else is ignored with no redraw. With
     * 3 items, 3 is stored and matches no row, so the highlight clears; 4 or -1 leave the old
     * selection in place.
     */
    public void setSelectedPosition(int position) {
        if (position >= 0 && position <= items.size()) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the name view once per inflated row.
     */
    private class ShopTypeViewHolder {
        private TextView nameView;
    }
}
