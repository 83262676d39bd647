/*
 * Lists goods in a RecyclerView with an image, title, price and quantity, and lets the user raise
 * or lower each item's quantity in place. A change updates the goods bean itself, posts a
 * shopping-cart update event on the default EventBus and refreshes the row with a payload, so the
 * rebind rewrites only the quantity text. Items that have spec data show a choose-spec button,
 * which reports the item id and position to the listener, in place of the plus and minus controls.
 * setGoods must be called before rows can show; until then the count is zero.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.bean.EventBean.UpdateShoppingCartEvent;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.dialog.ItemClickListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Payload passed to notifyItemChanged so the rebind takes the quantity-only path in
     * partialBindGoodsViewHolder.
     */
    private static final String PAYLOADS_NUM = "num";

    private Context context;

    private LayoutInflater inflater;

    private List<GoodsListBean.ShopGoodsBean> goods;

    private ItemClickListener itemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // RecyclerView calls this overload for every bind, so all binding passes through
        // partialBindGoodsViewHolder.
        partialBindGoodsViewHolder((GoodsListViewHolder) holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGoodsViewHolder((GoodsListViewHolder) holder, position);
    }

    public void setListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;

    }

    public GoodsListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void setGoods(List<GoodsListBean.ShopGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @NonNull
    public GoodsListViewHolder createGoodsViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsListViewHolder(inflater.inflate(R.layout.item_goods_list, parent, false));
    }

    public void partialBindGoodsViewHolder(@NonNull GoodsListViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind, as after setGoods; any payload, such as PAYLOADS_NUM
        // from a plus or minus click, rewrites only the quantity text and leaves click listeners
        // and the image alone.
        if (payloads.isEmpty()) {
            //不带payload的局部刷新
            bindGoodsViewHolder(holder, position);
        }else {
            //带payload的局部刷新
            holder.numView.setText(String.valueOf(goods.get(position).getNum()));
        }
    }

    public void bindGoodsViewHolder(@NonNull GoodsListViewHolder holder, int position) {
        // Plus and minus capture the bind-time position, while choose-spec reads the holder's
        // adapter position at click time.
        holder.plusView.setOnClickListener((v) -> {
            onPlusClick(position, v);
        });
        holder.minusView.setOnClickListener((v) -> {
            onMinusClick(position, v);
        });
        holder.chooseSpecView.setOnClickListener((v) -> {
            onChooseSpecClick(holder, v);
        });
        holder.titleView.setText(goods.get(position).getName());
        holder.priceView.setText(context.getResources().getString(R.string.str_yuan, goods.get(position).getPrice()));
        holder.numView.setText(String.valueOf(goods.get(position).getNum()));
        // Null or empty spec data means the item is added directly with plus and minus; otherwise
        // only the choose-spec button is shown.
        if (goods.get(position).getSpeData()==null ||goods.get(position).getSpeData().size()==0) {
            holder.addLayout.setVisibility(View.VISIBLE);
            holder.chooseSpecView.setVisibility(View.GONE);
        } else {
            holder.addLayout.setVisibility(View.GONE);
            holder.chooseSpecView.setVisibility(View.VISIBLE);
        }
        // The image address is built from the API base URL, a fixed path and the item's cover
        // value.
        Glide.with(context).load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + goods.get(position).getCover()).into(holder.imageView);
    }

    /**
     * Example: a count of 2 becomes 3, the item is marked as added to the cart, one update event
     * is posted and the row rebinds only its quantity.
     */
    private void onPlusClick(int position, View view) {
        goods.get(position).setAddCart(true);
        goods.get(position).setNum(goods.get(position).getNum() + 1);
        EventBus.getDefault().post(new UpdateShoppingCartEvent(false));
        notifyItemChanged(position, PAYLOADS_NUM);
    }

    private void onMinusClick(int position, View view) {
        // A count already at zero or below only clears the cart flag and returns, with no event
        // and no refresh; a count of 1 drops to 0 and keeps its cart flag.
        if (goods.get(position).getNum() <= 0) {
            goods.get(position).setAddCart(false);
            return;
        } else {
            goods.get(position).setNum(goods.get(position).getNum() - 1);
        }
        EventBus.getDefault().post(new UpdateShoppingCartEvent(false));
        notifyItemChanged(position, PAYLOADS_NUM);
    }

    private void onChooseSpecClick(GoodsListViewHolder holder, View view) {
        if (itemClickListener != null) {
            // Passes the item id as the first argument and the current adapter position as the
            // second.
            itemClickListener.onClick(goods.get(holder.getAdapterPosition()).getId(),
                    holder.getAdapterPosition(), null);
        }
    }


    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    class GoodsListViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private TextView numView;

        private ImageView chooseSpecView;

        private TextView priceView;

        private ImageView plusView;

        private ImageView minusView;

        private LinearLayout addLayout;

        private ImageView imageView;

        GoodsListViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            numView = itemView.findViewById(R.id.tv_num);
            chooseSpecView = itemView.findViewById(R.id.iv_choose_spec);
            priceView = itemView.findViewById(R.id.tv_price);
            plusView = itemView.findViewById(R.id.iv_plus);
            minusView = itemView.findViewById(R.id.iv_minus);
            addLayout = itemView.findViewById(R.id.ll_add);
            imageView = itemView.findViewById(R.id.iv_img);
        }
    }
}
