/*
 * Shows the shifts of one weekday, one row per shift with its "start-end" time range and the staff
 * name. StaffDutyAdapter creates one instance per day row and feeds it through setTimeList.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.StaffDutyListBean;
import com.ixvomex.lzshbusiness.bean.StaffDutyListBean.ShopWorkScheduleListBean;

import java.util.ArrayList;
import java.util.List;

public class StaffDutyTimeAdapter extends BaseAdapter {

	private Context context;
	private List<StaffDutyListBean.ShopWorkScheduleListBean> timeList;
	private LayoutInflater inflater;

	public StaffDutyTimeAdapter(Context context) {
		this.context = context;
		timeList = new ArrayList<StaffDutyListBean.ShopWorkScheduleListBean>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the contents and redraws; a null list throws at addAll after the old entries are
	 * cleared.
	 */
	public void setTimeList(List<ShopWorkScheduleListBean> newList) {
		timeList.clear();
		timeList.addAll(newList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return timeList.size();
	}

	/**
	 * Returns no item and id 0; the outer adapter's click handler looks shifts up by position
	 * instead.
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
		StaffDutyTimeHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_staff_duty_time, null);
			holder = new StaffDutyTimeHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (StaffDutyTimeHolder) convertView.getTag();
		}
		// Joins the two times with a dash, e.g. "09:00" and "18:00" give "09:00-18:00"; a null
		// time prints as "null" through string concatenation.
		holder.dateText.setText(timeList.get(position).getWorking_hours_start() + "-" + timeList.get(position).getWorking_hours_end());
		holder.nameText.setText(timeList.get(position).getName());

		return convertView;
	}

	private class StaffDutyTimeHolder {
		private TextView dateText;
		private TextView nameText;
	}
}
