/*
 * Shows one day's bill for the shop: turnover and income totals, counts and amounts for online and
 * offline orders, and the list of orders, which can be narrowed to one staff member's schedule
 * name. The day comes from the date extra, from a date picked in DatePickerDialog, or from today.
 * Every path ends in loadDailyBill, which posts the day and the filter to BusinessApi and fills
 * the views from the reply. The fields date, selectedDate and shopScheduleName are shared by the
 * staff dialog and the date picker, so changing one choice keeps the other. Tapping an order opens
 * an online or an offline detail screen, chosen by the order's type.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.StaffAdapter2;
import com.ixvomex.lzshbusiness.adapter.DailyBillAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api.StaffApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.DailyBillBean;
import com.ixvomex.lzshbusiness.bean.StaffBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class TodayIncomeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    @BindView(R.id.tv_online_income)
    TextView tvOnlineIncome;
    @BindView(R.id.tv_underline_num)
    TextView tvUnderlineNum;
    @BindView(R.id.tv_underline_income)
    TextView tvUnderlineIncome;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.rl_no_order)
    RelativeLayout rlNoOrder;
    @BindView(R.id.tv_turnover)
    TextView tvTurnover;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    private DailyBillAdapter billAdapter;
    /**
     * Orders from the last load that returned data; item clicks index into this list by position,
     * so it must match what billAdapter shows.
     */
    private List<DailyBillBean.AllOrderBean> orders;
    /**
     * date is the caller's extra and is never reassigned; selectedDate stays null until the user
     * picks a day; shopScheduleName is the staff filter.
     */
    private String date, shopScheduleName, selectedDate;
    private List<StaffBean> staffList;
    private StaffAdapter2 staffAdapter;
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_income_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("");
        tvSub.setBackgroundResource(R.drawable.icon_date);
        billAdapter = new DailyBillAdapter(this);
        lv.setAdapter(billAdapter);
        // Seeds the picker's year, month and day with today so the first DatePickerDialog opens on
        // it; month is zero-based, as Calendar returns it.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        date = getIntent().getStringExtra("date");
        shopScheduleName = getIntent().getStringExtra("shopScheduleName");
        // A staff name passed in with the intent pre-sets the filter, so the first load is already
        // narrowed to that person.
        if (shopScheduleName == null || "".equals(shopScheduleName)){
            tvStaff.setText("");
        }else {
            tvStaff.setText(shopScheduleName+"");
        }
        // Without a date extra the screen shows today, formatted by getCurrentDate as yyyy-MM-dd.
        if (date == null) {
            tvDate.setText(getCurrentDate());
            loadDailyBill(getCurrentDate());
        } else {
            tvDate.setText(date);
            loadDailyBill(date);
        }
        // TYPE is turned into text, so only a TYPE whose text is "1" opens OrderDetailAct and
        // every other value opens OrderDetailUnderLineAct; the tapped order's id and pid go along
        // as extras.
        lv.setOnItemClickListener((parent, view, position, id) -> {
            String tip = orders.get(position).getTYPE() + "";
            String shopId = orders.get(position).getPid();
            String id1 = orders.get(position).getId();
            if ("1".equals(tip)) {
                intent = new Intent(TodayIncomeDetailActivity.this, OrderDetailAct.class);
                intent.putExtra("id", id1);
                intent.putExtra("type", tip);
                intent.putExtra("pid", shopId);
                startActivity(intent);
            } else {
                intent = new Intent(TodayIncomeDetailActivity.this, OrderDetailUnderLineAct.class);
                intent.putExtra("id", id1);
                intent.putExtra("type", tip);
                intent.putExtra("pid", shopId);
                startActivity(intent);
            }
        });
    }

    /**
     * The date last chosen in the picker, in DatePicker terms, where month runs from 0 to 11; each
     * pick updates it, so the next dialog opens on that day.
     */
    int year, month, day;
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            TodayIncomeDetailActivity.this.year = year;
            TodayIncomeDetailActivity.this.month = monthOfYear;
            TodayIncomeDetailActivity.this.day = dayOfMonth;
            // Builds yyyy-MM-dd by hand, padding a month or day below 10 with a leading zero; for
            // example, monthOfYear 2 and dayOfMonth 7 give year-03-07, while monthOfYear 10 and
            // dayOfMonth 25 give year-11-25, the same shape getCurrentDate returns.
            if ((TodayIncomeDetailActivity.this.month + 1) < 10) {
                if (TodayIncomeDetailActivity.this.day < 10) {
                    selectedDate = new StringBuffer().append(TodayIncomeDetailActivity.this.year).append("-")
                            .append("0")
                            .append((TodayIncomeDetailActivity.this.month + 1)).append("-").append("0").append(TodayIncomeDetailActivity.this.day).append("").toString();
                } else {
                    selectedDate = new StringBuffer().append(TodayIncomeDetailActivity.this.year).append("-")
                            .append("0")
                            .append((TodayIncomeDetailActivity.this.month + 1)).append("-").append(TodayIncomeDetailActivity.this.day).append("").toString();
                }

            } else {
                if (TodayIncomeDetailActivity.this.day < 10) {
                    selectedDate = new StringBuffer().append(TodayIncomeDetailActivity.this.year).append("-")
                            .append(TodayIncomeDetailActivity.this.month + 1).append("-").append("0").append(TodayIncomeDetailActivity.this.day).append("").toString();
                } else {
                    selectedDate = new StringBuffer().append(TodayIncomeDetailActivity.this.year).append("-")
                            .append(TodayIncomeDetailActivity.this.month + 1).append("-").append(TodayIncomeDetailActivity.this.day).append("").toString();
                }
            }
            // tvDate is not set here; the success callback of loadDailyBill writes this date into
            // it.
            loadDailyBill(selectedDate);
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_sub,R.id.tv_staff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The title and the staff label both open the same staff dialog.
            case R.id.tv_title:
                showStaffDialog();
                break;
            case R.id.tv_sub:
                // Opens on the stored year, month and day; the user's choice arrives in
                // dateSetListener.
                DatePickerDialog dpd = new DatePickerDialog(this, dateSetListener, year, month, day);
                dpd.show();
                break;
            case R.id.tv_staff://选择员工
                showStaffDialog();
                break;
        }
    }

    private void showStaffDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_staff, null);
        TextView tvAllStaff = (TextView) view.findViewById(R.id.tv_all_staff);
        ListView lv = (ListView) view.findViewById(R.id.lv_staff);
        Dialog dialog = builder.create();
        // The content is set after show because the AlertDialog installs its own layout when it is
        // first shown, and that layout would otherwise replace this view.
        dialog.show();
        dialog.getWindow().setContentView(view);
        tvAllStaff.setOnClickListener(v -> {
            resetStaffFilter(dialog, v);
        });
        // The staff list is fetched again each time the dialog opens, for the shop id kept in
        // preferences.
        StaffApi staffApi = new StaffApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        staffApi.getEmployeeList(map, new ResponseCallback<BaseResponse<List<StaffBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<StaffBean>>> call, Response<BaseResponse<List<StaffBean>>> response) {
                staffList = response.body().getData();
                // A null or empty list leaves the dialog's list without an adapter, so only the
                // all-staff option can be tapped; errors are ignored in the same way.
                if (staffList == null || staffList.size() == 0) {
                    return;
                }
                staffAdapter = new StaffAdapter2(TodayIncomeDetailActivity.this);
                lv.setAdapter(staffAdapter);
                staffAdapter.updateStaffs(response.body().getData());
            }
            @Override
            public void onError(Call<BaseResponse<List<StaffBean>>> call, Throwable t, Response<BaseResponse<List<StaffBean>>> response) {
            }
        });
        // The listener is set before the reply arrives, but taps only happen once the adapter is
        // set, and position then indexes staffList, which holds the same data the adapter shows.
        lv.setOnItemClickListener((AdapterView<?> parent, View view1, int position, long id) -> {
            onStaffSelected(dialog, parent, view1, position, id);
        });
    }

    /**
     * Clears the staff filter and reloads the day in view: the picked date if there is one,
     * otherwise today. The date extra is not consulted here, so on a screen opened for another day
     * with no pick, the reload shows today.
     */
    private void resetStaffFilter(Dialog dialog, View v) {
        dialog.dismiss();
        tvStaff.setText("");
        shopScheduleName = "";
        if (selectedDate != null){
            tvDate.setText(selectedDate);
            loadDailyBill(selectedDate);
        }else {
            tvDate.setText(getCurrentDate());
            loadDailyBill(getCurrentDate());
        }
    }

    /**
     * Sets the filter to the tapped staff name and reloads, choosing the day in this order: a
     * picked date, then the date extra, then today. For example, a screen opened with a date extra
     * and never picked reloads that extra's day.
     */
    private void onStaffSelected(Dialog dialog, AdapterView<?> parent, View view1, int position, long id) {
        dialog.dismiss();
        shopScheduleName = staffList.get(position).getName();
        tvStaff.setText(shopScheduleName+"");
        if (date != null && selectedDate == null) {
            loadDailyBill(date);
            return;
        }
        if (selectedDate != null) {
            loadDailyBill(selectedDate);
            return;
        }
        if (date == null && selectedDate == null) {
            loadDailyBill(getCurrentDate());
            return;
        }
    }

    /**
     * Shows the loading dialog, then posts uid, dateTime and, when set, shopScheduleName, and
     * fills the views on success. The dialog is dismissed on both success and error, so every call
     * that returns ends with it hidden.
     */
    private void loadDailyBill(String date) {
        loadingDialog.show();
        BusinessApi billApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("uid", PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name")+"");
        map.put("dateTime", date);
        // A null name leaves the key out entirely; the empty name set by a reset is still sent.
        if (shopScheduleName != null){
            map.put("shopScheduleName", shopScheduleName);
        }
        Log.i("todayinfo",date+"::"+shopScheduleName);
        billApi.getDailyBillAllOrder2(map,
                new ResponseCallback<BaseResponse<DailyBillBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<DailyBillBean>> call, Response<BaseResponse<DailyBillBean>> response) {
                        DailyBillBean bean = response.body().getData();
                        // A day counts as empty only when income is null and the order list is
                        // empty. In that case the totals are zeroed, the list is hidden and the
                        // empty view is shown, while orders and the adapter keep the previous
                        // data.
                        if (bean.getJinRiShouRu() == null && bean.getAllOrder().size() == 0) {
                            ToastHelper.showLong(TodayIncomeDetailActivity.this, "该日没有数据");
                            rlNoOrder.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                            tvDate.setText(date);
                            tvTurnover.setText(getString(R.string.yuan) + "0");
                            tvIncome.setText(getString(R.string.yuan) + "0");
                            tvUnderlineNum.setText("");
                            tvOnlineNum.setText("");
                            tvOnlineIncome.setText(getString(R.string.yuan) + "0");
                            tvUnderlineIncome.setText(getString(R.string.yuan) + "0");
                        } else {
                            ToastHelper.showLong(TodayIncomeDetailActivity.this, "");
                            rlNoOrder.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                            orders = bean.getAllOrder();
                            tvDate.setText(date);
                            // Amounts arrive as strings and go through Double.parseDouble, so they
                            // must be numeric. Turnover and income are skipped when null, but the
                            // online and offline blocks are read directly and must be present.
                            if (bean.getJinRiYingYeEr() != null)
                                tvTurnover.setText(getString(R.string.yuan) + CommonUtils.formatPriceTwoDecimals(Double.parseDouble(bean.getJinRiYingYeEr())));
                            if (bean.getJinRiShouRu() != null)
                                tvIncome.setText(getString(R.string.yuan) + CommonUtils.formatPriceTwoDecimals(Double.parseDouble(bean.getJinRiShouRu())));
                            tvOnlineNum.setText((bean.getXianshangDate().getTiaoShu() + "") + "");
                            tvOnlineIncome.setText(getString(R.string.yuan) + CommonUtils.formatPriceTwoDecimals(Double.parseDouble(bean.getXianshangDate().getMoney())));
                            tvUnderlineNum.setText((bean.getXianXiaDate().getTiaoShu() + "") + "");
                            tvUnderlineIncome.setText(getString(R.string.yuan) + CommonUtils.formatPriceTwoDecimals(Double.parseDouble(bean.getXianXiaDate().getMoney())));
                            billAdapter.setBills(orders);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Call<BaseResponse<DailyBillBean>> call, Throwable t, Response<BaseResponse<DailyBillBean>> response) {
                        loadingDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Returns today as yyyy-MM-dd in the device's default time zone, the same shape that
     * dateSetListener builds.
     */
    private String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }
}
