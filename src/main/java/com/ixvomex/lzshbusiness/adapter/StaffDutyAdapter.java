/*
 * Shows one row per weekday schedule, each holding a nested list of shifts, and opens dialogs that
 * add, change or delete a shift through StaffApi, then ask StaffDutyActivity to reload via
 * loadDutyList. Tapping a row's add icon or one of its shifts first checks a read-only preference,
 * then opens a dialog that loads the employee grid and lets the user pick a time range through two
 * chained time pickers. The dialogs, the grid and the pickers all share the adapter's fields
 * (dutyTimeText, workingHoursStart, workingHoursEnd, employeeId, staffList, staffAdapter), so
 * picker results and grid taps always land in the most recently opened dialog. The start picker
 * must be confirmed before the end picker appears, and only the end picker writes the "start-end"
 * text into the dialog.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.StaffDutyActivity;
import com.ixvomex.lzshbusiness.activity.StaffListActivity;
import com.ixvomex.lzshbusiness.api.StaffApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.StaffBean;
import com.ixvomex.lzshbusiness.bean.StaffDutyListBean;
import com.ixvomex.lzshbusiness.bean.StaffDutyListBean.ShopWorkScheduleListBean;
import com.ixvomex.lzshbusiness.boothprint.util.BoothMessageUtils;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class StaffDutyAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The same object as context, cast in the constructor; it is used only to call loadDutyList
	 * after a successful save or delete.
	 */
	private StaffDutyActivity activity;
	private List<StaffDutyListBean> dutyList;
	/**
	 * Replaced on every getView call, so it only ever refers to the nested adapter of the last row
	 * that was bound.
	 */
	private StaffDutyTimeAdapter dutyTimeAdapter;
	private LayoutInflater inflater;
	/**
	 * Points at the time text of the dialog opened last; onEndTimeSet writes the chosen range into
	 * it.
	 */
	private TextView dutyTimeText; // 工作时间
	private int weekend; // 周几
	/**
	 * Held as "HH:mm" text; set by onStartTimeSet or pre-filled from the tapped shift in the
	 * update dialog, and sent as-is in save and update requests.
	 */
	private String workingHoursStart; // 开始时间
	private String workingHoursEnd; // 结束时间
	private GridView staffGrid; // 员工姓名
	/**
	 * Filled asynchronously by loadStaffList; grid taps in both dialogs index into it by position.
	 */
	private List<StaffBean> staffList;
	private StaffAdapter staffAdapter; // 工作人员
	/**
	 * String form of the chosen employee's id, set by a grid tap or pre-filled from the tapped
	 * shift in the update dialog.
	 */
	private String employeeId; // 员工id

	/**
	 * The context must be a StaffDutyActivity, because the cast here throws a ClassCastException
	 * for any other context.
	 */
	public StaffDutyAdapter(Context context) {
		this.context = context;
		activity = (StaffDutyActivity) context;
		dutyList = new ArrayList<StaffDutyListBean>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Copies the elements into the adapter's own list, so later changes to the caller's list are
	 * not shown until this is called again; a null list throws at addAll after the old rows are
	 * already cleared.
	 */
	public void setDutyList(List<StaffDutyListBean> newList) {
		dutyList.clear();
		dutyList.addAll(newList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dutyList.size();
	}

	/**
	 * Returns no item and id 0 for every position; the click handlers look rows up by position in
	 * dutyList instead.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		StaffDutyHolder holder = null;
		// Standard holder reuse: views are found once when a row is inflated and cached in the
		// tag, and recycled rows read them back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_staff_duty, null);
			holder = new StaffDutyHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.addButton = (ImageView) convertView.findViewById(R.id.iv_add);
			holder.timeListView = (ListView) convertView.findViewById(R.id.lv_inside);
			convertView.setTag(holder);
		} else {
			holder = (StaffDutyHolder) convertView.getTag();
		}

		// Sets the day label for weekend values 0 to 6; any other value matches no case and leaves
		// whatever text a recycled row already shows.
		switch (dutyList.get(position).getWeekend()) {
		case 0:
			holder.dateText.setText("");
			break;
		case 1:
			holder.dateText.setText("");
			break;
		case 2:
			holder.dateText.setText("");
			break;
		case 3:
			holder.dateText.setText("");
			break;
		case 4:
			holder.dateText.setText("");
			break;
		case 5:
			holder.dateText.setText("");
			break;
		case 6:
			holder.dateText.setText("");
			break;
		}
		// A new nested adapter is made per bind so the inner list always shows this position's
		// shifts, even when the row view is recycled from another day.
		dutyTimeAdapter = new StaffDutyTimeAdapter(context);
		holder.timeListView.setAdapter(dutyTimeAdapter);
		dutyTimeAdapter.setTimeList(dutyList.get(position).getShopWorkScheduleList());

		holder.addButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The read-only flag defaults to true when nothing is stored, so the add dialog
				// opens only when the preference was explicitly saved as false.
				boolean isOnlyRead = (boolean) PreferenceUtils.getValue(true, "IS_ONLY_READ", "SP_SHOP_INFO");
				if (!isOnlyRead) {
					// Reads from position, which is final and captured per bind, so the tap acts
					// on the day this row currently shows.
					weekend = dutyList.get(position).getWeekend();
					showAddStaffDialog(weekend);
				}

			}
		});

		holder.timeListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int sub_position, long id) {
				boolean isOnlyRead = (boolean) PreferenceUtils.getValue(true, "IS_ONLY_READ", "SP_SHOP_INFO");
				if (!isOnlyRead) {
					weekend = dutyList.get(position).getWeekend();
					// sub_position indexes the same schedule list that was handed to the nested
					// adapter, so the tapped row and the edited shift match.
					showUpdateStaffDialog(weekend, dutyList.get(position).getShopWorkScheduleList().get(sub_position));
				}

			}
		});

		return convertView;
	}

	/**
	 * 加载员工姓名
	 * 
	 */
	private void loadStaffList() {
		// The request is asynchronous: the dialog is already showing with an empty grid, and the
		// grid fills only when the response arrives.
		StaffApi staffApi = new StaffApi();
		Map<String, String> staffParams = new HashMap<>();
		staffParams.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
		staffApi.getEmployeeList(staffParams, new ResponseCallback<BaseResponse<List<StaffBean>>>() {
			@Override
			public void onSuccess(Call<BaseResponse<List<StaffBean>>> call, Response<BaseResponse<List<StaffBean>>> response) {
				// staffList is assigned before the null check, so a response with null data leaves
				// staffList null and the grid without items.
				staffList = response.body().getData();
				if (response.body().getData() != null) {
					// Fills whichever StaffAdapter the field holds when the response arrives,
					// which is the one made by the dialog that started this load.
					staffAdapter.setStaffs(staffList);
				}
			}

			// Failures are ignored; the grid simply stays empty.
			@Override
			public void onError(Call<BaseResponse<List<StaffBean>>> call, Throwable t, Response<BaseResponse<List<StaffBean>>> response) {

			}
		});
	}

	/**
	 * 新增员工排班
	 * 
	 */
	private void showAddStaffDialog(final int weekend) {
		// The employee list is requested first, before staffAdapter is replaced below, so the grid
		// fills only once the response arrives after the dialog is set up.
		loadStaffList();
		final Builder builder = new AlertDialog.Builder(context, R.style.NoBackGroundDialog);
		View popView = LayoutInflater.from(context).inflate(R.layout.dialog_add_staff_duty, null);
		Button saveButton = (Button) popView.findViewById(R.id.btn_confirm);
		TextView cancelText = (TextView) popView.findViewById(R.id.tv_cancle);
		final TextView nameText = (TextView) popView.findViewById(R.id.tv_staff_name);
		TextView addText = (TextView) popView.findViewById(R.id.tv_add_staff);
		RelativeLayout dutyTimeLayout = (RelativeLayout) popView.findViewById(R.id.rl_staff_duty_time);
		staffGrid = (GridView) popView.findViewById(R.id.gv);
		dutyTimeText = (TextView) popView.findViewById(R.id.tv_duty_time);

		final Dialog dialog = builder.create();
		// The dialog is shown before setContentView, because AlertDialog installs its own layout
		// when first shown and would replace content set earlier.
		dialog.show();
		dialog.getWindow().setContentView(popView);
		// Clearing this flag lets the soft keyboard open for input views in the custom content.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// Stored in the field so that the loadStaffList callback fills this dialog's grid.
		staffAdapter = new StaffAdapter(context);
		staffGrid.setAdapter(staffAdapter);

		staffGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A grid tap sets both the id sent on save and the visible name, keeping the two
				// in step.
				employeeId = staffList.get(position).getId() + "";
				nameText.setText(staffList.get(position).getName());
			}
		});

		addText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog and opens the staff list screen; the current choices are not
				// kept.
				dialog.dismiss();
				context.startActivity(new Intent(context, StaffListActivity.class));
			}
		});

		dutyTimeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the chained start and end pickers, whose results go to the shared time
				// fields and to dutyTimeText.
				showStartTimePicker();
			}
		});

		saveButton.setOnClickListener(v -> saveNewDuty(nameText, weekend, dialog, v));
		cancelText.setOnClickListener(v -> dismissAddDialog(dialog, v));
	}

	/**
	 * 保存新增排班
	 */
	private void saveNewDuty(TextView nameText, int weekend, Dialog dialog, View v) {
		// Validation checks the visible time and name text, while the request sends the shared
		// fields set by the pickers and grid taps.
		String time = dutyTimeText.getText().toString().trim();
		String staffName = nameText.getText().toString().trim();
		if (TextUtils.isEmpty(time)) {
			BoothMessageUtils.showMessage(context, "");
		} else if (TextUtils.isEmpty(staffName)) {
			BoothMessageUtils.showMessage(context, "");
		} else {
			StaffApi saveApi = new StaffApi();
			Map<String, String> saveParams = new HashMap<>();
			saveParams.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
			saveParams.put("weekend", weekend + "");
			saveParams.put("workingHoursStart", workingHoursStart);
			saveParams.put("workingHoursEnd", workingHoursEnd);
			saveParams.put("employeeId", employeeId + "");
			// On success a message is shown and the activity reloads the whole duty list, which
			// rebuilds every row through setDutyList.
			saveApi.saveWorkSchedule(saveParams, new ResponseCallback<BaseResponse<String>>() {

				@Override
				public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
					BoothMessageUtils.showMessage(context, "");
					activity.loadDutyList();
				}

				@Override
				public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

				}
			});
			// The dialog closes as soon as the request is queued, without waiting for its result;
			// failures are ignored.
			dialog.dismiss();
		}
	}

	private static void dismissAddDialog(Dialog dialog, View v) {
		dialog.dismiss();
	}

	/**
	 * 修改员工排班
	 */
	private void showUpdateStaffDialog(final int weekend, final ShopWorkScheduleListBean bean) {
		// Shares loadStaffList and the field wiring with the add dialog, but pre-fills the name,
		// times and employee from the tapped shift.
		loadStaffList();
		final Builder builder = new AlertDialog.Builder(context, R.style.NoBackGroundDialog);
		View popView = LayoutInflater.from(context).inflate(R.layout.dialog_update_staff_duty, null);
		Button saveButton = (Button) popView.findViewById(R.id.btn_confirm);
		Button deleteButton = (Button) popView.findViewById(R.id.btn_delete);
		TextView cancelText = (TextView) popView.findViewById(R.id.tv_cancle);
		final TextView nameText = (TextView) popView.findViewById(R.id.tv_staff_name);
		TextView addText = (TextView) popView.findViewById(R.id.tv_add_staff);
		RelativeLayout dutyTimeLayout = (RelativeLayout) popView.findViewById(R.id.rl_staff_duty_time);
		staffGrid = (GridView) popView.findViewById(R.id.gv);
		dutyTimeText = (TextView) popView.findViewById(R.id.tv_duty_time);

		final Dialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(popView);

		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		nameText.setText(bean.getName());
		// Pre-filling the shared fields lets the user save a changed employee without reopening
		// the time pickers.
		workingHoursStart = bean.getWorking_hours_start();
		workingHoursEnd = bean.getWorking_hours_end();
		dutyTimeText.setText(String.format("", workingHoursStart, workingHoursEnd));
		staffAdapter = new StaffAdapter(context);
		staffGrid.setAdapter(staffAdapter);

		staffGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				employeeId = staffList.get(position).getId() + "";
				nameText.setText(staffList.get(position).getName());
			}
		});

		// Set after the grid listener is installed, so a later grid tap replaces the pre-filled
		// employee.
		employeeId = bean.getEmployee_id() + "";

		addText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				context.startActivity(new Intent(context, StaffListActivity.class));
			}
		});

		dutyTimeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showStartTimePicker();
			}
		});

		saveButton.setOnClickListener(v -> saveDutyUpdate(weekend, bean, dialog, v));

		deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StaffApi deleteApi = new StaffApi();
				Map<String, String> deleteParams = new HashMap<>();
				deleteParams.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
				// Identifies the shift to delete by the tapped entry's own id, alongside the shop
				// id.
				deleteParams.put("", bean.getId() + "");
				deleteApi.deleteWorkSchedule(deleteParams, new ResponseCallback<BaseResponse<String>>() {

					@Override
					public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
						BoothMessageUtils.showMessage(context, "");
						activity.loadDutyList();
					}

					@Override
					public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

					}
				});
				// As with save, the dialog closes right after the request is queued.
				dialog.dismiss();
			}
		});

		cancelText.setOnClickListener(v -> dismissUpdateDialog(dialog, v));
	}

	/**
	 * 保存员工排班变更
	 */
	private void saveDutyUpdate(final int weekend, final ShopWorkScheduleListBean bean, Dialog dialog, View v) {
		// When no start time or employee is known, nothing is sent and the dialog just closes.
		if (workingHoursStart == null || employeeId == null) {

		} else {
			StaffApi updateApi = new StaffApi();
			Map<String, String> updateParams = new HashMap<>();
			updateParams.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
			updateParams.put("weekend", weekend + "");
			updateParams.put("workingHoursStart", workingHoursStart);
			updateParams.put("workingHoursEnd", workingHoursEnd);
			// The shift's own id tells the server which entry to change.
			updateParams.put("", bean.getId() + "");
			updateParams.put("employeeId", employeeId);
			updateApi.updateWorkSchedule(updateParams, new ResponseCallback<BaseResponse<String>>() {
				@Override
				public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
					// With both fields cleared, a later saveDutyUpdate sends nothing unless a
					// dialog or picker sets them again.
					workingHoursStart = null;
					employeeId = null;
					BoothMessageUtils.showMessage(context, "");
					activity.loadDutyList();
				}

				@Override
				public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

				}
			});
		}
		// Reached on both branches, so the dialog always closes when save is tapped.
		dialog.dismiss();
	}

	private static void dismissUpdateDialog(Dialog dialog, View v) {
		dialog.dismiss();
	}

	/**
	 * Caches the three row views in the row's tag so getView does not search for them on every
	 * bind.
	 */
	private class StaffDutyHolder {
		private TextView dateText;
		private ImageView addButton;
		private ListView timeListView;
	}

	/**
	 * 展示开始时间
	 *
	 */
	public void showStartTimePicker() {
		// The picker opens in 24-hour mode at the current hour of the day.
		final Calendar calendar = Calendar.getInstance();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View popView = inflater.inflate(R.layout.time_dialog, null);
		TimePicker picker = (TimePicker) popView.findViewById(R.id.time_picker);
		calendar.setTimeInMillis(System.currentTimeMillis());
		picker.setIs24HourView(true);
		picker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		picker.setCurrentMinute(12);
		builder.setView(popView);
		builder.setTitle("设置营业开始时间");
		// Confirming the start time opens the end picker; cancelling leaves the previous
		// workingHoursStart in place.
		builder.setPositiveButton("", (dialog, which) -> {
			onStartTimeSet(picker, dialog, which);
		});
		builder.setNegativeButton("", (dialog, which) -> {
			onStartTimeCancelled(dialog, which);
		});
		builder.create().show();
	}

	private void onStartTimeSet(TimePicker picker, DialogInterface dialog, int which) {
		int hour = picker.getCurrentHour();
		int minute = picker.getCurrentMinute();
		// Pads each part to two digits: hour 9 and minute 5 give "09:05", hour 14 and minute 30
		// give "14:30".
		workingHoursStart = "" + (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute);
		dialog.cancel();
		// The end picker opens only after the start time is stored, which enforces the
		// start-then-end order.
		showEndTimePicker();
	}

	private static void onStartTimeCancelled(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	/**
	 * 展示结束时间
	 * 
	 */
	public void showEndTimePicker() {
		// Builds the same kind of 24-hour picker as the start picker; it is reached only through
		// onStartTimeSet.
		final Calendar calendar = Calendar.getInstance();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View popView = inflater.inflate(R.layout.time_dialog, null);
		TimePicker picker = (TimePicker) popView.findViewById(R.id.time_picker);
		calendar.setTimeInMillis(System.currentTimeMillis());
		picker.setIs24HourView(true);
		picker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		picker.setCurrentMinute(12);
		builder.setView(popView);
		builder.setTitle("设置营业结束时间");
		builder.setPositiveButton("", (dialog, which) -> {
			onEndTimeSet(picker, dialog, which);
		});
		builder.setNegativeButton("", (dialog, which) -> {
			onEndTimeCancelled(dialog, which);
		});
		builder.create().show();
	}

	private void onEndTimeSet(TimePicker picker, DialogInterface dialog, int which) {
		int hour = picker.getCurrentHour();
		int minute = picker.getCurrentMinute();
		// Uses the same two-digit padding as the start time, e.g. 17 and 0 give "17:00".
		workingHoursEnd = "" + (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute);
		dialog.cancel();
		// Writes into the dialog opened last, e.g. "09:05-17:00"; cancelling this picker leaves
		// the end time unchanged while the start time has already been updated.
		dutyTimeText.setText(workingHoursStart + "-" + workingHoursEnd);
	}

	private static void onEndTimeCancelled(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
