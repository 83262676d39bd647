/*
 * Feeds a ListView with score rows showing creation time, title and score, reusing the
 * withdraw-record row layout. setScores adds to the held list and triggers a redraw, while getView
 * caches the row's text views in a tagged ViewHolder so recycled rows skip the lookups.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ScoreBean;

import java.util.ArrayList;
import java.util.List;

public class ScoreAdapter extends BaseAdapter {
    private List<ScoreBean> scores;
    private Context context;
    private LayoutInflater inflater;

    public ScoreAdapter(Context context) {
        this.context = context;
        scores = new ArrayList<>();
        inflater = LayoutInflater.from(context);

    }

    /**
     * Nothing is cleared first, so calls accumulate: two calls with 10 scores each give getCount()
     * of 20.
     */
    public void setScores(List<ScoreBean> scores) {
        this.scores.addAll(scores);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return scores.size();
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
        if (convertView == null) {
            // The layout's status text view is used here to show the score's title.
            convertView = inflater.inflate(R.layout.item_withdraw_cash_record, null);
            holder = new ViewHolder();
            holder.dateView = convertView.findViewById(R.id.tv_date);
            holder.titleView = convertView.findViewById(R.id.tv_status);
            holder.moneyView = convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set when it was first inflated, so this
            // cast holds only for views made by this adapter.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.dateView.setText(scores.get(position).getCreateTime());
        holder.titleView.setText(scores.get(position).getTitle());
        holder.moneyView.setText(scores.get(position).getScore());
        return convertView;
    }

    private class ViewHolder {
        private TextView dateView;
        private TextView titleView;
        private TextView moneyView;
    }
}
