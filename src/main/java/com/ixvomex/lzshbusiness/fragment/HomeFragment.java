/*
 * Drives a merchant home screen made of a shop header with today's order count and amount, a
 * banner carousel, a scrolling message line and a one-tab order pager. The lazy-load hook loadData
 * fetches shop info, starts a five-minute heartbeat and loads banners. Each heartbeat tick is
 * posted to the handler, which sends a heartbeat request whose "Y" flags decide whether banners
 * and messages reload. Pull-to-refresh and a RefreshHomeFrag event both reload shop info and
 * rebuild the pager. The payment entry checks camera permission, opens a QR scanner and hands the
 * shopId part of the scan to a payment screen, and the host activity must implement OrderListener.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.king.zxing.CaptureActivity;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.FinancialReconciliationAct;
import com.ixvomex.lzshbusiness.activity.ShopQRCodeActivity;
import com.ixvomex.lzshbusiness.activity.SweepPayActivty;
import com.ixvomex.lzshbusiness.activity.TodayIncomeDetailActivity;
import com.ixvomex.lzshbusiness.activity.UpdateAgentActivity;
import com.ixvomex.lzshbusiness.adapter.CommonPagerAdapter;
import com.ixvomex.lzshbusiness.api.HomeOrderApi;
import com.ixvomex.lzshbusiness.api2.ApiUrls;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.EventBean.RefreshHomeFrag;
import com.ixvomex.lzshbusiness.bean.HomeShopInfo;
import com.ixvomex.lzshbusiness.bean.ImgInfoBean;
import com.ixvomex.lzshbusiness.bean.MsgImgHeartBeatBean;
import com.ixvomex.lzshbusiness.bean.MsgInfoBean;
import com.ixvomex.lzshbusiness.boothprint.printer.BoothMessageUtils;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.fragment.order.OrderAllFrag;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.TimerHelper;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.widght.CircleCropTransformation;
import com.ixvomex.lzshbusiness.widght.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements PermissionCallbacks so EasyPermissions can report the camera permission result back
 * to this fragment.
 */
