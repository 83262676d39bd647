/*
 * Lists goods specifications with name, price in yuan and stock count. Each row has a delete icon
 * that sends the spec's id to ShopGoodsApi.deleteGoodsSpec. On success it shows a toast and calls
 * back into the hosting GoodsSpecActivity to reload the specs. The constructor casts its context
 * to that activity, so it must be created with one.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.GoodsSpecActivity;
import com.ixvomex.lzshbusiness.api.ShopGoodsApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.GoodsSpecBean;
import com.ixvomex.lzshbusiness.boothprint.util.BoothMessageUtils;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsSpecAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsSpecBean.GoodsSpecListBean> specs;
    private LayoutInflater inflater;

    /**
     * The hosting screen, used after a delete to refresh the list.
     */
    private GoodsSpecActivity activity;

    public GoodsSpecAdapter(Context context){
        this.context = context;
        specs = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // Fails with ClassCastException if the context is not a GoodsSpecActivity.
        activity = (GoodsSpecActivity) context;
    }

    public void setSpecs(List<GoodsSpecBean.GoodsSpecListBean> specs) {
        this.specs.clear();
        // Entries are copied into the adapter's own list, so the caller's list is not kept.
        this.specs.addAll(specs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return specs.size();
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
        GoodsSpecViewHolder holder ;
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_spec, null);
            holder  = new GoodsSpecViewHolder();

            holder.nameView = view.findViewById(R.id.tv_spec_name);
            holder.priceView = view.findViewById(R.id.tv_spec_price);
            holder.numView = view.findViewById(R.id.tv_spec_num);
            holder.deleteView = view.findViewById(R.id.iv_spec_del);

            view.setTag(holder);
        } else {
            holder = (GoodsSpecViewHolder) view.getTag();
        }

        holder.nameView.setText(specs.get(i).getName());
        // Appends the yuan unit, so a price of 12.5 shows as "12.5元".
        holder.priceView.setText(specs.get(i).getPrice()+"元");
        // Turns the stock value into text; a bare int passed to setText would be read as a string
        // resource id.
        holder.numView.setText(specs.get(i).getStore()+"");

        // A new listener is set on every bind, so a recycled row deletes the spec it now shows,
        // not one it showed before.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ShopGoodsApi shopGoodsApi = new ShopGoodsApi();
                 Map<String, String> params = new HashMap<>();

                 // The id is read at click time from position i of the current list, and sent as a
                 // string under the key "id".
                 params.put("id", specs.get(i).getId()+"");

                shopGoodsApi.deleteGoodsSpec(params, new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        // The toast text means "spec deleted successfully".
                        BoothMessageUtils.showToast(context, "删除规格成功");
                        // Reloads from the activity so the list reflects the server after the
                        // delete.
                        activity.loadSpecs();
                    }

                    @Override
                    public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                    }
                });

            }
        });

        return view;
    }

    /**
     * Caches the row's views so each recycled row skips findViewById.
     */
    private class GoodsSpecViewHolder {
        private TextView nameView;
        private TextView priceView;
        private TextView numView;
        private ImageView deleteView;
    }
}
