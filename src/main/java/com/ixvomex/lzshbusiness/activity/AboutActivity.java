/*
 * Starts a Baidu location request as soon as the screen is built. The request's listener stores
 * each fix, shows its address and enables confirm. The confirm handler reads that stored fix into
 * a result intent, so a fix must arrive before any result can be sent. The client is stopped when
 * the activity is destroyed.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixvomex.lzshbusiness.R;

/**
 * 地图选取: locates the shop and returns its longitude, latitude and address to the caller.
 * Confirm is enabled once a location has arrived.
 */
public class AboutActivity extends BaseActivity {
    private TextView tvAddress;
    private Button btnConfirm;
    /**
     * Null until the listener receives its first non-null fix; each later non-null fix replaces
     * it.
     */
    private BDLocation location;
    private LocationClient client;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("地图选取");
        tvAddress = findViewById(R.id.tv_address);
        btnConfirm = findViewById(R.id.btn_confirm);
        // Starts disabled so returnLocation cannot run while location is still null.
        btnConfirm.setEnabled(false);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        btnConfirm.setOnClickListener(v -> returnLocation());
        startLocation();
    }

    /**
     * 使用百度定位SDK开始定位
     */
    private void startLocation() {
        client = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);// 需要地址信息
        // bd09ll makes the returned longitude and latitude Baidu coordinates rather than WGS84, so
        // whoever reads the result must treat them that way.
        option.setCoorType("bd09ll");// 返回百度经纬度坐标
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    //定位失败
                    return;
                }
                location = bdLocation;
                tvAddress.setText(bdLocation.getAddrStr());
                btnConfirm.setEnabled(true);
            }
        });
        client.start();
    }

    /**
     * 返回经纬度和地址
     */
    private void returnLocation() {
        Intent data = new Intent();
        // Coordinates go out as doubles and the address as a String, so the caller reads them with
        // getDoubleExtra and getStringExtra.
        data.putExtra("longitude", location.getLongitude());
        data.putExtra("latitude", location.getLatitude());
        data.putExtra("address", location.getAddrStr());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (client != null) {
            // Stops the client so it no longer delivers fixes to a destroyed activity.
            client.stop();
        }
        super.onDestroy();
    }
}
