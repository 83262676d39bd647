/*
 * Builds the list from the first page and appends later pages. The scroll listener and the request
 * callbacks share page and hasMore. The listener claims a load by clearing hasMore and advancing
 * page. The success handler sets hasMore again only when a full page came back. The error handler
 * rolls page back, so the same page is retried on the next scroll to the end.
 */
package com.ixvomex.lzshbusiness.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.VoucherQRecordAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.VoucherQRecordBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 余额明细: the records of one reward type (the intent action) converted to balance. The next
 * page loads when the list is scrolled to its end after a full page.
 */
public class BanlanceRecordListActivty extends BaseActivity {
    private ListView lvList;
    private VoucherQRecordAdapter adapter;
    private String type;
    /**
     * Pages count from 1; page 1 builds a new adapter and any higher page appends to it.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * False until the first page arrives, so no scroll can request page 2 before page 1 exists.
     */
    private boolean hasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banlance_record_list;
    }

    @Override
    protected void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("余额明细");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        lvList = findViewById(R.id.lv_list_data);
        type = getIntent().getAction();
        lvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires once the last row is visible: with 10 rows and 8 on screen, scrolling to
                // firstVisibleItem 2 gives 2 + 8 >= 10. The totalItemCount check skips an empty
                // list.
                if (hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Cleared before the request, so the many scroll events during it cannot load
                    // the same page again.
                    hasMore = false;
                    page++;
                    loadRecords();
                }
            }
        });
        loadRecords();
    }

    private void loadRecords() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        params.put("currentPage", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("type", type);
        // 0 = 转到余额 (1 = 转到消费券, VoucherRecordListActivty)
        params.put("conversionType", "0");
        new BusinessApi().selectConversionWaterSingleList2(params, new ResponseCallback<BaseResponse<List<VoucherQRecordBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VoucherQRecordBean>>> call, Response<BaseResponse<List<VoucherQRecordBean>>> response) {
                List<VoucherQRecordBean> records = response.body().getData();
                if (page > 1) {
                    adapter.appendAll(records);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new VoucherQRecordAdapter(BanlanceRecordListActivty.this, records);
                    // The intent action is also the adapter's display mode, so it must be a
                    // decimal number string for Integer.valueOf.
                    adapter.setMode(Integer.valueOf(type).intValue());
                    lvList.setAdapter(adapter);
                }
                // A full page means more may follow: 10 records keeps hasMore true, while 7 ends
                // paging for good.
                hasMore = records.size() >= pageSize;
            }

            @Override
            public void onError(Call<BaseResponse<List<VoucherQRecordBean>>> call, Throwable t, Response<BaseResponse<List<VoucherQRecordBean>>> response) {
                if (page > 1) {
                    // Undoes the page++ from the scroll listener, so the next scroll to the end
                    // asks for the same page again.
                    page--;
                    hasMore = true;
                }
            }
        });
    }
}
