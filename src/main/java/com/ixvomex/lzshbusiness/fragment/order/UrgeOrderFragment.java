/*
 * Lists the urge orders of the user id kept in preferences in a single request with no paging or
 * refresh. initData creates the adapter, attaches it and sends the request. An empty answer hides
 * the list behind the empty view.
 */
package com.ixvomex.lzshbusiness.fragment.order;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.NewOrderAdapter;
import com.ixvomex.lzshbusiness.api.HomeOrderApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.OrderBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.fragment.BaseFragment;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UrgeOrderFragment extends BaseFragment {
    @BindView(R.id.lv_neworder)
    ListView lvNewOrder;
    @BindView(R.id.rl_no_order)
    RelativeLayout rlNoOrder;
    /**
     * Set in initData before the request goes out, so the callback can always reach it.
     */
    private NewOrderAdapter adapter;
    @Override
    protected void initData() {
        adapter=new NewOrderAdapter(getContext());
        lvNewOrder.setAdapter(adapter);
        checkVisibility();
    }

    /**
     * Requests urge orders for the user id stored in preferences. The orders fill the list; an
     * empty result shows the empty view and hides the list.
     */
    private void checkVisibility() {
        HomeOrderApi homeOrderApi=new HomeOrderApi();
        Map<String,String> map=new HashMap<>();
        // The user id is read from preferences each time the request is built.
        map.put("uid", (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        homeOrderApi.loadUrgeOrders (map, new ResponseCallback<BaseResponse<List<OrderBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OrderBean>>> call, Response<BaseResponse<List<OrderBean>>> response) {
                List<OrderBean> body = response.body().getData();
                // The full answer goes to the adapter as page 1 before the size check; a non-empty
                // list leaves visibility unchanged.
                adapter.setOrders(body, 1);
                if(body.size()==0){
                    rlNoOrder.setVisibility(View.VISIBLE);
                    lvNewOrder.setVisibility(View.GONE);
                }
            }

            // Failures are ignored, leaving whatever the list showed before.
            @Override
            public void onError(Call<BaseResponse<List<OrderBean>>> call, Throwable t, Response<BaseResponse<List<OrderBean>>> response) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        // This layout must hold lv_neworder and rl_no_order for the view binding to succeed.
        return R.layout.fragment_order_all;
    }
}
