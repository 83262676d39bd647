/*
 * Lists a shop's employees by name, each row with a delete icon. Deleting sends the shop id from
 * preferences and the employee id through StaffApi; on success the row is removed locally, a toast
 * is shown and StaffListActivity reloads the list. The context must be a StaffListActivity,
 * because the constructor casts it.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.StaffListActivity;
import com.ixvomex.lzshbusiness.api.StaffApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.StaffBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class StaffListAdapter extends BaseAdapter {

	private Context context;
	private List<StaffBean> staffList;
	private LayoutInflater inflater;
	private StaffListActivity activity;

	public StaffListAdapter(Context context) {
		this.context = context;
		staffList = new ArrayList<StaffBean>();
		inflater = LayoutInflater.from(context);
		// Throws a ClassCastException when the adapter is created from any other context.
		activity = (StaffListActivity) context;
	}

	/**
	 * Replaces all rows with the given list; a null list throws at addAll after the old rows are
	 * cleared.
	 */
	public void setStaffList(List<StaffBean> newList) {
		staffList.clear();
		staffList.addAll(newList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return staffList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		StaffListHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_staff_lv, null);
			holder = new StaffListHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
			convertView.setTag(holder);
		} else {
			holder = (StaffListHolder) convertView.getTag();
		}
		
		holder.nameText.setText(staffList.get(position).getName());
		// The listener is rebound on every bind, so a recycled row deletes the employee at its
		// current position.
		holder.deleteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteStaff(staffList.get(position).getId(), position);
			}
		});
		return convertView;
	}

	/**
	 * 删除员工
	 * 
	 */
	private void deleteStaff(int id, final int position) {
		// The bean is captured before the request so that success removes that same object from
		// the list, even if positions have shifted by then.
		final StaffBean staff = staffList.get(position);
		StaffApi staffApi = new StaffApi();
		Map<String, String> params = new HashMap<>();
		params.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
		params.put("", "" + id);
		staffApi.deleteEmployee(params, new ResponseCallback<BaseResponse<String>>() {

			@Override
			public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
				// Removes the row locally for immediate feedback; activity.loadStaffList then
				// fetches the list again.
				staffList.remove(staff);
				notifyDataSetChanged();
				ToastHelper.showLong(context, "删除员工信息成功");
				activity.loadStaffList();
			}

			// Errors are ignored and the row stays in the list.
			@Override
			public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

			}
		});
	}

	private class StaffListHolder {
		private TextView nameText;
		private ImageView deleteButton;
	}
}
