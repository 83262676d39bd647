/*
 * Shows the cart's entries with name, spec, unit price and quantity, and lets plus and minus
 * change an entry's count in place. Each change updates the cart bean, refreshes the row with a
 * payload so only the quantity text is redrawn, and calls the listener with a first argument of 0
 * for a new quantity or 1 when an entry falls out of the cart. Clicks change nothing while no
 * listener is set.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.GoodsListCartBean;
import com.ixvomex.lzshbusiness.dialog.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsListShoppingCartAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Kept by reference from the constructor; getItemCount reads it directly, so it must not be
     * null.
     */
    private ArrayList<GoodsListCartBean> cartItems;

    private ItemClickListener itemClickListener;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCartViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        partialBindCartViewHolder((GoodsListShoppingCartViewHolder) holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCartItem((GoodsListShoppingCartViewHolder) holder, position);
    }

    public GoodsListShoppingCartAdapter(Context context, ArrayList<GoodsListCartBean> cartItems) {
        this.context = context;
        this.cartItems = cartItems;
    }

    public void setListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;

    }


    @NonNull
    public GoodsListShoppingCartViewHolder createCartViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsListShoppingCartViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list_shopping_cart, parent, false));
    }

    public void partialBindCartViewHolder(@NonNull GoodsListShoppingCartViewHolder vh, int position, @NonNull List<Object> payloads) {
        // The "num" payload sent by the plus and minus handlers takes the quantity-only path;
        // empty payloads rebind the whole row.
        if (payloads.isEmpty()) {
            //不带payload的局部刷新
            bindCartItem(vh, position);
        } else {
            //带payload的局部刷新
            vh.numView.setText(String.valueOf(cartItems.get(position).getNum()));
        }
    }

    public void bindCartItem(@NonNull GoodsListShoppingCartViewHolder vh, int position) {
        vh.nameView.setText(cartItems.get(position).getGoodsName());
        vh.specView.setText(cartItems.get(position).getGoodsSpec());
        vh.priceView.setText(context.getResources().getString(R.string.str_price, cartItems.get(position).getPrice()));
        vh.numView.setText(String.valueOf(cartItems.get(position).getNum()));
        vh.plusView.setOnClickListener((v) -> {
            onCartPlusClick(vh, v);
        });
        vh.minusView.setOnClickListener((v) -> {
            onCartMinusClick(vh, v);
        });

    }

    /**
     * The adapter position is read at click time, so the entry clicked is used even after rows
     * above it have changed.
     */
    private void onCartPlusClick(@NonNull GoodsListShoppingCartViewHolder vh, View v) {
        if (itemClickListener != null) {
            cartItems.get(vh.getAdapterPosition()).setNum(cartItems.get(vh.getAdapterPosition()).getNum() + 1);
            notifyItemChanged(vh.getAdapterPosition(), "num");
            // Code 0 tells the listener the quantity at this position changed.
            itemClickListener.onClick(0, vh.getAdapterPosition(), null);
        }
    }

    private void onCartMinusClick(@NonNull GoodsListShoppingCartViewHolder vh, View v) {
        int position = vh.getAdapterPosition();
        if (itemClickListener != null) {
            // Example: a count of 1 tapped once becomes 0; the RecyclerView is told the row was
            // removed and the listener receives code 1 with that position.
            if (cartItems.get(position).getNum() <= 1) {
                notifyItemRemoved(position);
                cartItems.get(position).setNum(0);
                itemClickListener.onClick(1, position, null);
            } else {
                cartItems.get(position).setNum(cartItems.get(position).getNum() - 1);
                notifyItemChanged(position, "num");
                itemClickListener.onClick(0, position, null);
            }
        }
    }


    @Override
    public int getItemCount() {
        return cartItems.size();
    }


    class GoodsListShoppingCartViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        private TextView specView;

        private TextView priceView;

        private TextView numView;

        private ImageView plusView;

        private ImageView minusView;

        public GoodsListShoppingCartViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_goods_name);
            specView = itemView.findViewById(R.id.tv_spec_name);
            priceView = itemView.findViewById(R.id.tv_price);
            numView = itemView.findViewById(R.id.tv_num);
            plusView = itemView.findViewById(R.id.iv_plus);
            minusView = itemView.findViewById(R.id.iv_minus);
        }
    }
}
