/*
 * Shows a shop's referral rewards: summary figures for the recommend code passed in the intent, a
 * paged list of commission details, and a button that opens the conversion screen. initData
 * fetches the figures when a code is present (onResume fetches them again), loads page 1 and ties
 * load-more to the next page. currentPage is shared between the load-more listener and the list
 * request's error callback, which steps it back on failure. It also asks for location permission
 * and starts a location client whose callback makes the recommend button visible when the city
 * code matches a fixed value; onDestroy stops that client.
 */
package com.ixvomex.lzshbusiness.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.CommissionDetailAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ComminsionDetailBean;
import com.ixvomex.lzshbusiness.bean.ShopCommision;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class RecommendActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null when the intent has no "recommendCode" extra; then the figures are never requested,
     * currentWithdraw stays null, and the button only shows a toast.
     */
    private String recommendCode;
    @BindView(R.id.tv_recommend_code)
    TextView tvRecommendCode;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_recommend_member_number)
    TextView tvMemberNumber;
    @BindView(R.id.tv_withdraw_cash)
    TextView tvWithdrawCash;
    @BindView(R.id.tv_already_income)
    TextView tvAlreadyIncome;
    @BindView(R.id.tv_already_withdraw_cash)
    TextView tvAlreadyWithdrawCash;
    @BindView(R.id.tv_valid_recommend_count)
    TextView tvValidRecommendCount;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommissionDetailAdapter adapter;
    /**
     * 1-based page of the detail list last requested; load-more increments it before requesting
     * and a failed request steps it back.
     */
    private int currentPage = 1;
    /**
     * Raw string from the figures response; it and currentWithdraw must both be non-null before
     * the button opens the conversion screen.
     */
    private String waitMoneySum;
    private String currentWithdraw;
    @BindView(R.id.bt_recommend)
    Button btRecommend;
    /**
     * Filled from the figures response and read only when building the rate dialog.
     */
    private String balanceRate;
    /**
     * Held so onDestroy can stop it; startLocation overwrites it with the client it creates.
     */
    private LocationClient locationClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initData() {
        tvTitle.setText("推荐奖励");
        // Only load-more is enabled; the list cannot be pulled down to refresh.
        refreshLayout.setEnableRefresh(false);
        recommendCode = getIntent().getStringExtra("recommendCode");
        adapter = new CommissionDetailAdapter(this);
        lv.setAdapter(adapter);
        if (recommendCode != null) {
            tvRecommendCode.setText(recommendCode);
            loadCommissionInfo(recommendCode);
        }
        // Page 1 is requested even without a code, since the list query uses only the stored shop
        // ID.
        loadDetails(currentPage);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 1 the first load-more requests page 2; if that fails,
                // onError sets the field back to 1, so the next attempt asks for page 2 again.
                currentPage++;
                loadDetails(currentPage);
            }
        });
        requestLocationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the conversion screens the figures are fetched again; the list stays as loaded.
        if (recommendCode != null) {
            loadCommissionInfo(recommendCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping ends the periodic location requests started with a 1000 ms scan span.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission(){
        // Runtime permission requests apply only from API 23; on older versions location starts
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            if (EasyPermissions.hasPermissions(this, mPermissionList)){
               startLocation();
            }else {
                // 100 is the request code; the answer arrives in onRequestPermissionsResult, which
                // passes it to EasyPermissions, and that calls onPermissionsGranted or
                // onPermissionsDenied.
                EasyPermissions.requestPermissions(this, "需要定位的权限", 100, mPermissionList);
            }
        } else {
            startLocation();
        }
    }

    /**
     * 使用百度定位SDK开始定位
     */
    private void startLocation() {

        LocationClient client = new LocationClient(this);
        locationClient = client;
        LocationClientOption option = new LocationClientOption();
        CityLocationListener listener = new CityLocationListener();
        option.setIsNeedAddress(true);// 需要地址信息

        client.registerLocationListener(listener);// 注册监听函数

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setCoorType("bd09ll");// 返回百度经纬度坐标
        option.setScanSpan(1000);// 定位请求的间隔，单位ms

        option.setOpenAutoNotifyMode();

        option.setOpenAutoNotifyMode(3000, 1, 1);

        client.setLocOption(option);

        client.start();//调用此方法开始定位

    }
    /**
     * Receives fixes from the client; it only ever makes the button visible, so once a matching
     * city code arrives the button stays shown.
     */
    public class CityLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix is simply skipped; with a scan span set, later callbacks can still
            // arrive.
            if (bdLocation == null) {
                //定位失败
                return;
            }
            String cityCode = bdLocation.getCityCode();
            // 仅在城市编码为220时显示推荐按钮
            if ("220".equals(cityCode)) {
                btRecommend.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_recommend:
                // The null checks must come first: parseDouble runs only when currentWithdraw is
                // present, so a missing amount shows the toast instead of throwing. A value such
                // as "0.00" parses to 0 and also shows the toast.
                if (currentWithdraw == null || waitMoneySum == null || Double.parseDouble(currentWithdraw) == 0) {
                    ToastHelper.showLong(this, "无可提现收益");
                } else {
                    Intent intent = new Intent(this, ConverActivty.class);
                    // The action "3" and the two extras are what the conversion screen receives
                    // from here.
                    intent.setAction("3");
                    intent.putExtra("recommendCode", recommendCode);
                    intent.putExtra("waitMoneySum", waitMoneySum);
                    startActivity(intent);

                }
                break;
        }
    }

    /**
     * Formats the rate as a percentage, e.g. balanceRate "5" gives "当前汇率5%"; confirming submits
     * the whole currentWithdraw amount.
     */
    private void showRateDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("当前汇率" + balanceRate + "%");
        dialog.setPositiveButton("确定", (dialog1, which) -> onWithdrawConfirmed(dialog1, which));
        dialog.setNegativeButton("取消", (dialog12, which) -> dismissDialog(dialog12, which));
        dialog.show();
    }

    private void onWithdrawConfirmed(DialogInterface dialog1, int which) {
        submitWithdraw(currentWithdraw);
    }

    private static void dismissDialog(DialogInterface dialog12, int which) {
        dialog12.dismiss();
    }

    /**
     * Sends user ID, shop ID, the decrypted phone number, the amount and waitMoneySum; on success
     * it reloads the figures and requests page 1 of the list again.
     */
    private void submitWithdraw(String withdrawMoney) {
        BusinessApi api = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        params.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        // If decryption throws, the "mobile" entry is left out and the request is still sent.
        try {
            params.put("mobile", DesCipher.decrypt("" + PreferenceUtils.getValue("", "TEL", "SharePreference_Name"), "YOUR_DES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("withdrawMoney", withdrawMoney);
        params.put("waitMoneySum", waitMoneySum);
        api.conversionBalance2(params, new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                ToastHelper.showLong(RecommendActivity.this, "收益提现成功");
                loadCommissionInfo(recommendCode);
                // Resetting the field means the next load-more continues from page 2.
                currentPage = 1;
                loadDetails(currentPage);
            }

            @Override
            public void onError(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {

            }
        });
    }

    /**
     * Fills the summary views from the shop's commission record; a field that comes back null
     * leaves its view's previous text and the stored value unchanged.
     */
    private void loadCommissionInfo(String recommendCode) {
        BusinessApi api = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        params.put("referenceCode", recommendCode);
        api.getShopCommisionByShopId2(params, new ResponseCallback<BaseResponse<ShopCommision>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCommision>> call, Response<BaseResponse<ShopCommision>> response) {
                if (response.body().getData() != null) {
                    ShopCommision shopCommision = response.body().getData();
                    tvMemberNumber.setText(shopCommision.getShopRecommendCount());
                    balanceRate = shopCommision.getBalanceRate();
                    if (shopCommision.getCurrentWithdrawsMoney() != null) {
                        currentWithdraw = shopCommision.getCurrentWithdrawsMoney();
                        // The amount is parsed as a double before formatting, e.g. "12.5" becomes
                        // 12.5 and is passed to formatPriceFourDecimals.
                        tvIncome.setText(CommonUtils.formatPriceFourDecimals(Double.valueOf(shopCommision.getCurrentWithdrawsMoney())));
                    }
                    if (shopCommision.getWaitMoneySum() != null) {
                        waitMoneySum = shopCommision.getWaitMoneySum();
                        // Shows waitMoneySum plus pastMoneySum as doubles turned into text, e.g.
                        // "3.5" and "1.5" display "5.0".
                        tvWithdrawCash.setText(Double.valueOf(waitMoneySum) + Double.valueOf(shopCommision.getPastMoneySum()) + "");
                    }
                    shopCommision.getPastMoneySum();
                    if (shopCommision.getWithdrawsed() != null) {
                        tvAlreadyIncome.setText(shopCommision.getWithdrawsed());
                    }
                    if (shopCommision.getShopValidRecommendCount() != null) {
                        tvValidRecommendCount.setText(shopCommision.getShopValidRecommendCount());
                    }
                    if (shopCommision.getShopRecommentMoney() != null) {
                        tvAlreadyWithdrawCash.setText(shopCommision.getShopRecommentMoney());
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopCommision>> call, Throwable t, Response<BaseResponse<ShopCommision>> response) {

            }
        });
    }

    /**
     * The parameter shadows the field; the field is read and changed only in onError.
     */
    private void loadDetails(int currentPage) {
        BusinessApi api = new BusinessApi();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        params.put("currentPage", "" + currentPage);
        api.getComminsionDetail2(params, new ResponseCallback<BaseResponse<List<ComminsionDetailBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<ComminsionDetailBean>>> call, Response<BaseResponse<List<ComminsionDetailBean>>> response) {
                // Each page's rows are appended to what the adapter already holds.
                adapter.addData(response.body().getData());
                // An empty page marks the end: load-more is switched off and a "no more data"
                // toast is shown.
                if (response.body().getData().size() == 0) {
                    refreshLayout.setEnableLoadMore(false);
                    ToastHelper.showLong(RecommendActivity.this, "没有更多数据");
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Call<BaseResponse<List<ComminsionDetailBean>>> call, Throwable t, Response<BaseResponse<List<ComminsionDetailBean>>> response) {
                // Steps back only if no later request has moved the field on, and never below page
                // 1; e.g. a failed request for page 3 while the field is 3 sets it to 2.
                if (currentPage > 1 && RecommendActivity.this.currentPage == currentPage) {
                    RecommendActivity.this.currentPage = currentPage - 1;
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 申请权限成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        startLocation();
    }


    /**
     * 拒绝权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only for permanent denial; startLocation runs either way.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //跳转到权限设置页面
            new AppSettingsDialog.Builder(this).build().show();
        }
        startLocation();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
