/*
 * Lists a shop's goods, with a shelf-status toggle and a delete button on each row. setGoods
 * copies the entries in and triggers a redraw. getView styles each row by shelf_status and
 * attaches click handlers that call the server through BusinessApi or ShopGoodsApi. After a
 * successful toggle or delete the adapter leaves its own list unchanged. Instead it reports the
 * item's category to the hosting context through OnGoodsChangedListener, which is expected to
 * reload the goods.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api.ShopGoodsApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.GoodsListBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsListBean.ShopGoodsBean> goods;
    private LayoutInflater inflater;
    /**
     * Taken from the constructor's context, so that context must implement OnGoodsChangedListener
     * or construction fails with a ClassCastException.
     */
    private OnGoodsChangedListener listener;

    public GoodsAdapter(Context context) {
        this.context = context;
        goods = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.listener = (OnGoodsChangedListener) context;
    }

    /**
     * Replaces all rows with a copy of the given list. The caller's list object is not kept.
     */
    public void setGoods(ArrayList<GoodsListBean.ShopGoodsBean> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_goods, null);
            mHolder = new ViewHolder();
            mHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_goods_status);
            mHolder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvName.setText(goods.get(position).getName());
        // A shelf_status of 0 draws the name gray and the status badge red. Any other value draws
        // black text with a gray badge. Both branches set every colour and background, so a
        // recycled row never keeps the other state's styling.
        if (goods.get(position).getShelf_status() == 0) {
            mHolder.tvName.setTextColor(context.getResources().getColor(R.color.gray_a2));
            mHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
            mHolder.tvStatus.setBackgroundResource(R.drawable.corner_hollow_red_1dp);
            mHolder.tvStatus.setText("");
        } else {
            mHolder.tvName.setTextColor(context.getResources().getColor(R.color.black_33));
            mHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_a2));
            mHolder.tvStatus.setBackgroundResource(R.drawable.corner_hollow_gray_1dp);
            mHolder.tvStatus.setText("");
        }

        // Toggles the shelf status of the goods
        mHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessApi businessApi = new BusinessApi();
                Map<String, String> params = new HashMap<>();
                // The status is read at click time and the opposite value is sent: 0 becomes "1",
                // and anything else becomes "0".
                if (goods.get(position).getShelf_status() == 0) {
                    params.put("shelf_status", "1");
                } else {
                    params.put("shelf_status", "0");
                }
                params.put("", goods.get(position).getId() + "");
                businessApi.updateGoodsShelves2(params, new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        // On success, the category id of the item now at this position is passed
                        // on so the host can refresh that category.
                        listener.onGoodsChanged(goods.get(position).getGoods_shop_category());
                    }

                    @Override
                    public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                    }
                });
            }
        });

        // Deletion first goes through a confirmation dialog. The position is passed along so the
        // item's category can be looked up once the server answers.
        mHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirm(goods.get(position).getName(), goods.get(position).getId(), position);
            }
        });
        return convertView;
    }

    /**
     * The positive button runs deleteGoods and the negative button only closes the dialog.
     */
    private void showDeleteConfirm(String name, final int goodsId, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("" + name + "");
        builder.setPositiveButton("", (dialog, which) -> deleteGoods(goodsId, position, dialog, which));
        builder.setNegativeButton("", (dialog, which) -> dismissDialog(dialog, which));
        builder.show();
    }

    private void deleteGoods(int goodsId, int position, DialogInterface dialog, int which) {
        // The dialog is closed before the request is sent, so it is gone whatever the server
        // answers.
        dialog.dismiss();
        ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
        Map<String, String> deleteMap = new HashMap<>();
        deleteMap.put("", goodsId + "");
        shopGoodsApi.deleteShopGoods(deleteMap, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(context, "");
                // The category is read from the adapter list by position when the callback runs,
                // not when the delete was confirmed.
                listener.onGoodsChanged(goods.get(position).getGoods_shop_category());
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private class ViewHolder {
        private TextView tvName;
        private TextView tvStatus;
        private ImageView ivDelete;
    }

    /**
     * Implemented by the hosting context. It receives the category id of goods that were toggled
     * or deleted.
     */
    public interface OnGoodsChangedListener {
        void onGoodsChanged(int goodsCategoryId);
    }
}
