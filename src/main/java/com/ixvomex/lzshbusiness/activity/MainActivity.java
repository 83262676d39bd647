/*
 * Runs the main screen: a bottom navigation bar and a view pager showing the home, order and
 * "mine" fragments, with each kept in step with the other. initData first requests the push
 * settings, then wires the menu and pager, registers with EventBus and starts WebsocketService.
 * While registered, each OrderinfoEvent posts RefreshHomeFrag, is parsed as JSON and opens an
 * order notice dialog. If no printer is connected or Bluetooth is off, the dialog also offers a
 * link to the printer search screen. Pressing back twice within two seconds finishes the activity.
 */
package com.ixvomex.lzshbusiness.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.ViewPagerAdapter;
import com.ixvomex.lzshbusiness.api.UserApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.EventBean.OrderinfoEvent;
import com.ixvomex.lzshbusiness.bean.EventBean.RefreshHomeFrag;
import com.ixvomex.lzshbusiness.bean.EventBean.RegisterSocketEvent;
import com.ixvomex.lzshbusiness.bean.PushConfigBean;
import com.ixvomex.lzshbusiness.bean.TableNotifyBean;
import com.ixvomex.lzshbusiness.boothprint.SearchBluetoothActivity;
import com.ixvomex.lzshbusiness.boothprint.config.PrintConfig;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.fragment.HomeFragment;
import com.ixvomex.lzshbusiness.fragment.MyFragment;
import com.ixvomex.lzshbusiness.fragment.OrderFragment;
import com.ixvomex.lzshbusiness.service.WebsocketService;
import com.ixvomex.lzshbusiness.utils.DesCipher;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.widght.NoScrollViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements HomeFragment.OrderListener {
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    /**
     * Set once in initData from getDefaultAdapter and read only when an order event arrives, to
     * tell whether a connected printer can be used.
     */
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Null until the first tab tap or page change, which is why onPageSelected falls back to the
     * first menu item.
     */
    private MenuItem selectedMenuItem;      //底部菜单选项
    private ViewPagerAdapter viewPagerAdapter;


    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Stored so that onPageSelected can uncheck this item when the page changes.
            selectedMenuItem = item;
            // The pager indices 0, 1 and 2 must match the order in which the fragments are added
            // to fragmentList below; an unknown id returns false and leaves the selection as it
            // was.
            switch (item.getItemId()) {
                case R.id.navigation_home:                  //首页
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_dashboard:             //订单
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_person:                //我的
                    viewPager.setCurrentItem(2);
                    return true;
            }
            return false;
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        /**获取推送配置*/
        loadPushConfig();
        /**初始化底部菜单*/
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        //去除底部菜单动画
        bottomNavigationView.setLabelVisibilityMode(1);
        /**为ViewPager添加页面变换监听器，视图滑动切换底部菜单选中项*/
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for tab taps as well as for setCurrentItem calls such as onViewAllOrders,
                // so the menu follows every page change. Before anything has been recorded, the
                // first item is the one shown as checked, so that item is cleared instead.
                if (selectedMenuItem != null) {
                    selectedMenuItem.setChecked(false);
                } else {
                    bottomNavigationView.getMenu().getItem(0).setChecked(false);   //去掉选中状态
                }
                // The page position is used directly as the menu index, so menu order must equal
                // page order. For example, onViewAllOrders moves to page 1, which checks menu item
                // 1.
                selectedMenuItem = bottomNavigationView.getMenu().getItem(position);//切换选中状态
                selectedMenuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        /**初始化视图列表*/
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(HomeFragment.newInstance("首页"));
        fragmentList.add(OrderFragment.newInstance("订单"));
        fragmentList.add(MyFragment.newInstance("我的"));
        viewPagerAdapter.setFragments(fragmentList);
        // With three pages and a limit of three, all three fragments stay alive while the user
        // switches tabs, so none is rebuilt on return.
        viewPager.setOffscreenPageLimit(fragmentList.size());


        /**清除缓存*/
        PreferenceUtils.clear2("SP_SHOP_INFO");

        // Paired with the unregister call in onDestroy. onEventMainThread receives order events
        // only while the activity is registered.
        EventBus.getDefault().register(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Intent intent = new Intent(this, WebsocketService.class);
        // From API 26, a service started from the app must be started with startForegroundService,
        // and it must then promote itself to the foreground within the system time limit.
        if (Build.VERSION.SDK_INT >= 26) {
            this.startForegroundService(intent);
        } else {
            startService(intent);
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

    }

    /**
     * Reads the server data dictionary and copies two keys into the "TTS" preferences: the notify
     * time under PUSH_TIME and the web address under WEB_URL, then has WebsocketService connect to
     * that address. Other keys are ignored. On error
     * nothing is written, so earlier stored values remain.
     */
    private void loadPushConfig() {
        UserApi userApi = new UserApi();
        userApi.loadDataDictionary(null, new ResponseCallback<BaseResponse<List<PushConfigBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<PushConfigBean>>> call, Response<BaseResponse<List<PushConfigBean>>> response) {
                List<PushConfigBean> list = response.body().getData();
                // The null check in the loop condition means a null or empty list writes nothing.
                // If a key occurs twice, the later entry overwrites the earlier one.
                for (int i = 0; null != list && i < list.size(); i++) {
                    if ("client_no_play_notify_time".equals(list.get(i).getKey())) {
                        PreferenceUtils.putValue(list.get(i).getValue(), "PUSH_TIME", "TTS");
                    }
                    if ("client_addr_url".equals(list.get(i).getKey())) {
                        PreferenceUtils.putValue(list.get(i).getValue(), "WEB_URL", "TTS");
                        // The order push can connect only now: tell the running service.
                        try {
                            // Posted only when client_addr_url is present. The event carries the
                            // decrypted "TEL" value. If decryption throws, WEB_URL is still saved
                            // but no event is posted.
                            EventBus.getDefault().post(new RegisterSocketEvent(DesCipher.decrypt(PreferenceUtils.getValue("", "TEL", "SharePreference_Name") + "", "YOUR_CIPHER_KEY")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            @Override
            public void onError(Call<BaseResponse<List<PushConfigBean>>> call, Throwable t, Response<BaseResponse<List<PushConfigBean>>> response) {
            }
        });
    }

    /**
     * Starts at 0, so the first back press always shows the toast: the current time minus 0
     * exceeds 2000 ms.
     */
    private long lastBackPressTime = 0;

    //按两次返回键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //捕获返回键按下的事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at time t records t. A second press at t+1500 ms finishes the
            // activity. A second press at t+2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastHelper.showLong(this, getResources().getString(R.string.pressagain));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 销毁activity
                finish();
            }
            //终止事件的传递
            return true;
        }
        // Keys other than a back key-down keep their default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onViewAllOrders() {
        // Page 1 is the order fragment. onPageSelected then moves the menu check to the orders
        // item.
        viewPager.setCurrentItem(1);    //查看所有订单跳入订单界面
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Under the EventBus naming convention, this method is delivered on the main thread, which
     * building the dialog requires. RefreshHomeFrag is posted before parsing, so the home page
     * refreshes even when msg fails to parse. A parse failure is caught, and no dialog is shown in
     * that case.
     */
    public void onEventMainThread(OrderinfoEvent event) {
        try {
            //刷新首页页面
            EventBus.getDefault().post(new RefreshHomeFrag());

            TableNotifyBean bean = new Gson().fromJson(event.msg, TableNotifyBean.class);
            String ramadhin_as = bean.getRamadhin_as();
            String orderNo = bean.getOrder_no();
            String addStatus = bean.getAdd_status();
            String orderStatus = bean.getOrder_status();
            // The short-circuit means the adapter state is read only when a device name is
            // recorded. The printer counts as usable when a device is recorded and Bluetooth is
            // not STATE_OFF; otherwise the dialog shows the printer link.
            if (!TextUtils.isEmpty(PrintConfig.connectedDevice) && bluetoothAdapter.getState()!=BluetoothAdapter.STATE_OFF){
                showOrderNotifyDialog(orderNo,ramadhin_as,addStatus,true);
            }else {
                showOrderNotifyDialog(orderNo,ramadhin_as,addStatus,false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dialog 的view 初始化
     *
     * @param ordName
     * @param deskNo
     */
    private void showOrderNotifyDialog(String ordName, String deskNo, String type, boolean isConnectBooth) {
        // ordName is the order number and deskNo is the table number from the event. type is the
        // event's add_status, which selects the message line.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.NoBackGroundDialog);
        View v = LayoutInflater.from(this).inflate(R.layout.dailog_order_notify, null);
        TextView tv_1 = v.findViewById(R.id.tv_1);
        TextView content = v.findViewById(R.id.content);
        Button btn_confirm = v.findViewById(R.id.btn_confirm);
        TextView btn_cancle = v.findViewById(R.id.tv_cancle);
        TextView tv_boothOpen = v.findViewById(R.id.tv_booth_open);
        // The link opens SearchBluetoothActivity and leaves the dialog open, so the order can
        // still be viewed afterwards.
        if (!isConnectBooth) {
            tv_boothOpen.setVisibility(View.VISIBLE);
            tv_boothOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, SearchBluetoothActivity.class));
                }
            });
        }
        tv_1.setText("订单更新");
        // "0" produces the new-order text and "1" the order-updated text. Any other value,
        // including null, produces the checked-out text.
        if (null != type && "0".equals(type)) {
            content.setText("桌号" + deskNo + " 订单号" + ordName + "\n" + "有新订单请及时查看");
        } else if (null != type && "1".equals(type)) {
            content.setText("桌号" + deskNo + " 订单号" + ordName + "\n" + "订单更新请及时查看");
        } else {
            content.setText("桌号" + deskNo + " 订单号" + ordName + "\n" + "订单已结账请及时查看");

        }
        btn_confirm.setText("查看");

        final Dialog dialog = builder.create();
        //去掉linear的线
        View dividerView = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (dividerView != null) {
            dividerView.setBackgroundColor(Color.TRANSPARENT);
        }  //去除界面默认的横线
        dialog.show();
        // Called after show() because an AlertDialog builds its own content when it is first
        // shown, which would otherwise replace v.
        dialog.getWindow().setContentView(v);

        // The buttons live inside v, so their listeners capture the dialog that is now showing.
        btn_cancle.setOnClickListener(view -> {
            dismissDialog(dialog, view);
        });
        btn_confirm.setOnClickListener(view -> {
            viewOrderDetail(dialog, ordName, view);
        });
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Closes the notice first, then opens the detail screen with the order number under the
     * "orderNo" extra.
     */
    private void viewOrderDetail(Dialog dialog, String orderId, View v) {
        dialog.dismiss();
        Intent in = new Intent(this, OrderDetaiActivity.class);
        in.putExtra("orderNo", orderId);
        startActivity(in);
    }

}
