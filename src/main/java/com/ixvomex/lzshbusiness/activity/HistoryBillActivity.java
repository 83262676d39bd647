/*
 * Shows a shop's history bills and lets the user jump to a month in the list or filter the bills
 * by one staff member. initData binds the adapter, and loadBills fetches every bill for the shop
 * id kept in preferences. The staff dialog fetches the employee list each time it opens. Picking
 * an employee requests that person's bills, while the all-staff entry reloads the full list. The
 * month picker searches bills, which holds whatever was loaded last, and staffList is shared
 * between the dialog's request and its row clicks.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.HistoryBillAdapter;
import com.ixvomex.lzshbusiness.adapter.StaffAdapter2;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.api.StaffApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.HistoryBillBean;
import com.ixvomex.lzshbusiness.bean.StaffBean;
import com.ixvomex.lzshbusiness.boothprint.printer.BoothMessageUtils;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.widght.MonthPickerDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HistoryBillActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.list_history_bill)
    ListView lv_history_bill;
    private HistoryBillAdapter billAdapter;
    /**
     * Holds the most recently loaded bills, either the shop's full list or one employee's list,
     * and is what the month search scans.
     */
    private List<HistoryBillBean> bills;
    private StaffAdapter2 staffAdapter;
    private List<StaffBean> staffList;
    /**
     * Kept so the success callback can label the bills with the name chosen when the request was
     * made.
     */
    private String selectedStaff;

    @Override
    protected void initData() {
        tvTitle.setText("");
        tvSub.setBackgroundResource(R.drawable.icon_date);
        billAdapter = new HistoryBillAdapter(this);
        lv_history_bill.setAdapter(billAdapter);
        loadBills();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_bill;
    }

    @OnClick({R.id.iv_back, R.id.tv_sub, R.id.tv_staff, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                // Tapping the title or the staff label opens the same staff picker.
                showStaffDialog();
                break;
            case R.id.tv_staff:
                showStaffDialog();
                break;
            case R.id.tv_sub:
                // The picker opens at today's date.
                Calendar calendar = Calendar.getInstance();
                MonthPickerDialog dialog = new MonthPickerDialog(HistoryBillActivity.this, 0,
                        new MonthPickerDialog.DateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months start at zero, so March arrives as 2 and is
                                // turned into 3 before formatting.
                                String formatDate = String.format("", year, (monthOfYear + 1));
                                if (bills != null) {
                                    // Scans in list order and stops at the first bill whose date
                                    // equals the formatted month; if no bill matches, the list
                                    // does not move.
                                    for (int i = 0; i < bills.size(); i++) {
                                        if (formatDate.trim().equals(bills.get(i).getDate())) {
                                            lv_history_bill.smoothScrollToPosition(i);
                                            ToastHelper.showLong(HistoryBillActivity.this, "");
                                            break;
                                        }
                                    }
                                }
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            default:
                break;
        }

    }

    private void loadBills() {
        OrderApi orderApi = new OrderApi();
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        orderApi.loadHistoryBills(map, new ResponseCallback<BaseResponse<List<HistoryBillBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<HistoryBillBean>>> call,
                                  Response<BaseResponse<List<HistoryBillBean>>> response) {
                // A null data list leaves the adapter showing its earlier bills.
                bills = response.body().getData();
                if (bills != null) {
                    billAdapter.setBillsWithName(bills, "");
                }
            }

            @Override
            public void onError(Call<BaseResponse<List<HistoryBillBean>>> call, Throwable t,
                                Response<BaseResponse<List<HistoryBillBean>>> response) {

            }
        });

    }

    /**
     * The dialog is shown at once with an empty list, and the list fills only when the employee
     * request succeeds.
     */
    private void showStaffDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);// 自定义对话框
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_choose_staff, null);
        TextView tvAllStaff = (TextView) inflate.findViewById(R.id.tv_all_staff);
        ListView listView = (ListView) inflate.findViewById(R.id.lv_staff);
        Dialog dialog = builder.create();
        dialog.show();
        // Setting the content on the window after show replaces the dialog's default content with
        // the inflated layout.
        dialog.getWindow().setContentView(inflate);

        tvAllStaff.setOnClickListener(v -> onAllStaffClicked(dialog, v));

        StaffApi staffApi = new StaffApi();
        Map<String, String> map = new HashMap<String, String>();
        String shopId = (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name");
        map.put("shopId", shopId);
        staffApi.getEmployeeList(map, new ResponseCallback<BaseResponse<List<StaffBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<StaffBean>>> call,
                                  Response<BaseResponse<List<StaffBean>>> response) {
                staffList = response.body().getData();
                // An empty or missing list leaves the dialog without an adapter, so there are no
                // rows to tap.
                if (staffList != null && staffList.size() != 0) {
                    staffAdapter = new StaffAdapter2(HistoryBillActivity.this);
                    listView.setAdapter(staffAdapter);
                    staffAdapter.updateStaffs(response.body().getData());
                }

            }

            @Override
            public void onError(Call<BaseResponse<List<StaffBean>>> call, Throwable t,
                                Response<BaseResponse<List<StaffBean>>> response) {

            }
        });

        // Row positions index into staffList, which the same request filled, so a row can be
        // tapped only after that list exists.
        listView.setOnItemClickListener((parent, view, position, id) -> onStaffSelected(dialog, parent, view, position, id));
    }

    private void onAllStaffClicked(Dialog dialog, View v) {
        dialog.dismiss();
        tvStaff.setText("");
        // Clears the staff filter by fetching the shop's full bill list again.
        loadBills();
    }

    private void onStaffSelected(Dialog dialog, AdapterView<?> parent, View view, int position, long id) {
        // The chosen name is used both as the label and as the shopScheduleName filter sent to the
        // server.
        selectedStaff = staffList.get(position).getName();
        tvStaff.setText(selectedStaff + "");
        OrderApi orderApi = new OrderApi();
        Map<String, String> map = new HashMap<String, String>();
        String shopId = (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name");
        map.put("shopId", shopId);
        map.put("shopScheduleName", staffList.get(position).getName());
        orderApi.loadEmployeeBusiness(map, new ResponseCallback<BaseResponse<List<HistoryBillBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<HistoryBillBean>>> call,
                                  Response<BaseResponse<List<HistoryBillBean>>> response) {
                // The dialog stays open until the server answers and closes on both success and
                // error.
                dialog.dismiss();
                bills = response.body().getData();
                // An empty or null result shows a message and passes that same list to setBills,
                // which replaces what was shown.
                if (bills != null && bills.size() != 0) {
                    billAdapter.setBillsWithName(bills, selectedStaff);
                } else {
                    BoothMessageUtils.showMessage(HistoryBillActivity.this, "");
                    billAdapter.setBills(bills);
                }
            }

            @Override
            public void onError(Call<BaseResponse<List<HistoryBillBean>>> call, Throwable t,
                                Response<BaseResponse<List<HistoryBillBean>>> response) {
                dialog.dismiss();
            }
        });

    }

}
