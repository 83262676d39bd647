/*
 * Feeds a ListView with income-record rows, each showing a date, a conversion label and a score.
 * setRecords replaces the whole list and asks the view to redraw, and getView inflates a row only
 * when no recycled view is given, caching its three text views in a ViewHolder kept as the view's
 * tag.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ShopScoreBean;

import java.util.ArrayList;
import java.util.List;

public class IncomeRecordAdapter extends BaseAdapter {

    private List<ShopScoreBean.IncomeRecordBean> records;
    private Context context;
    private LayoutInflater inflater;

    public IncomeRecordAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
        inflater = LayoutInflater.from(context);

    }

    /**
     * The list is cleared before copying, so each call replaces the rows rather than adding to
     * them; addAll on a null list would throw.
     */
    public void setRecords(List<ShopScoreBean.IncomeRecordBean> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row exists, so the holder is built once and stored
        // as the tag for later reuse.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_withdraw_cash_record, null);
            holder = new ViewHolder();
            holder.dateView = convertView.findViewById(R.id.tv_date);
            holder.statusView = convertView.findViewById(R.id.tv_status);
            holder.moneyView = convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.dateView.setText(records.get(position).getShijian());
        // Type 0 is labelled as a transfer to balance; any other value falls to the voucher label,
        // not only 1.
        if(records.get(position).getConversionType()==0)
            holder.statusView.setText("营业奖励转到余额");
        else
            holder.statusView.setText("营业奖励转到消费券");

        holder.moneyView.setText(records.get(position).getScore());
        return convertView;
    }

    private class ViewHolder {
        private TextView dateView;
        private TextView statusView;
        private TextView moneyView;
    }
}
