/*
 * Lists withdrawal records, one item_withdraw_cash_record row each, showing the date, a status
 * label and the amount after the yuan string resource. addRecords only appends, and no method here
 * clears the list. getView reuses recycled rows through a holder stored in the view's tag.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.WithdrawCashRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录适配器
 */

public class WithdrawCashRecordAdapter extends BaseAdapter {

    private Context context;
    private List<WithdrawCashRecordBean> records;
    private LayoutInflater inflater;

    public WithdrawCashRecordAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends and redraws. A null list throws from addAll before the redraw.
     */
    public void addRecords(List<WithdrawCashRecordBean> list) {
        records.addAll(list);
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
        WithdrawCashViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_withdraw_cash_record, null);
            holder = new WithdrawCashViewHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (WithdrawCashViewHolder) convertView.getTag();
        }

        holder.dateView.setText(records.get(position).getCreatedTime());
        // Status codes are compared as strings: "0" to "3" get their own labels, and every other
        // value, including null, falls to the last branch. For example, a status of "4" or "01"
        // shows the final label.
        if ("0".equals(records.get(position).getStatus())) {
            holder.statusView.setText("待审核");
        } else if ("1".equals(records.get(position).getStatus())) {
            holder.statusView.setText("审核成功");
        } else if ("2".equals(records.get(position).getStatus())) {
            holder.statusView.setText("审核失败");
        } else if ("3".equals(records.get(position).getStatus())) {
            holder.statusView.setText("提现成功");
        } else {
            holder.statusView.setText("提现失败");
        }
        // The money value is shown as stored, with no decimal formatting, after the currency text
        // from R.string.yuan.
        holder.moneyView.setText(context.getString(R.string.yuan) + records.get(position).getMoney());

        return convertView;
    }

    private class WithdrawCashViewHolder {
        private TextView dateView, statusView, moneyView;
    }
}
