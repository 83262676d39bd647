/*
 * Lists the shop's employees and lets the user add one by name. initData sets the title and the
 * adapter, then loads the list for the stored shop id. The add icon opens a dialog whose confirm
 * button posts the trimmed name; on success it closes the dialog and reloads the list. A null or
 * empty result hides the card that holds the list.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.StaffListAdapter;
import com.ixvomex.lzshbusiness.api.StaffApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.StaffBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class StaffListActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cv)
    CardView cardView;


    private StaffListAdapter adapter ;

    @Override
    protected void initData() {
        tvTitle.setText("员工设置");
        adapter = new StaffListAdapter(this);
        lv.setAdapter(this.adapter);
        loadStaffList();
    }

    public void loadStaffList() {
        StaffApi staffApi = new StaffApi();
        HashMap<String, String> params = new HashMap<>();
        // The cast requires the stored value to be a String; the other requests in this file build
        // the same parameter with "" + instead.
        params.put("shopId", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        staffApi.getEmployeeList(params, new ResponseCallback<BaseResponse<List<StaffBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<StaffBean>>> call, Response<BaseResponse<List<StaffBean>>> response) {
                // Null and empty results are handled the same way, so the adapter only ever
                // receives non-empty lists.
                if (response.body().getData() == null || response.body().getData().size() == 0) {
                    cardView.setVisibility(View.GONE);
                } else {
                    cardView.setVisibility(View.VISIBLE);
                    adapter.setStaffList(response.body().getData());
                }
            }

            @Override
            public void onError(Call<BaseResponse<List<StaffBean>>> call, Throwable t, Response<BaseResponse<List<StaffBean>>> response) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_list;
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                showAddStaffDialog();
                break;
        }
    }

    private void showAddStaffDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        // Reuses the table-change dialog layout; its title and hint are overwritten below for
        // staff input.
        final View customizeDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_change_table, null);

        TextView tv_1=customizeDialogView.findViewById(R.id.tv_1);
        Button btnConfirm = customizeDialogView.findViewById(R.id.btn_confirm);//确定
        TextView tvCancle = customizeDialogView.findViewById(R.id.tv_cancle);//取消
        EditText etInput = customizeDialogView.findViewById(R.id.et_table_number);

        tv_1.setText("增加员工");
        etInput.setHint("请输入员工姓名");

        Dialog dialog = builder.create();
        // The content view is set after show because AlertDialog installs its own layout during
        // show, which would replace a view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(customizeDialogView);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no text field of its own, which keeps
        // the soft keyboard from appearing for this EditText. Clearing the flag lets the keyboard
        // show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//去除Dialog输入法问题

        tvCancle.setOnClickListener(v -> dismissDialog(dialog, v));
        btnConfirm.setOnClickListener(v -> {//新增员工
            addStaff(etInput, dialog, v);
        });
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void addStaff(EditText etInput, Dialog dialog, View v) {
        String inputStr = etInput.getText().toString().trim();
        // Input is trimmed first, so "  ab  " is sent as "ab" and an all-space entry counts as
        // empty. An empty entry only shows a toast, and the dialog stays open.
        if (TextUtils.isEmpty(inputStr)) {
            ToastHelper.showLong(StaffListActivity.this, "请输入员工姓名");
        } else {
            StaffApi staffApi = new StaffApi();
            Map<String, String> params = new HashMap<>();
            params.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
            params.put("name", etInput.getText().toString().trim());
            staffApi.saveEmployee(params, new ResponseCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    dialog.dismiss();
                    ToastHelper.showLong(StaffListActivity.this, "新增员工信息成功");
                    loadStaffList();//重新加载列表
                }

                @Override
                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                    // On failure the dialog closes with no message, and the list is not reloaded.
                    dialog.dismiss();
                }
            });

        }
    }

}
