/*
 * Lists commission withdrawal records, one row each with the date and the amount prefixed by the
 * yuan string resource. Rows are only ever appended, since there is no method that clears the
 * list. Showing a fresh list therefore needs a new adapter.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ComminsionDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金明细适配器
 */


public class CommissionDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ComminsionDetailBean> detailList;
    private LayoutInflater inflater;

    public CommissionDetailAdapter(Context context) {
        this.context = context;
        detailList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends without clearing, so passing the same page twice shows its rows twice. The list
     * passed in must not be null.
     */
    public void addData(List<ComminsionDetailBean> bean) {
        detailList.addAll(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return detailList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) { return 0; }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        CommissionViewHolder holder;
        // Rows are recycled. A holder is built once per inflated view and read back from the tag
        // on later calls.
        if (v == null) {
            v = inflater.inflate(R.layout.item_comminsion_detail, null);
            holder = new CommissionViewHolder();
            holder.dateView = v.findViewById(R.id.tv_date);
            holder.moneyView = v.findViewById(R.id.tv_money);
            v.setTag(holder);
        } else {
            holder = (CommissionViewHolder) v.getTag();
        }
        holder.dateView.setText(detailList.get(position).getCreatedTime());
        // The amount is appended exactly as getWithdrawsMoney returns it, with no number
        // formatting.
        holder.moneyView.setText(context.getString(R.string.yuan) + detailList.get(position).getWithdrawsMoney());
        return v;
    }

    private class CommissionViewHolder {
        private TextView dateView;
        private TextView moneyView;
    }

}
