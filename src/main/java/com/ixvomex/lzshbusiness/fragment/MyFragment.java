/*
 * Builds the merchant's own page. On lazy load, on every resume and on pull-to-refresh it fetches
 * the shop info and fills in the name, hours, open status, score, reward, avatar and level views;
 * the message badge count comes from preferences instead. Taps either open other screens or show
 * dialogs. One dialog toggles the open status and starts a start-time then end-time picker chain
 * that posts the hours. Another checks the withdrawal password before opening the staff duty
 * screen. Fields such as openStatus, businessStart, businessEnd, businessTimeRange, recommendCode
 * and reward are shared: server callbacks and pickers write them, and dialogs and click handlers
 * read them.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.king.zxing.CaptureActivity;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.About2Activty;
import com.ixvomex.lzshbusiness.activity.ConverBalanceActivity;
import com.ixvomex.lzshbusiness.activity.FinancialReconciliationAct;
import com.ixvomex.lzshbusiness.activity.MessageListActivty;
import com.ixvomex.lzshbusiness.activity.ObtainAgentBusinessActivity;
import com.ixvomex.lzshbusiness.activity.ProductActivity;
import com.ixvomex.lzshbusiness.activity.ScoreActivty;
import com.ixvomex.lzshbusiness.activity.ShopCommentActivity;
import com.ixvomex.lzshbusiness.activity.ShopCouponActivity;
import com.ixvomex.lzshbusiness.activity.ShopQRActivity;
import com.ixvomex.lzshbusiness.activity.ShopRewardActivity;
import com.ixvomex.lzshbusiness.activity.ShopSetActivity;
import com.ixvomex.lzshbusiness.activity.StaffDutyActivity;
import com.ixvomex.lzshbusiness.activity.SweepPayActivty;
import com.ixvomex.lzshbusiness.activity.TtsNotifyActivity;
import com.ixvomex.lzshbusiness.activity.UpdateAgentActivity;
import com.ixvomex.lzshbusiness.activity.VoucherActivty;
import com.ixvomex.lzshbusiness.activity.WithdrawCashPwdActivity;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.application.MyApplication;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.MyFragmentInfoBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.widght.CircleCropTransformation;
import com.ixvomex.lzshbusiness.widght.PassWordLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.suke.widget.SwitchButton;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extends BaseLazyLoadFragment, whose loadData hook starts the first fetch. Implements
 * EasyPermissions.PermissionCallbacks so the camera permission result comes back to
 * onPermissionsGranted and onPermissionsDenied.
 */
