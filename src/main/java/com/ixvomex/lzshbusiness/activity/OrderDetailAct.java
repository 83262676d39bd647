/*
 * Requests one online order's details using the ids in the starting intent and fills the layout's
 * text views from the reply. The request is asynchronous, so until it returns the views show the
 * layout's own text. Nothing changes on a failed request or a reply without data.
 */
package com.ixvomex.lzshbusiness.activity;

import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.api.OrderApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.OrderDetailOnlineBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 线上订单详情
 */
public class OrderDetailAct extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_online;
    }

    @Override
    protected void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("订单详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        loadOrder();
    }

    /**
     * The order is the one its starter names by id and number (pid); type says what kind it is.
     */
    private void loadOrder() {
        Map<String, String> map = new HashMap<>();
        // getStringExtra gives null for any extra the starter did not set, and the map then
        // carries that null.
        map.put("id", getIntent().getStringExtra("id"));
        map.put("type", getIntent().getStringExtra("type"));
        map.put("pid", getIntent().getStringExtra("pid"));
        new OrderApi().loadOnlineOrderDetail(map, new ResponseCallback<BaseResponse<OrderDetailOnlineBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OrderDetailOnlineBean>> call, Response<BaseResponse<OrderDetailOnlineBean>> response) {
                // Unlike the in-store detail screen, this one also fills tv_ramadhin_as.
                OrderDetailOnlineBean data = response.body().getData();
                // A null data leaves every view as the layout defined it.
                if (data != null) {
                    ((TextView) findViewById(R.id.tv_order_no)).setText(data.getOrder_no());
                    ((TextView) findViewById(R.id.tv_ramadhin_as)).setText(data.getRamadhin_as());
                    ((TextView) findViewById(R.id.tv_created_time)).setText(data.getCreated_time());
                    ((TextView) findViewById(R.id.tv_money)).setText(data.getMoney());
                    ((TextView) findViewById(R.id.tv_consumer_money)).setText(data.getConsumerMoney());
                    ((TextView) findViewById(R.id.tv_us_money)).setText(data.getUsMoney());
                }
            }

            // Failures are dropped: no message is shown and no retry is made.
            @Override
            public void onError(Call<BaseResponse<OrderDetailOnlineBean>> call, Throwable t, Response<BaseResponse<OrderDetailOnlineBean>> response) {

            }
        });
    }
}
