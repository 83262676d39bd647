/*
 * Supplies ListView rows for a day's bill orders. setBills replaces the adapter's own copy of the
 * orders and asks the view to redraw. getView then fills a recycled or newly inflated row with the
 * order's creation time, a type label, the amount and the real income. Each row caches its text
 * views in a ViewHolder kept as the view's tag, so the lookups run once per inflated row.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.DailyBillBean;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyBillAdapter extends BaseAdapter {
    private Context context;
    private List<DailyBillBean.AllOrderBean> bills;
    private LayoutInflater inflater;

    public DailyBillAdapter(Context context) {
        this.context = context;
        bills = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given entries into the adapter-owned list, so later changes to the caller's list
     * show only after another setBills call. A null argument throws from addAll.
     */
    public void setBills(List<DailyBillBean.AllOrderBean> bills) {
        this.bills.clear();
        this.bills.addAll(bills);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills.size();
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
        ViewHolder mHolder = null;
        // The layout is inflated and the four text views looked up only when no recycled row is
        // offered. A recycled row brings its holder back through its tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_daily_bill_order, null);
            mHolder = new ViewHolder();
            mHolder.tvDate = convertView.findViewById(R.id.tv_date);
            mHolder.tvType = convertView.findViewById(R.id.tv_type);
            mHolder.tvMoney = convertView.findViewById(R.id.tv_money);
            mHolder.tvRealIncome = convertView.findViewById(R.id.tv_real_income);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The numeric creation time is turned into a string before it is passed to
        // DateUtils.formatTime.
        mHolder.tvDate.setText(DateUtils.formatTime(bills.get(position).getCreated_time() + "", null));
        // TYPE 1 selects one label text and any other value selects the other.
        if (bills.get(position).getTYPE() == 1) {
            mHolder.tvType.setText("");
        } else {
            mHolder.tvType.setText("");
        }
        // The money value must parse as a double: a null string throws NullPointerException and a
        // non-numeric one throws NumberFormatException. The formatted price is prefixed with the
        // yuan string resource.
        mHolder.tvMoney.setText(context.getString(R.string.yuan) + CommonUtils.formatPriceTwoDecimals(Double.parseDouble(bills.get(position).getMoney())));
        // A null real income skips parsing and sets fixed text instead, which also replaces any
        // amount left over in a recycled row.
        if (null != bills.get(position).getUsMoney())
            mHolder.tvRealIncome.setText(context.getString(R.string.yuan) + CommonUtils.formatPriceTwoDecimals(Double.parseDouble(bills.get(position).getUsMoney())));
        else
            mHolder.tvRealIncome.setText("");
        return convertView;
    }

    private class ViewHolder {
        private TextView tvDate;
        private TextView tvType;
        private TextView tvMoney;
        private TextView tvRealIncome;
    }
}