public class MyFragment extends BaseLazyLoadFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Views injected by ButterKnife from fragment_my. They are written from inside network
     * callbacks in loadShopInfo, updateOpenStatus and updateBusinessTime.
     */
    @BindView(R.id.iv_shop_set)
    ImageView ivShopSet;
    @BindView(R.id.tv_reward)
    TextView tvReward;

    @BindView(R.id.bus_name)
    TextView tvBusName;
    @BindView(R.id.tv_shop_score)
    TextView tvShopScore;
    @BindView(R.id.tv_shop_status)
    TextView tvShopStatus;
    @BindView(R.id.tv_shop_time)
    TextView tvShopTime;
    @BindView(R.id.tv_recommend_money)
    TextView tvRecommendMoney;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_star_level)
    TextView tvStarLevel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 0 means closed and any other value means open, as the branches below read it. It is written
     * by loadShopInfo and by the dialog switch, and put back by updateOpenStatus on error.
     */
    private int openStatus;//营业状态
    /**
     * Kept as "start-end", for example "09:00-21:00". It stays null until a load or a time update
     * succeeds, and the status dialog shows it only when it is non-null.
     */
    private String businessTimeRange;//营业时间段
    private View rootView;
    /**
     * Points at the hours text of the most recently built status dialog. updateBusinessTime writes
     * the new hours only while this is non-null.
     */
    private TextView tvDistributionTime;
    /**
     * Zero-padded "HH:mm" strings built by onStartTimeSet and onEndTimeSet. updateBusinessTime
     * sends the two together.
     */
    private String businessStart;//开始时间
    private String businessEnd;//结束时间
    /**
     * Taken from the shop info, or from loadRecommendCode when the shop info has none. It is
     * passed to ShopRewardActivity and can still be null if neither source has answered yet.
     */
    private String
            recommendCode;//推荐码
    private int roleLevel;
    /**
     * Set only on the loadShopInfo branch where a reference code exists; otherwise it keeps its
     * default of 0.0. It is sent as a double extra to ConverBalanceActivity.
     */
    private double reward;



    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        // Pull-to-refresh simply runs the same shop info reload that resume and lazy load use.
        refreshLayout.setOnRefreshListener(layout -> {
            onRefresh(layout);
        });
    }

    private void onRefresh(RefreshLayout layout) {
        // finishRefresh runs right after the request starts, so the pull spinner stops before data
        // arrives; the loading dialog shown by loadShopInfo covers the wait.
        loadShopInfo();
        layout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment resumes, so coming back from any screen launched here
        // reloads the shop data.
        loadShopInfo();
        // The badge count is stored per user in a preferences file named "badge" plus the user id;
        // user id "42" reads from "badge42". A missing value gives 0, which hides the badge.
        String userId= (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name");
        int badgecount= (int) PreferenceUtils.getValue(0,"badgeCount","badge"+userId);
        tvMsgNum.setText(badgecount+"");
        if(badgecount>0){
            tvMsgNum.setVisibility(View.VISIBLE);
        }else {
            tvMsgNum.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the name in the arguments bundle; onViewCreated fetches the arguments but reads
     * nothing from them.
     */
    public static MyFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One handler for all listed ids, and each listed id has a case below. Adding an id here
     * without a case makes its tap do nothing.
     */
    @OnClick({R.id.iv_shop_set, R.id.ll_shop_qr, R.id.ll_shop_coupon, R.id.ll_update_agent, R.id.tv_agent_obtain, R.id.rl_shop_score, R.id.ll_contact_us
            , R.id.ll_shop_set, R.id.tv_agent_reward, R.id.ll_about_us, R.id.ll_goods_manage, R.id.ll_recommend, R.id.ll_baidu_tts, R.id.ll_financialReconciliation, R.id.ll_shop_02, R.id.rl_shop_status, R.id.ll_staff_duty
            , R.id.rl_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recommend:
                startActivity(new Intent(getActivity(), VoucherActivty.class));
                break;
            case R.id.ll_baidu_tts:
                startActivity(new Intent(getContext(), TtsNotifyActivity.class));
                break;
            case R.id.rl_shop_status:
                // Opens the open-status and hours dialog; any change there goes to the server
                // right away.
                showShopStatusDialog();
                break;
            case R.id.ll_staff_duty:
                // Staff duty sits behind the password dialog rather than opening directly.
                showPasswordDialog();
                break;
            case R.id.tv_agent_reward:
                Intent intent2 = new Intent(getActivity(), ConverBalanceActivity.class);
                // Passes the reward as of the last load that included it, or 0.0 if no load did.
                intent2.putExtra("reward", reward);
                startActivity(intent2);
                break;
            case R.id.tv_agent_obtain:
                startActivity(new Intent(getActivity(), ObtainAgentBusinessActivity.class));
                break;
            case R.id.ll_update_agent:
                startActivity(new Intent(getActivity(), UpdateAgentActivity.class));
                break;
            case R.id.rl_shop_score:
                startActivity(new Intent(getContext(), ScoreActivty.class));
                break;
            case R.id.iv_shop_set:
                startActivity(new Intent(getContext(), ShopSetActivity.class));
                break;
            // The ll_shop_set entry opens the comment screen; the settings screen is reached
            // through iv_shop_set.
            case R.id.ll_shop_set:
                startActivity(new Intent(getContext(), ShopCommentActivity.class));
                break;
            case R.id.ll_shop_qr:
                startActivity(new Intent(getContext(), ShopQRActivity.class));
                break;
            case R.id.ll_shop_coupon:
                startActivity(new Intent(getContext(), ShopCouponActivity.class));
                break;
            case R.id.ll_contact_us:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(getContext(), About2Activty.class));
                break;
            //商品管理
            case R.id.ll_goods_manage:
                startActivity(new Intent(getActivity(), ProductActivity.class));
                break;
            case R.id.ll_recommend:
                Intent intent1 = new Intent(getContext(), ShopRewardActivity.class);
                // recommendCode may still be null here if neither loadShopInfo nor
                // loadRecommendCode has set it yet.
                intent1.putExtra("recommendCode", recommendCode);
                startActivity(intent1);
                break;
            case R.id.ll_shop_02:
                startActivity(new Intent(getActivity(), MessageListActivty.class));
                break;
            case R.id.ll_financialReconciliation:
                startActivity(new Intent(getContext(), FinancialReconciliationAct.class));
                break;
        }
    }


    //店铺营业状态
    private void showShopStatusDialog() {

        // The custom layout is applied with getWindow().setContentView after show(), when the
        // window has been created. Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work
        // inside the custom view.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shopinfo_update, null);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        RelativeLayout rlShopTime = view.findViewById(R.id.rl_shop_time);
        SwitchButton sbShopStatus = view.findViewById(R.id.sb_shop_status);
        // Stored in a field so that updateBusinessTime can later write the new hours into this
        // dialog.
        tvDistributionTime = view.findViewById(R.id.tv_distribution_time);

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The initial checked state is set before the listener is attached, so opening the dialog
        // does not send an update.
        if (openStatus == 0) {
            sbShopStatus.setChecked(false);
        } else {
            sbShopStatus.setChecked(true);
        }

        sbShopStatus.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each flip is sent to the server at once. The confirm button only dismisses the
                // dialog and sends nothing.
                if (isChecked) {
                    openStatus = 1;
                } else {
                    openStatus = 0;
                }
                updateOpenStatus(openStatus + "");
            }
        });
        if (businessTimeRange != null) {
            tvDistributionTime.setText(businessTimeRange);
        }
        rlShopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the hours row starts the chain tryLoadData, then showEndTimePicker, then
                // updateBusinessTime.
                tryLoadData();
            }
        });
        // Cancel and confirm both only dismiss the dialog, because status and hours are saved as
        // soon as they change.
        tvCancle.setOnClickListener(v -> onCancelClick(dialog, v));
        btnConfirm.setOnClickListener(v -> onConfirmClick(dialog, v));
    }

    private static void onCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onConfirmClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Sends open_status as "0" or "1". On success the page label is updated and the hours are
     * hidden for "0". On error openStatus is restored.
     */
    private void updateOpenStatus(final String status) {
        // The uid comes from preferences with "" as the default; appending "" turns the returned
        // Object into a String.
        BusinessApi api = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("uid", PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name") + "");
        params.put("open_status", status);
        api.updateShopStatus2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(getActivity(), "修改成功");
                if ("0".equals(status)) {
                    tvShopStatus.setText("歇业中：");
                    tvShopTime.setVisibility(View.GONE);
                } else {
                    tvShopStatus.setText("营业中：");
                    tvShopTime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                openStatus = "0".equals(status) ? 1 : 0;
            }
        });
    }

    public void tryLoadData() {
        // Builds the start-time picker. Confirming goes on to the end-time picker; cancelling
        // stops the whole chain before anything is sent.
        Calendar ca = Calendar.getInstance();

        //AlertDialog.Builder是AlertDialog的内部类
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.time_dialog, null);
        dialogBuilder.setView(dialogView);

        final TimePicker tpTimePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
        ca.setTimeInMillis(System.currentTimeMillis());
        tpTimePicker.setIs24HourView(true);
        tpTimePicker.setCurrentHour(ca.get(Calendar.HOUR_OF_DAY));
        // The hour starts at the current hour and the minute is always preset to 12.
        tpTimePicker.setCurrentMinute(12);
        dialogBuilder.setTitle("设置营业开始时间");
        dialogBuilder.setPositiveButton("确  定", (dialog, whichButton) -> onStartTimeSet(tpTimePicker, dialog, whichButton));
        dialogBuilder.setNegativeButton("取  消", (dialog, whichButton) -> onStartTimeCancel(dialog, whichButton));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    private void onStartTimeSet(TimePicker datePicker, DialogInterface dialog, int whichButton) {
        // Each part is padded to two digits: hour 9 and minute 5 give "09:05", and hour 14 and
        // minute 30 give "14:30".
        int hour = datePicker.getCurrentHour();
        int min = datePicker.getCurrentMinute();
        businessStart = hour < 10 ? "0" + hour : hour + "";
        businessStart = businessStart + ":" + (min < 10 ? "0" + min : min + "");
        dialog.cancel();
        // The start dialog is closed before the end picker opens, so only one picker shows at a
        // time.
        showEndTimePicker();
    }

    private static void onStartTimeCancel(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }

    /**
     * 弹出时间选择框
     */
    public void showEndTimePicker() {

        // Same picker setup as tryLoadData; only the title and the confirm handler differ.
        Calendar ca = Calendar.getInstance();

        //AlertDialog.Builder是AlertDialog的内部类
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.time_dialog, null);
        dialogBuilder.setView(dialogView);

        final TimePicker tpTimePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
        ca.setTimeInMillis(System.currentTimeMillis());
        tpTimePicker.setIs24HourView(true);
        tpTimePicker.setCurrentHour(ca.get(Calendar.HOUR_OF_DAY));
        tpTimePicker.setCurrentMinute(12);
        dialogBuilder.setTitle("设置营业结束时间");
        dialogBuilder.setPositiveButton("确  定", (dialog, whichButton) -> onEndTimeSet(tpTimePicker, dialog, whichButton));
        dialogBuilder.setNegativeButton("取  消", (dialog, whichButton) -> onEndTimeCancel(dialog, whichButton));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    private void onEndTimeSet(TimePicker datePicker, DialogInterface dialog, int whichButton) {
        int hour = datePicker.getCurrentHour();
        int min = datePicker.getCurrentMinute();
        // Same two-digit padding as the start time. Hour 22 and minute 0 give "22:00".
        businessEnd = hour < 10 ? "0" + hour : hour + "";
        businessEnd = businessEnd + ":" + (min < 10 ? "0" + min : min + "");
        dialog.cancel();
        // Sends both times only after the end time is confirmed.
        updateBusinessTime();
    }

    private static void onEndTimeCancel(DialogInterface dialog, int whichButton) {
        // Cancelling here leaves the new businessStart in the field, but nothing is sent.
        dialog.cancel();
    }

    //修改营业时间
    private void updateBusinessTime() {
        // Posts uid, business_start and business_end. On success, "08:00" and "22:00" become the
        // range "08:00-22:00" in the field and in both labels.
        BusinessApi api = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("uid", PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name") + "");
        params.put("business_start", businessStart);
        params.put("business_end", businessEnd);
        api.updateShopTime2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(getActivity(), "修改成功");
                businessTimeRange = businessStart + "-" + businessEnd;
                // tvDistributionTime is set once the status dialog has been opened, which is the
                // only way into this chain, so the page label is updated along with the dialog.
                if (tvDistributionTime != null) {
                    tvDistributionTime.setText(businessStart + "-" + businessEnd);
                    tvShopTime.setText(businessStart + "-" + businessEnd);
                }
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }

    private void loadRecommendCode() {
        // Asks the server for a recommend code using the shop id stored in preferences. Only the
        // code is stored; reward is not set on this path.
        BusinessApi api = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name") + "");
        api.createRecommendCode2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // A null data value leaves recommendCode unchanged.
                if (response.body().getData() != null) {
                    recommendCode = response.body().getData();
                }
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are fetched but not used; the name put in by newInstance is never read.
        Bundle arguments = getArguments();
    }

    @Override
    protected void loadData() {
        // Hook called by the lazy-load base class; it runs the same fetch as onResume.
        loadShopInfo();
    }


    //加载店铺信息
    private void loadShopInfo() {
        // The loading dialog is dismissed in both onSuccess and onError, so it never stays up
        // after the request ends.
        loadingDialog.show();
        BusinessApi api = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("uid", PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name") + "");
        api.selectShopInfo2(params, new ResponseCallback<BaseResponse<MyFragmentInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyFragmentInfoBean>> call, Response<BaseResponse<MyFragmentInfoBean>> response) {
                loadingDialog.dismiss();
                MyFragmentInfoBean myFragmentInfoBean = response.body().getData();
                // When data is null, nothing is written and the views keep their previous values.
                if (response.body().getData() != null) {

                    tvBusName.setText(myFragmentInfoBean.getNAME());
                    tvShopTime.setText(myFragmentInfoBean.getBusiness_start() + "-" + myFragmentInfoBean.getBusiness_end());
                    businessTimeRange = myFragmentInfoBean.getBusiness_start() + "-" + myFragmentInfoBean.getBusiness_end();
                    // A null or empty reference code starts a second request for one. Only the
                    // else branch sets reward and tvReward, so the reward label is left as it was
                    // when the code is fetched separately.
                    if (myFragmentInfoBean.getReference_code() == null || "".equals(myFragmentInfoBean.getReference_code())) {
                        loadRecommendCode();
                    } else {
                        recommendCode = myFragmentInfoBean.getReference_code();
                        reward = myFragmentInfoBean.getVasRewardCash();
                        tvReward.setText(String.format("%s元", CommonUtils.formatPriceTwoDecimals(reward)));
                    }
                    String image= myFragmentInfoBean.getCover();
                    // A cover string containing "http" is loaded as a full URL with a plain circle
                    // crop. Anything else is treated as a file name passed to the showImg endpoint
                    // under BASE_URL, with a placeholder and error drawable, full disk caching and
                    // a white-colored circle transformation.
                    if(image.contains("http")) {
                        Glide.with(MyApplication.getInstance()).load(image).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_icon);
                    }else {
                        Glide.with(getActivity()).load(ApiUrls.BASE_URL + "lzshApi/user/showImg?imgFile=" + image).apply(new RequestOptions().placeholder(getActivity().getResources().getDrawable(R.drawable.ic_photo))   //init背景图片
                                .error(R.drawable.ic_photo).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCropTransformation(getActivity(),1, Color.parseColor("#ffffff")))).into(iv_icon);
                    }
                    // Same mapping as in updateOpenStatus: 0 shows the closed label and hides the
                    // hours, and any other value shows the open label and the hours.
                    openStatus = myFragmentInfoBean.getOpen_status();
                    if (openStatus == 0) {
                        tvShopStatus.setText("歇业中：");
                        tvShopTime.setVisibility(View.GONE);
                    } else {
                        tvShopStatus.setText("营业中：");
                        tvShopTime.setVisibility(View.VISIBLE);
                    }
                    // A null score shows "00.00" instead.
                    if (myFragmentInfoBean.getShopScore() != null) {
                        tvShopScore.setText(myFragmentInfoBean.getShopScore());
                    } else {
                        tvShopScore.setText("00.00");
                    }
                    tvRecommendMoney.setText(CommonUtils.formatPriceTwoDecimals(myFragmentInfoBean.getConsumerMoney()));
                    roleLevel = myFragmentInfoBean.getRoleLevel();
                    // Level 0 hides the level label; otherwise the label shows the role name sent
                    // by the server.
                    if (roleLevel == 0) {
                        tvStarLevel.setVisibility(View.GONE);
                    } else {
                        tvStarLevel.setVisibility(View.VISIBLE);
                        tvStarLevel.setText(myFragmentInfoBean.getRoleName());
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<MyFragmentInfoBean>> call, Throwable t, Response<BaseResponse<MyFragmentInfoBean>> response) {
                loadingDialog.dismiss();
            }
        });
    }

    private void showPasswordDialog() {
        // There are two ways into StaffDutyActivity. The read-only link stores IS_ONLY_READ as
        // true, and a correct password stores it as false. In both cases the flag is written
        // before the screen starts.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.NoBackGroundDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input_pwd_new, null);
        TextView tvClose = view.findViewById(R.id.tv_cancle);
        PassWordLayout passLayout = view.findViewById(R.id.passLayout);
        TextView tv_forget_pwd = view.findViewById(R.id.tv_forget_pwd);
        TextView tv_1 = view.findViewById(R.id.tv_1);
        TextView tv_only_read = view.findViewById(R.id.tv_only_read);
        tv_only_read.setVisibility(View.VISIBLE);
        // The prompt asks for the withdrawal password to confirm identity.
        tv_1.setText("请输入提现密码验证身份");
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


        tvClose.setOnClickListener(view5 -> onCloseClick(dialog, view5));
        tv_only_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putValue(true, "IS_ONLY_READ", "SP_SHOP_INFO");
                startActivity(new Intent(getActivity(), StaffDutyActivity.class));
                dialog.dismiss();
            }
        });
        tv_forget_pwd.setOnClickListener(view5 -> onForgetPwdClick(dialog, view5));
        passLayout.setPwdChangeListener(new PassWordLayout.PasswordChangeListener() {
            @Override
            public void onPasswordComplete(String trim_password) {
                BusinessApi api = new BusinessApi();
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("mobile", DesCipher.decrypt(PreferenceUtils.getValue("", "TEL", "SharePreference_Name") + "", "YOUR_CIPHER_KEY"));
                    params.put("payPwd", trim_password);
                    api.checkPayPwd2(params, new ResponseCallback<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                            PreferenceUtils.putValue(false, "IS_ONLY_READ", "SP_SHOP_INFO");
                            startActivity(new Intent(getActivity(), StaffDutyActivity.class));
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                            // A rejected password clears the input for another try, and the dialog
                            // stays open.
                            passLayout.clearPassword();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPasswordChanged(String pwd) {

            }

            @Override
            public void onPasswordCleared() {

            }
        });
    }

    private static void onCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onForgetPwdClick(Dialog dialog, View view) {
        // Dismisses the dialog before opening the withdrawal password screen, so it is gone when
        // the user comes back.
        dialog.dismiss();
        Intent intent1 = new Intent(getActivity(), WithdrawCashPwdActivity.class);
        startActivity(intent1);
    }

    private void startScan() {
        // Before Android M, camera permission is granted at install, so the scanner opens
        // directly. On M and later it is checked at runtime and requested with code 100 and a
        // rationale. Request code 14 ties the scan result to onActivityResult.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 14);
            } else {
                EasyPermissions.requestPermissions(this, "需要相机的权限", 100, perms);
            }
        } else {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 14);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Opens the scanner with code 14 whatever request code came back.
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 14);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // A settings dialog appears only when the permission is permanently denied; a plain denial
        // does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("提示")
                    .setRationale("为了您的正常使用，请点击确定前往设置页面开启相机权限。")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scans started with code 14 are handled. Backing out of the scanner gives null data,
        // and nothing happens.
        if (requestCode == 14) {
            if (data != null) {
                String result = data.getStringExtra("SCAN_RESULT");
                // The pattern is an optional "/" followed by "shopId=", so "pay?shopId=88" splits
                // into "pay?" and "88".
                String[] split = result.split("/?shopId=");
                Intent intent = new Intent(getActivity(), SweepPayActivty.class);
                // With no match the array has one element and nothing opens. If the text holds the
                // marker more than once, only the part after the first one is used, and it is
                // passed as the intent action.
                if (split.length > 1) {
                    intent.setAction(split[1]);
                    startActivity(intent);
                }
            }
        }
    }
}
