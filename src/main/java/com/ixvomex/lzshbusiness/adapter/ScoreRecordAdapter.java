/*
 * Feeds a ListView with score-record rows from the shop score data, reusing the withdraw-record
 * row layout. setRecords replaces the held list and redraws, and getView binds each record's time
 * and score into text views cached in a ViewHolder stored on the row's tag.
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

public class ScoreRecordAdapter extends BaseAdapter {

    private List<ShopScoreBean.ScoreRecordBean> records;
    private Context context;
    private LayoutInflater inflater;

    public ScoreRecordAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
        inflater = LayoutInflater.from(context);

    }

    /**
     * Clearing first makes each call a full replacement, so passing an empty list empties the
     * view.
     */
    public void setRecords(List<ShopScoreBean.ScoreRecordBean> records) {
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
        // Inflation and lookups happen only for a fresh row; a recycled row brings its holder back
        // through the tag.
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
        // Only the date and score fields of the record are written on each bind.
        holder.dateView.setText(records.get(position).getShijian());
        holder.moneyView.setText(records.get(position).getScore());
        return convertView;
    }

    private class ViewHolder {
        private TextView dateView;
        private TextView statusView;
        private TextView moneyView;
    }
}
