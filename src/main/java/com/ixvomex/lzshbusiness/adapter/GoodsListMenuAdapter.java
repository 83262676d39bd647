/*
 * Lists goods categories in a RecyclerView, shows the selected one in red and the rest in dark
 * grey, and reports a tapped category's id and position to a listener. A tap moves the click flag
 * on the category beans from the previously selected entry to the new one and refreshes both rows
 * so their colours change.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.dialog.ItemClickListener;

import java.util.List;

public class GoodsListMenuAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<GoodsListBean.ShopCategoryBean> categories;

    private ItemClickListener itemClickListener;

    /**
     * Both positions start at 0, so the first category shows as selected before any tap.
     */
    private int selectedPosition;

    private int previousPosition;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGoodsMenuViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMenuItem((GoodsListMenuViewHolder) holder, position);
    }

    public void setListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;

    }

    public GoodsListMenuAdapter(Context context) {
        this.context = context;
    }

    public void setCategories(List<GoodsListBean.ShopCategoryBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @NonNull
    public GoodsListMenuViewHolder createGoodsMenuViewHolder(@NonNull ViewGroup parent,
                                                             int viewType) {
        return new GoodsListMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list_menu, parent, false));
    }

    public void bindMenuItem(@NonNull GoodsListMenuViewHolder vh, int position) {
        vh.titleView.setText(categories.get(position).getName());
        // The colour depends on the holder's current adapter position compared with
        // selectedPosition, not on the bound position argument.
        if (selectedPosition== vh.getAdapterPosition()) {
            vh.titleView.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            vh.titleView.setTextColor(context.getResources().getColor(R.color.black_33));
        }
        vh.itemView.setOnClickListener((v) -> {
            onMenuItemClick(vh, v);
        });
    }

    private void onMenuItemClick(@NonNull GoodsListMenuViewHolder vh, View view) {
        // Selection only changes while a listener is set; without one a tap does nothing.
        if (itemClickListener != null) {
            selectedPosition = vh.getAdapterPosition();
            categories.get(selectedPosition).setClick(true);
            categories.get(previousPosition).setClick(false);
            itemClickListener.onClick(categories.get(vh.getAdapterPosition()).getId(),
                    vh.getAdapterPosition(), null);
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
            // Example: with row 0 selected, tapping row 3 clears row 0's flag, sets row 3's, calls
            // the listener with row 3's id, rebinds rows 0 and 3, and then stores 3 as the
            // previous position.
            previousPosition  = selectedPosition;
        }
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }


    class GoodsListMenuViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public GoodsListMenuViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
