/*
 * Shows withdrawal records, one row per record with its creation time, a status text and the
 * amount. appendRecords adds to the end without clearing, so repeated calls accumulate rows, and
 * no method in this class removes them.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.StimulateRecordBean;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<StimulateRecordBean> recordList;

	public WithdrawRecordAdapter(Context context) {
		this.context = context;
		recordList = new ArrayList<StimulateRecordBean>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Adds to the existing rows, e.g. two calls with 10 records each leave 20 rows; a null list
	 * throws at addAll.
	 */
	public void appendRecords(List<StimulateRecordBean> newList) {
		recordList.addAll(newList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return recordList.size();
	}

	/**
	 * Returns no item and id 0 for every position; rows are read directly from recordList.
	 */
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
		WithdrawRecordHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_withdraw_cash_record, null);
			holder = new WithdrawRecordHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(holder);
		} else {
			holder = (WithdrawRecordHolder) convertView.getTag();
		}
		
		// Date and amount come straight from the record's getters, while the status line gets the
		// same fixed text in every row.
		holder.dateText.setText(recordList.get(position).getCreatedTime());
		holder.statusText.setText("");
		holder.moneyText.setText(recordList.get(position).getWithdrawsMoney());

		return convertView;
	}

	private class WithdrawRecordHolder {
		private TextView dateText;
		private TextView statusText;
		private TextView moneyText;
	}
}
