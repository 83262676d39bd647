/*
 * Lists history bills, one row per bill showing its date, turnover and actual income, with a
 * nested ListView of that bill's day entries fed by a FinancialReconciliationAdapter. Data arrives
 * through setBills or setBillsWithName, which copy it into the adapter's own list and refresh.
 * Tapping a day entry opens TodayIncomeDetailActivity with that entry's getShijian value as the
 * "date" extra.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.TodayIncomeDetailActivity;
import com.ixvomex.lzshbusiness.bean.HistoryBillBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryBillAdapter extends BaseAdapter
{
    private Context context;
    private List<HistoryBillBean> bills;
    private LayoutInflater inflater;
    /**
     * Holds only the inner adapter built by the latest getView call; each row's ListView keeps its
     * own, so this field does not point at any particular row.
     */
    private FinancialReconciliationAdapter innerAdapter;
    private String shopScheduleName; // 班次名称

    public HistoryBillAdapter(Context context)
    {
        this.context = context;
        bills = new ArrayList<HistoryBillBean>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents, not the list reference; a null argument throws NullPointerException
     * from addAll. shopScheduleName is left as it was, so a name from an earlier setBillsWithName
     * still goes into later intents.
     */
    public void setBills(List<HistoryBillBean> bills)
    {
        this.bills.clear();
        this.bills.addAll(bills);
        notifyDataSetChanged();
    }

    public void setBillsWithName(List<HistoryBillBean> bills, String shopScheduleName)
    {
        this.shopScheduleName = shopScheduleName;
        this.bills.clear();
        this.bills.addAll(bills);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return bills.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        HistoryBillHolder holder;
        if(view == null)
        {
            view = inflater.inflate(R.layout.item_history_bill, null);
            holder = new HistoryBillHolder();
            holder.dateText = (TextView) view.findViewById(R.id.tv_date);
            holder.totalMoneyText = (TextView) view.findViewById(R.id.tv_total_money);
            holder.totalUsMoneyText = (TextView) view.findViewById(R.id.tv_totalus_money);
            holder.dayList = (ListView) view.findViewById(R.id.lv_inside);
            view.setTag(holder);
        } else
            {
                holder = (HistoryBillHolder) view.getTag();
            }
        holder.dateText.setText(bills.get(position).getDate());
        holder.totalUsMoneyText.setText("营业额：¥" + bills.get(position).getTotalusMoney());
        holder.totalMoneyText.setText("实际收入：¥" + bills.get(position).getTotalMoney());
        // A fresh inner adapter is built on every bind, recycled views included, so the nested
        // list always shows the bill now at this position.
        innerAdapter = new FinancialReconciliationAdapter(context);
        holder.dayList.setAdapter(innerAdapter);
        innerAdapter.setData(bills.get(position).getDayArray());
        // Reset on each bind and capturing this call's position, so a tap at index i opens day i
        // of bill position.
        holder.dayList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                Intent intent = new Intent(context, TodayIncomeDetailActivity.class);
                intent.putExtra("date", bills.get(position).getDayArray().get(i).getShijian());
                // Without a name the activity receives only the date extra.
                if (null != shopScheduleName){
                    intent.putExtra("shopScheduleName", shopScheduleName);
                }
                context.startActivity(intent);
            }
        });
        return view;
    }

    private class HistoryBillHolder
    {
        private TextView dateText;
        private TextView totalMoneyText;
        private TextView totalUsMoneyText;
        private ListView dayList;
    }
}
