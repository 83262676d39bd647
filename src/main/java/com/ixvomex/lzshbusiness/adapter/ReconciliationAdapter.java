/*
 * Lists financial reconciliation entries, each row showing a date string, an income amount and a
 * real-income amount. addItems appends to the existing rows rather than replacing them, then
 * redraws. No method removes rows.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.FinancialReconciliationBean2;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReconciliationAdapter extends BaseAdapter {
    private Context context;
    private List<FinancialReconciliationBean2> items;
    private LayoutInflater inflater;

    public ReconciliationAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends, so passing the same entries twice shows them twice. The entries are copied into the
     * adapter's list, and the caller's list is not kept.
     */
    public void addItems(List<FinancialReconciliationBean2> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
            convertView = inflater.inflate(R.layout.item_financial_reconciliation, null);
            mHolder = new ViewHolder();
            mHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            mHolder.tvIncome = (TextView) convertView.findViewById(R.id.tv_income);
            mHolder.tvRealIncome = (TextView) convertView.findViewById(R.id.tv_real_income);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The date is shown exactly as the bean returns it, with no formatting.
        mHolder.tvDate.setText(items.get(position).getShijian());
        // The money value must parse as a double. A null string throws NullPointerException and a
        // non-numeric one throws NumberFormatException.
        mHolder.tvIncome.setText(context.getString(R.string.yuan) + CommonUtils.formatPriceTwoDecimals(Double.parseDouble(items.get(position).getMoney())));
        // A null real income skips parsing and sets fixed text instead, which replaces any amount
        // a recycled row still shows.
        if (null != items.get(position).getUsMoney())
            mHolder.tvRealIncome.setText(context.getString(R.string.yuan) + CommonUtils.formatPriceTwoDecimals(Double.parseDouble(items.get(position).getUsMoney())));
        else
            mHolder.tvRealIncome.setText("");

        return convertView;
    }

    private class ViewHolder {
        private TextView tvDate;
        private TextView tvIncome;
        private TextView tvRealIncome;
    }
}