public class HomeFragment extends BaseLazyLoadFragment implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.banner)
    MZBannerView mzBannerView;
    @BindView(R.id.tvMarqueeOne)
    MarqueeTextView tvMarqueeTextView;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.bus_name)
    TextView tvBusName;
    @BindView(R.id.iv_shop_qrcode)
    ImageView ivShopQRCode;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNumber;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_daily_order)
    TextView tvDailyOrder;
    @BindView(R.id.tv_daily_bill)
    TextView tvDailyBill;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_shop_time)
    TextView tvShopTime;
    @BindView(R.id.rl)
    RelativeLayout rlMsg;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    private View rootView;
    private String shopName;
    private String shopAddress;
    /**
     * Holds either a full http URL or a bare file name, which loadShopInfo resolves against the
     * image endpoint. It is also passed to the QR code screen.
     */
    private String shopCover;
    private TimerHelper heartbeatTimer;
    /**
     * Kept as a field so the banner click listener reads whichever list the latest load stored.
     */
    private ArrayList<ImgInfoBean> bannerList;

    private static final int MSG_HEARTBEAT = 999;
    /**
     * The timer task posts MSG_HEARTBEAT here, so loadHeartbeat runs on the thread of this
     * Handler's looper rather than on the task's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HEARTBEAT) {
                loadHeartbeat();
            }
        }
    };
    /**
     * Cast from the host activity in onViewCreated. A host that does not implement OrderListener
     * throws ClassCastException there.
     */
    private OrderListener orderListener;

    /**
     * Stores args in the arguments bundle under the key "name".
     */
    public static HomeFragment newInstance(String args) {
        Bundle bundle = new Bundle();
        bundle.putString("name", args);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments();
        // Requires the host activity to implement OrderListener.
        orderListener = (OrderListener) getActivity();
    }

    @Override
    public void initView() {
        // Registers for onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tryLoadData();
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
    }

    /**
     * finishRefresh runs as soon as the requests are queued, so the refresh spinner closes before
     * any response arrives.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        loadShopInfo();
        tryLoadData();
        refreshlayout.finishRefresh();
    }

    @Override
    protected void loadData() {
        loadShopInfo();
        startHeartbeat();
        loadBanners();
    }

    /**
     * Rebuilds the pager with one OrderAllFrag page titled 新消息. setupWithViewPager then
     * repopulates the tabs from the adapter's titles, replacing the tab added just before it, so
     * repeated calls still leave a single tab.
     */
    private void tryLoadData() {
        // 订单
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrderAllFrag());

        List<String> titles = new ArrayList<>();
        titles.add("新消息");

        viewPager.setAdapter(new CommonPagerAdapter(getFragmentManager(), fragments, titles));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);// MODE_FIXED与MODE_SCROLLABLE
        tabLayout.setupWithViewPager(viewPager);//已经关联ViewPager了，所以ViewPager的每个页面的标题可以由TabLayout获取到
    }

    /**
     * Branches on the clicked view's id; an id that matches no case falls to default and is
     * ignored.
     */
    @OnClick({2131230976, 2131230838, 2131231303, 2131231149, 2131231150, 2131230803, 2131231280, 2131230977})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_order:
                orderListener.onViewAllOrders();
                break;
            case R.id.iv_shop_qrcode:
                // The extras are the values cached by the last successful loadShopInfo and are
                // null until one succeeds.
                Intent intent = new Intent(getActivity(), ShopQRCodeActivity.class);
                intent.putExtra("name", shopName);
                intent.putExtra("addr", shopAddress);
                intent.putExtra("icon", shopCover);
                startActivity(intent);
                break;
            case R.id.tvMarqueeOne:
                BoothMessageUtils.sendMessage(getActivity(),"MarqueeText");
                break;
            case R.id.rl_daily_order:// 今日平台收入
                startActivity(new Intent(getActivity(), TodayIncomeDetailActivity.class));
                break;
            case R.id.rl_daily_bill:// 金额对账
                startActivity(new Intent(getActivity(), FinancialReconciliationAct.class));
                break;
            case R.id.iv_shop_qrcode_new:// 收款
                openScanner();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the user id from preferences under USER_ID with "" as default, sends it to
     * loadTodayOrderNumber and fills the header from the response.
     */
    private void loadShopInfo() {
        HomeOrderApi api = new HomeOrderApi();
        Map<String, String> params = new HashMap<>();
        params.put("uid", (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        api.loadTodayOrderNumber(params, new ResponseCallback<BaseResponse<HomeShopInfo>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HomeShopInfo>> call, Response<BaseResponse<HomeShopInfo>> response) {
                // A null activity means the fragment is detached, so the response is dropped
                // instead of touching views.
                if (getActivity() == null) return;
                HomeShopInfo data = response.body().getData();
                if (data != null) {
                    // The shop name is also saved under SHOP_NAME for other screens to read.
                    PreferenceUtils.putValue(data.getName(), "SHOP_NAME", "SharePreference_Name");
                    tvBusName.setText(data.getName());
                    tvOrderNumber.setText(data.getDate1().getTiaoShu());
                    // Money arrives as a string and is parsed with Double.valueOf, which throws
                    // NumberFormatException if it is not numeric.
                    tvAmount.setText(CommonUtils.formatPriceTwoDecimals(Double.valueOf(data.getDate1().getMoney())));
                    tvShopTime.setText("营业时间    " + data.getBusiness_start() + "-" + data.getBusiness_end());
                    shopName = data.getName();
                    shopAddress = data.getAddr();
                    shopCover = data.getCover();
                    // A cover containing "http" is loaded as is with a circle crop. Any other
                    // value, such as "a.png", is loaded from CUSTOM_BASE_URL +
                    // "lzshApi/user/showImg?imgFile=a.png", with a placeholder, full disk caching
                    // and a circular crop with a white border.
                    if (shopCover.contains("http")) {
                        Glide.with(getActivity())
                                .load(shopCover)
                                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                                .into(ivIcon);
                    } else {
                        Glide.with(getActivity())
                                .load(ApiUrls.CUSTOM_BASE_URL + "lzshApi/user/showImg?imgFile=" + shopCover)
                                .apply(new RequestOptions()
                                        .placeholder(getActivity().getResources().getDrawable(R.drawable.ic_photo))
                                        .error(R.drawable.ic_photo).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .transform(new CircleCropTransformation(getActivity(), 1, Color.parseColor("#ffffff"))))
                                .into(ivIcon);
                    }
                } else {
                    ToastHelper.showLong(getActivity(), "data为null");
                }
            }

            // Errors are ignored, so the header keeps its previous values.
            @Override
            public void onError(Call<BaseResponse<HomeShopInfo>> call, Throwable t, Response<BaseResponse<HomeShopInfo>> response) {

            }
        });
    }

    /**
     * Sends the current time as both heartbeat stamps with an empty msgImgType. Only a "Y" flag
     * triggers a reload, and views are only ever made visible here, never hidden.
     */
    private void loadHeartbeat() {
        HomeOrderApi api = new HomeOrderApi();
        Map<String, String> params = new HashMap<>();
        params.put("msgImgType", "");
        params.put("msgHearBeat", System.currentTimeMillis() + "");
        params.put("imgHeartBeat", System.currentTimeMillis() + "");
        api.sendImgHeartBeat(params, new ResponseCallback<BaseResponse<MsgImgHeartBeatBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MsgImgHeartBeatBean>> call, Response<BaseResponse<MsgImgHeartBeatBean>> response) {
                if (getActivity() == null) return;
                // With a null data body, neither banners nor messages reload on this tick.
                if (response.body().getData() != null) {
                    if ("Y".equals(response.body().getData().getImgHeartFlag())) {
                        mzBannerView.setVisibility(View.VISIBLE);
                        loadBanners();
                    }
                    if ("Y".equals(response.body().getData().getMsgUpdateFlag())) {
                        rlMsg.setVisibility(View.VISIBLE);
                        loadMessages();
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<MsgImgHeartBeatBean>> call, Throwable t, Response<BaseResponse<MsgImgHeartBeatBean>> response) {

            }
        });
    }

    /**
     * Requests banners with no parameters. A null or empty list leaves the carousel as it was.
     */
    private void loadBanners() {
        HomeOrderApi api = new HomeOrderApi();
        api.loadImgInfo(null, new ResponseCallback<BaseResponse<List<ImgInfoBean>>>() {

            @Override
            public void onSuccess(Call<BaseResponse<List<ImgInfoBean>>> call, Response<BaseResponse<List<ImgInfoBean>>> response) {
                if (getActivity() == null) return;
                bannerList = (ArrayList<ImgInfoBean>) response.body().getData();
                if (bannerList != null && bannerList.size() != 0) {
                    ArrayList<String> data = new ArrayList<>();
                    // URLs are collected in list order, so page position equals the bannerList
                    // index that the click listener looks up.
                    for (int i = 0; i < bannerList.size(); i++) {
                        data.add(bannerList.get(i).getCarouselImgUrl());
                    }
                    mzBannerView.setIndicatorVisible(false);
                    // Pages advance automatically every 5000 ms, with the page indicator hidden.
                    mzBannerView.setDelayedTime(5000);
                    mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                        @Override
                        public void onPageClick(View view, int position) {
                            // bannerList is reassigned on every load, even when the new list is
                            // empty or null and the old pages stay shown. The checks stop a click
                            // on a stale page from indexing past the end. Only type 1 opens
                            // UpdateAgentActivity.
                            if (bannerList != null && bannerList.size() > position && bannerList.get(position).getType() == 1) {
                                startActivity(new Intent(getActivity(), UpdateAgentActivity.class));
                            }
                        }
                    });
                    // Each page gets a new BannerHolder that shows its URL string.
                    mzBannerView.setPages(data, new MZHolderCreator<BannerHolder>() {
                        @Override
                        public BannerHolder createViewHolder() {
                            return new BannerHolder();
                        }
                    });
                }
            }

            @Override
            public void onError(Call<BaseResponse<List<ImgInfoBean>>> call, Throwable t, Response<BaseResponse<List<ImgInfoBean>>> response) {

            }
        });
    }

    /**
     * Shows the message with the smallest priority value. Because the comparison is strict, the
     * earliest message wins a tie; for priorities [3, 1, 1], index 1 is shown.
     */
    private void loadMessages() {
        HomeOrderApi api = new HomeOrderApi();
        api.loadMsgInfo(null, new ResponseCallback<BaseResponse<List<MsgInfoBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<MsgInfoBean>>> call, Response<BaseResponse<List<MsgInfoBean>>> response) {
                List<MsgInfoBean> data = response.body().getData();
                if (data != null && data.size() != 0) {
                    int prior = data.get(0).getPriority();
                    MsgInfoBean msgInfoBean = data.get(0);
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getPriority() < prior) {
                            prior = data.get(i).getPriority();
                            msgInfoBean = data.get(i);
                        }
                    }
                    tvMarqueeTextView.setText(msgInfoBean.getMsgContent());
                }

            }

            @Override
            public void onError(Call<BaseResponse<List<MsgInfoBean>>> call, Throwable t, Response<BaseResponse<List<MsgInfoBean>>> response) {

            }
        });
    }

    /**
     * 开始定时发送广告和消息请求
     */
    private void startHeartbeat() {
        // 1000 * 60 * 5 = 300000 ms, so the heartbeat runs every five minutes.
        heartbeatTimer = new TimerHelper(1000 * 60 * 5, new TimerTask() {
            @Override
            public void run() {
                // This only posts a message; the network call happens when the handler processes
                // MSG_HEARTBEAT.
                handler.sendEmptyMessage(MSG_HEARTBEAT);

            }
        });
        heartbeatTimer.start();
    }

    /**
     * 停止定时发送广告和消息请求
     */
    private void stopHeartbeat() {
        heartbeatTimer.stop();

    }

    /**
     * EventBus delivers RefreshHomeFrag events to this method on the main thread because of its
     * onEventMainThread name, so it can update views directly.
     */
    public void onEventMainThread(RefreshHomeFrag refreshHomeFrage) {
        loadShopInfo();
        tryLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Ends the periodic heartbeat along with the fragment.
        stopHeartbeat();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay of the carousel stops while the fragment is paused and resumes in onResume.
        mzBannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mzBannerView.start();
    }

    /**
     * Each holder inflates banner_item once, keeps its ImageView and loads the page's URL into it
     * with Glide on every bind.
     */
    public static class BannerHolder implements MZViewHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            Glide.with(context).load(data).into(imageView);
        }
    }

    /**
     * Runtime permission is needed from API 23 up; below that the scanner opens at once. Request
     * code 100 identifies the permission request and 14 identifies the scan result.
     */
    private void openScanner() {
        // Android 6.0及以上系统，需要请求权限
        if (Build.VERSION.SDK_INT >= 23) {
            // 先检测权限
            String[] mPermissions = {Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(getActivity(), mPermissions)) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, 14);
            } else {
                EasyPermissions.requestPermissions(this, "需要相机的权限", 100, mPermissions);
            }

        } else {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, 14);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Reached after the user grants the CAMERA request, and opens the same scanner as the
        // direct path.
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 14);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial shows the settings dialog; a plain denial does nothing, so the
        // user can tap again to be asked once more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("为了您的正常使用，请点击确定前往设置页面开启相机权限。")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results (request code 14) with an Intent attached are handled.
        if (requestCode == 14 && data != null) {
            // split takes a regex in which "/?" makes the slash optional. For "pay?shopId=12" it
            // matches "shopId=", giving ["pay?", "12"], and a scan without "shopId=" yields one
            // element, so nothing opens.
            String[] strs = data.getStringExtra("SCAN_RESULT").split("/?shopId=");
            if (strs.length > 1) {
                Intent intent = new Intent(getActivity(), SweepPayActivty.class);
                // The shop id travels to SweepPayActivty as the Intent action rather than as an
                // extra.
                intent.setAction(strs[1]);
                startActivity(intent);
            }
        }
    }

    /**
     * Implemented by the host activity, which the "all orders" click uses to show the full order
     * list.
     */
    public interface OrderListener {
        /**
         * 查看全部的订单
         */
        void onViewAllOrders();
    }

}
