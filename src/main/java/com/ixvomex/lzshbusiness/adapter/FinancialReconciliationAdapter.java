/*
 * Shows daily reconciliation rows: the date, the income and the actual income. Both amounts are
 * prefixed by the yuan string resource and formatted through CommonUtils. setData replaces the
 * whole list each time.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.HistoryBillBean;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务对账适配器
 */


public class FinancialReconciliationAdapter extends BaseAdapter {
    private Context context;
    private List<HistoryBillBean.DayArrayBean> dayList;
    private LayoutInflater inflater;

    public FinancialReconciliationAdapter(Context context) {
        this.context = context;
        dayList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the list before adding, so each call shows only the days passed in.
     */
    public void setData(List<HistoryBillBean.DayArrayBean> bean) {
        dayList.clear();
        dayList.addAll(bean);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return dayList.size();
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
    public View getView(int position, View v, ViewGroup parent) {
        FinancialViewHolder holder;
        // Recycles rows. The holder is built on first inflation and read from the tag afterwards.
        if (v == null) {
            v = inflater.inflate(R.layout.item_financial_reconciliation, null);
            holder = new FinancialViewHolder();
            holder.dateView = v.findViewById(R.id.tv_date);
            holder.incomeView = v.findViewById(R.id.tv_income);
            holder.realIncomeView = v.findViewById(R.id.tv_real_income);
            v.setTag(holder);
        } else {
            holder = (FinancialViewHolder) v.getTag();
        }
        holder.dateView.setText(dayList.get(position).getShijian());
        // The money strings are parsed with Double.parseDouble while the row is bound. A null
        // value throws NullPointerException and non-numeric text throws NumberFormatException. For
        // example, "12.5" becomes 12.5 before it is formatted.
        holder.incomeView.setText(context.getString(R.string.yuan) +
                CommonUtils.formatPriceTwoDecimals(Double.parseDouble(dayList.get(position).getMoney())));
        holder.realIncomeView.setText(context.getString(R.string.yuan) +
                (CommonUtils.formatPriceTwoDecimals(Double.parseDouble(dayList.get(position).getUsMoney()))));
        return v;
    }

    /**
     * Keeps the three text views of a row so recycled rows skip findViewById.
     */
    private class FinancialViewHolder {
        private TextView dateView;
        private TextView incomeView;
        private TextView realIncomeView;
    }
}
