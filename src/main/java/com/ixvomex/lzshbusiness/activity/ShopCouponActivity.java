/*
 * Lists the shop's coupons and lets the user create a new one through a dialog. initData starts
 * loadCoupons, which posts the shop id through CouponApi and fills couponAdapter, the adapter
 * behind listView, when data arrives. A tv_sub click opens showAddCouponDialog, whose listeners
 * write the couponType, startTime, endTime and timeView fields. submitCoupon then reads those
 * fields and the dialog's inputs, checks them in order and sends them with saveCouponConfig. On
 * success it calls loadCoupons again so the list is refreshed from the server.
 */
package com.ixvomex.lzshbusiness.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.CouponAdapter;
import com.ixvomex.lzshbusiness.api.CouponApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.CouponBean;
import com.ixvomex.lzshbusiness.boothprint.printer.BoothMessageUtils;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShopCouponActivity extends BaseActivity implements CouponAdapter.OnCouponStatusListener {
    @BindView(R.id.lv)
    ListView listView;
    private CouponAdapter couponAdapter;
    /**
     * Start of the activity period as yyyy-MM-dd text, set by the first time picker and sent as
     * actStartTime.
     */
    private String startTime;
    /**
     * End of the period in the same format, set by the second picker and sent as actEndTime.
     */
    private String endTime;
    /**
     * Stays -1 until a type row in the dialog is tapped, then holds 0 or 1; submitCoupon refuses
     * to send while it is still -1. It is a field, so a type chosen in one dialog is still set
     * when the dialog is opened again.
     */
    private int couponType =-1;
    /**
     * Period label of the dialog that is currently open; submitCoupon reads its text to see
     * whether both dates were picked.
     */
    private TextView timeView;
    @Override
    protected void initData() {
        // The request is started before the adapter is created, and the success handler uses
        // couponAdapter, so the adapter must be assigned before that handler runs.
        loadCoupons();
        couponAdapter = new CouponAdapter(this);
        listView.setAdapter(couponAdapter);
    }

    private void loadCoupons() {
        loadingDialog.show();
        CouponApi couponApi = new CouponApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", (String)PreferenceUtils.getValue("","SHOP_ID","SharePreference_Name"));
        couponApi.loadCouponList(map, new ResponseCallback<BaseResponse<List<CouponBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<CouponBean>>> call, Response<BaseResponse<List<CouponBean>>> response) {
                // Null data leaves the adapter's current list in place rather than clearing it.
                if (response.body().getData() != null) {
                    couponAdapter.setData(response.body().getData());
                }
                // The loading dialog is dismissed in both callbacks, so neither outcome leaves it
                // on screen.
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Call<BaseResponse<List<CouponBean>>> call, Throwable t, Response<BaseResponse<List<CouponBean>>> response) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_coupon;
    }

    @Override
    public void onStatusChanged() {

    }

    @OnClick({R.id.iv_back, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sub:
                showAddCouponDialog();
                break;
        }
    }
    private void showAddCouponDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_coupon, null);
        Button button = view.findViewById(R.id.btn_confirm);
        TextView canclebut = view.findViewById(R.id.tv_cancle);
        ImageView tongyong = (ImageView) view.findViewById(R.id.iv_tongyong);
        ImageView manjian = (ImageView) view.findViewById(R.id.iv_manjian);
        LinearLayout ll_use_attain = (LinearLayout) view.findViewById(R.id.ll_use_attain);
        EditText et_use_attain = (EditText) view.findViewById(R.id.et_use_attain);
        EditText single_price = (EditText) view.findViewById(R.id.single_price);
        EditText et_valid_days = (EditText) view.findViewById(R.id.et_valid_days);
        EditText et_num = (EditText) view.findViewById(R.id.et_num);
        EditText tv_act_instruction = (EditText) view.findViewById(R.id.tv_act_instruction);
        EditText tv_act_attention = (EditText) view.findViewById(R.id.tv_act_attention);
        timeView = (TextView) view.findViewById(R.id.tv_act_time);
        // Tapping ll_tongyong sets couponType 0, hides the ll_use_attain row and moves the check
        // image to tongyong; ll_manjian does the reverse with couponType 1 and shows the row,
        // because only type 1 sends a typed useAttain.
        view.findViewById(R.id.ll_tongyong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_use_attain.setVisibility(View.GONE);
                couponType = 0;
                tongyong.setImageResource(R.drawable.ic_check_pre);
                manjian.setImageResource(R.drawable.ic_check_bg);
            }
        });
        view.findViewById(R.id.ll_manjian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_use_attain.setVisibility(View.VISIBLE);
                couponType = 1;
                manjian.setImageResource(R.drawable.ic_check_pre);
                tongyong.setImageResource(R.drawable.ic_check_bg);
            }
        });
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pick the start date first, then the end date
                new TimePickerBuilder(ShopCouponActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The first picker stores the start date and seeds calendar c with it
                        // before opening the second picker.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        startTime = sdf.format(date);
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        // The second picker gets c as the lower bound of its range, so the end
                        // date cannot be earlier than the start. timeView is filled only when this
                        // picker confirms; cancelling it leaves the label unchanged while
                        // startTime is already overwritten.
                        new TimePickerBuilder(ShopCouponActivity.this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                endTime = sdf.format(date);
                                timeView.setText(startTime+""+endTime);
                            }
                        })
                                .setRangDate(c, null)
                                .setTitleText("")
                                .setSubmitColor(0xffff0000)
                                .setCancelColor(0xffff0000)
                                .setTitleColor(0xffff0000)
                                .isDialog(true)
                                .build()
                                .show();
                    }
                })
                        .setTitleText("")
                        .setSubmitColor(0xffff0000)
                        .setCancelColor(0xffff0000)
                        .setTitleColor(0xffff0000)
                        .isDialog(true)
                        .build()
                        .show();
            }
        });
        // show() runs before setContentView so the dialog's window exists, and the inflated view
        // then replaces that window's content. Clearing FLAG_ALT_FOCUSABLE_IM lets the EditTexts
        // in the view bring up the soft keyboard.
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        canclebut.setOnClickListener(view1 -> dialog.dismiss());

        // Confirm does not close the dialog itself; submitCoupon dismisses it only when every
        // check passes, so a failed check keeps the entered values for correction.
        button.setOnClickListener(view2 -> {
            submitCoupon(et_use_attain, single_price, et_valid_days, et_num,
                    tv_act_instruction, tv_act_attention, dialog, view2);
        });
    }

    /**
     * 提交新建代金券
     */
    private void submitCoupon(EditText et_use_attain, EditText single_price, EditText et_valid_days, EditText et_num,
                              EditText tv_act_instruction, EditText tv_act_attention, Dialog dialog, View view2) {
        // Every input is trimmed, so a field holding only spaces counts as empty.
        String useAttain =et_use_attain.getText().toString().trim();
        String singleprice =single_price.getText().toString().trim();
        String validDays=et_valid_days.getText().toString().trim();
        String num=et_num.getText().toString().trim();
        String actTime=timeView.getText().toString().trim();
        String explain=tv_act_instruction.getText().toString().trim();
        String matters=tv_act_attention.getText().toString().trim();
        // Checks run in this order, and the first one that fails shows a message and stops: type
        // chosen, useAttain when the type is 1, then single price, valid days, count and period
        // text. The instruction and attention texts are optional.
        if (couponType == -1) {
            BoothMessageUtils.showMessage(getApplicationContext(), "");
        } else if ((couponType == 1)&& (TextUtils.isEmpty(useAttain)) ) {
            BoothMessageUtils.showMessage(getApplicationContext(), "");
        } else if (TextUtils.isEmpty(singleprice) ) {
            BoothMessageUtils.showMessage(getApplicationContext(), "");
        } else if (TextUtils.isEmpty(validDays) ) {
            BoothMessageUtils.showMessage(getApplicationContext(), "");
        } else if (TextUtils.isEmpty(num) ) {
            BoothMessageUtils.showMessage(getApplicationContext(), "");
        } else if (TextUtils.isEmpty(actTime) ) {
            BoothMessageUtils.showMessage(getApplicationContext(), "");
        } else {
            // The dialog is closed as soon as validation passes, before the request is sent.
            dialog.dismiss();
            CouponApi couponApi = new CouponApi();
            HashMap<String, String> map = new HashMap<>();
            map.put("shopId", (String)PreferenceUtils.getValue("","SHOP_ID","SharePreference_Name"));
            map.put("singlePrice",singleprice);
            map.put("num",num);
            map.put("validDays",validDays);
            // Type 0 always sends useAttain "0" whatever the hidden field holds; type 1 sends the
            // typed value. For example, type 1 with "50" typed sends useAttain "50" and type "1".
            if (couponType == 0) {
                map.put("useAttain","0");
            } else if (couponType ==1) {
                map.put("useAttain",useAttain);
            }
            map.put("type",couponType+"");
            // The dates come from the fields, not from actTime; a non-empty actTime only shows
            // that a second picker has completed at some point.
            map.put("actStartTime",startTime);
            map.put("actEndTime",endTime);
            map.put("explain",explain);
            map.put("matters",matters);
            couponApi.saveCouponConfig(map, new ResponseCallback<BaseResponse<String>>() {
                @Override
                public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    BoothMessageUtils.showMessage(getApplicationContext(), "");
                    // Reloading shows the loading dialog again and refills the adapter with the
                    // server's list.
                    loadCoupons();
                }

                @Override
                public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

                }
            });

        }
    }
}
