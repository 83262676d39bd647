/*
 * Shows the order screen: a tab strip over a ViewPager with three order-list fragments, plus a
 * search bar and a scan icon. Tapping the bar opens SearchOrderActivity. Tapping the icon checks
 * for camera permission through EasyPermissions and then starts the QR scanner with request code
 * 13. When the scan returns, the text under SCAN_RESULT is treated as an order number and
 * OrderDetaiActivity is opened with it. Permission results reach the EasyPermissions callbacks
 * only because onRequestPermissionsResult forwards them.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.CaptureActivity;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.activity.OrderDetaiActivity;
import com.ixvomex.lzshbusiness.activity.SearchOrderActivity;
import com.ixvomex.lzshbusiness.adapter.CommonPagerAdapter;
import com.ixvomex.lzshbusiness.fragment.home.CompletedOrderFragment;
import com.ixvomex.lzshbusiness.fragment.home.ProcessingOrderFragment;
import com.ixvomex.lzshbusiness.fragment.home.WaitingProcessFragment;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 订单
 */

public class OrderFragment extends BaseLazyLoadFragment implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.et_topsearch_search)
    TextView etSearch;
    @BindView(R.id.tv_search)
    ImageView tvSearch;
    private boolean firstLoad = true;
    private View rootView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void loadData() {
    }

    /**
     * The name is stored in the arguments under the key "name", so it survives the fragment being
     * recreated.
     */
    public static OrderFragment newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters. The parent base
        // class is expected to add the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_order, container, false);
        return rootView;
    }

    @Override
    public void initView() {
        // setupTabs uses tabLayout and viewPager, so the view bindings have to be in place before
        // initView runs.
        setupTabs();
    }

    /**
     * Both ids share this handler: ll_search opens the search screen, and tv_search starts the
     * scan flow.
     */
    @OnClick({R.id.tv_search, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchOrderActivity.class));
                break;
            case R.id.tv_search:
                tryLoadData();
                break;
        }
    }

    /**
     * Runtime permissions exist only from API 23 (M) onward. Below that, camera access is granted
     * at install, and the scanner starts at once. Request code 100 identifies the permission
     * request, and 13 identifies the scan.
     */
    private void tryLoadData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] perms = new String[]{Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 13);
            } else {
                EasyPermissions.requestPermissions(this, "需要相机的权限",
                        100, perms);
            }

        } else {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 13);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 13);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When the user has chosen "don't ask again", a plain request would fail silently, so a
        // dialog points the user to the system settings instead. For an ordinary denial nothing
        // happens, and the user can tap the icon again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("为了您的正常使用，请点击确定前往设置页面开启相机权限。")
                    .build()
                    .show();
        }
    }

    /**
     * Without this override, EasyPermissions never learns the outcome, and neither
     * onPermissionsGranted nor onPermissionsDenied is called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 13 matches the scanner launches above. A return with no Intent, which is
        // typical when the scan is dismissed, opens nothing.
        if (requestCode == 13) {
            if (data != null) {
                // The scanned text is passed on unchanged as orderNo, so a code that does not hold
                // an order number still opens the detail screen with that text.
                String scanResult = data.getStringExtra("SCAN_RESULT");
                Intent intent = new Intent(getActivity(), OrderDetaiActivity.class);
                intent.putExtra("orderNo", scanResult);
                startActivity(intent);
            }
        }
    }


    /**
     * Pages and titles are paired by list position: fragmentList index 0 goes with titleList index
     * 0, and so on. Adding a page means adding to both lists in the same order.
     */
    private void setupTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new WaitingProcessFragment());
        fragmentList.add(new ProcessingOrderFragment());
        fragmentList.add(new CompletedOrderFragment());


        List<String> titleList = new ArrayList<>();
        titleList.add("进行中");
        titleList.add("全部");
        titleList.add("新加单");

        // The child fragment manager is used because these pages are nested inside this fragment
        // rather than in the activity.
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(2)));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        // With three pages and a limit of 2, every page is within two positions of any other. All
        // three fragments therefore stay alive once created, and none is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
    }

}
