/*
 * Shows the shop's rating summary and a paged list of customer comments. On open it requests the
 * summary and the first page of comments. Each load-more gesture raises the page counter and
 * requests the next page. Comment pages are handed to the adapter with their page number, and an
 * empty page shows a finished toast. The summary callback writes each grade as text and also
 * parses it into a star value for the matching rating bar.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.CommentAdapter2;
import com.ixvomex.lzshbusiness.api.ShopRatingApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.CommentBean;
import com.ixvomex.lzshbusiness.bean.ShopRatingBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;
import com.ixvomex.lzshbusiness.widght.FlexibleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 店铺评价页。
 */
public class ShopCommentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shop_tal)
    TextView tvShopTal;
    @BindView(R.id.tv_goods_rating)
    TextView tvGoodsRating;
    @BindView(R.id.rb_goods)
    FlexibleRatingBar rbGoods;
    @BindView(R.id.tv_env_rating)
    TextView tvEnvRating;
    @BindView(R.id.rb_env)
    FlexibleRatingBar rbEnv;
    @BindView(R.id.tv_service_rating)
    TextView tvServiceRating;
    @BindView(R.id.rb_service)
    FlexibleRatingBar rbService;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv)
    ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_comment;
    }

    /**
     * Receives each non-empty comment page together with its page number.
     */
    private CommentAdapter2 adapter;

    @Override
    protected void initData() {
        tvTitle.setText("店铺评价");

        // Both requests start before the adapter is created; their callbacks run later and use the
        // adapter and views.
        loadShopRating();
        loadComments(page);

        adapter = new CommentAdapter2(this);
        listView.setAdapter(adapter);
        // Only load-more is offered on this screen; pull-to-refresh stays off for its whole life.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Each load-more asks for the next page. The counter is incremented before the request and
        // is rolled back if the request fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page ++;
                loadComments(page);
            }
        });
    }

    /**
     * Current comment page, starting at 1; loadComments receives a copy, so its callback knows
     * which page it asked for.
     */
    int page = 1;

    /**
     * Requests one page of up to 20 comments for the shop id stored in preferences.
     */
    public void loadComments(final int page) {
        ShopRatingApi shopRatingApi = new ShopRatingApi();
        Map<String, String> params = new HashMap<>();
        params.put("id", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        params.put("currentPage", "" + page);
        params.put("pageSize", "" + 20);
        shopRatingApi.loadCommentDetails(params, new ResponseCallback<BaseResponse<List<CommentBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<CommentBean>>> call, Response<BaseResponse<List<CommentBean>>> response) {
                // An empty page does not change the adapter; it only tells the user that
                // everything has been loaded, and load-more stays enabled.
                if (response.body().getData().size() != 0) {
                    adapter.loadData(response.body().getData(), page);
                } else {
                    ToastHelper.showLong(ShopCommentActivity.this, "已加载完毕");
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Call<BaseResponse<List<CommentBean>>> call, Throwable t, Response<BaseResponse<List<CommentBean>>> response) {
                // Sets the counter to one less than the failed page. For example, a failed page 4
                // sets it to 3, so the next gesture asks for 4 again.
                ShopCommentActivity.this.page = page - 1;
                // Passing false ends the load-more animation in its failed state.
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * 加载店铺的评分
     */
    private void loadShopRating() {
        ShopRatingApi shopRatingApi = new ShopRatingApi();
        Map<String, String> params = new HashMap<>();
        params.put("sid", (String) PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        shopRatingApi.loadShopRating(params, new ResponseCallback<BaseResponse<ShopRatingBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopRatingBean>> call, Response<BaseResponse<ShopRatingBean>> response) {
                ShopRatingBean data = response.body().getData();
                // When the summary data is null, all rating views keep their layout values.
                if (data != null) {
                    tvShopTal.setText(data.getShop_tal());
                    tvEnvRating.setText(data.getEnv_grade());
                    // Each grade string is shown as text and also parsed with Float.parseFloat to
                    // set its rating bar.
                    rbEnv.setRating(Float.parseFloat(data.getEnv_grade()));
                    tvGoodsRating.setText(data.getGoods_grade());
                    rbGoods.setRating(Float.parseFloat(data.getGoods_grade()));
                    tvServiceRating.setText(data.getService_grade());
                    rbService.setRating(Float.parseFloat(data.getService_grade()));
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopRatingBean>> call, Throwable t, Response<BaseResponse<ShopRatingBean>> response) {

            }
        });
    }

    /**
     * Only the back button is handled; it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
