/*
 * Shows one paginated list of reward or referral records, chosen by a numeric mode in the
 * launching intent's action, with a summary total above the list and a date-range picker. initData
 * fixes the mode, builds the picker and requests page 1. Pull-to-refresh, load-more and picker
 * changes all go through loadCurrentPage, which sends the shared pageIndex and selectedRewardType
 * to one of six mode-specific loaders. Each loader's callback either replaces the list with a new
 * adapter (page 1) or appends to the existing one, updates the total, and re-enables load-more
 * only after a full page.
 */
package com.ixvomex.lzshbusiness.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.ShopRecoBusinessAdapter;
import com.ixvomex.lzshbusiness.adapter.ShopRecoUserAdapter;
import com.ixvomex.lzshbusiness.adapter.ShopValidRecoBusinessAdapter;
import com.ixvomex.lzshbusiness.adapter.ShopValidRecoUserAdapter;
import com.ixvomex.lzshbusiness.adapter.ShopVasCashAdapter;
import com.ixvomex.lzshbusiness.adapter.ShopVasScoreAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.AgentRewardPrickerBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ShopRecoBusinessBean;
import com.ixvomex.lzshbusiness.bean.ShopRecoUserBean;
import com.ixvomex.lzshbusiness.bean.ShopValidRecoBusinessBean;
import com.ixvomex.lzshbusiness.bean.ShopValidRecoUserBean;
import com.ixvomex.lzshbusiness.bean.ShopVasCashBean;
import com.ixvomex.lzshbusiness.bean.ShopVasScoreBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AgentListDataActivty extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list_data)
    ListView lvList;

    @BindView(R.id.ll_option_picker)
    LinearLayout optionPicker;
    @BindView(R.id.tv_agent_type)
    TextView tvAgentType;
    @BindView(R.id.tv_agent_score)
    TextView tvAgentScore;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    @BindView(R.id.rl_have_order)
    LinearLayout llHaveRoder;
    /**
     * Built in setupRewardPicker during initData, so onViewClicked can only open it after initData
     * has run.
     */
    private OptionsPickerView optionsPicker;
    /**
     * Mode 1 to 6, fixed for the activity's lifetime; it picks the title, the summary label
     * prefix, the loader and the adapter. Any other value leaves the title as laid out and makes
     * loadCurrentPage send no request.
     */
    private int rewardMode;
    /**
     * Order matters: the picker wheel index returned in onRewardSelected is used directly as an
     * index into this list.
     */
    private List<AgentRewardPrickerBean> rewardTypes;
    /**
     * Its type code is sent as dateType by every loader, so it must be set before the first
     * loadCurrentPage call.
     */
    private AgentRewardPrickerBean selectedRewardType;
    /**
     * One-based page number sent as currentPage. Refresh and date changes reset it to 1, load-more
     * increments it before the request, and a failed request on a later page rolls it back by one.
     */
    int pageIndex = 1;
    /**
     * Also the threshold for deciding whether more pages exist: a page shorter than this turns
     * load-more off.
     */
    int pageSize = 10;

    /**
     * Only the adapter matching rewardMode is ever created. A page-1 success replaces it with a
     * new instance, and later pages append to it, so the append path relies on an earlier page-1
     * success in the same mode.
     */
    private ShopRecoUserAdapter recoUserAdapter;
    private ShopRecoBusinessAdapter recoShopAdapter;
    private ShopValidRecoUserAdapter validRecoShopAdapter;
    private ShopValidRecoBusinessAdapter validRecoBusinessAdapter;
    private ShopVasCashAdapter cashAdapter;
    private ShopVasScoreAdapter scoreAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_list_data;
    }

    @Override
    protected void initData() {
        // Integer.valueOf throws NumberFormatException when the action is null or not a whole
        // number, so the starting intent must carry the mode as its action string.
        rewardMode = Integer.valueOf(getIntent().getAction());
        // Sets the title text once, since the mode never changes afterwards.
        switch (rewardMode) {
            case 1: {
                tvTitle.setText("积分奖励");
                break;
            }
            case 2: {
                tvTitle.setText("现金奖励");
                break;
            }
            case 3: {
                tvTitle.setText("推荐会员");
                break;
            }
            case 4: {
                tvTitle.setText("推荐有效会员");
                break;
            }
            case 5: {
                tvTitle.setText("推荐商家");
                break;
            }
            case 6: {
                tvTitle.setText("推荐有效商家");
                break;
            }
        }


        // The first listener resets to page 1 and the second advances a page.
        refreshLayout.setOnRefreshListener((RefreshLayout refresh) -> {
            resetAndReload(refresh);
        });
        // Must run before loadCurrentPage, because every loader reads selectedRewardType.getType()
        // and would fail on the still-null field.
        setupRewardPicker();
        // First request for page 1 with the default date range; the layout's refresh animation is
        // not involved here.
        loadCurrentPage();

        // Registered after the first request is queued; load-more is then switched off below until
        // a callback sees a full page.
        refreshLayout.setOnLoadMoreListener((RefreshLayout refresh) -> {
            loadNextPage(refresh);
        });
        // The success callbacks turn load-more back on only when a response fills a whole page, so
        // a short first page never offers a pointless next request.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The pull gesture is finished by the success or error callback through the refreshLayout
     * field, not through this parameter.
     */
    private void resetAndReload(RefreshLayout refresh) {
        pageIndex = 1;
        loadCurrentPage();
    }

    /**
     * The increment happens before the request; if the request fails, onError decrements pageIndex
     * so the same page is asked for again next time.
     */
    private void loadNextPage(RefreshLayout refresh) {
        pageIndex++;
        loadCurrentPage();
    }


    @OnClick({R.id.iv_back, R.id.ll_option_picker})
    public void onViewClicked(View view) {
        // Bound to both ids by the view binding class; any other id falls through unhandled.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_option_picker:

                // Shows the six date-range options; the choice is delivered to onRewardSelected.
                optionsPicker.show();
                break;
        }
    }


    /**
     * Type codes 1 to 6 are the dateType values the server receives, and list position 0 is the
     * default range.
     */
    private void setupRewardPicker() {
        rewardTypes = new ArrayList<>();

        rewardTypes.add(new AgentRewardPrickerBean("默认", 1));
        rewardTypes.add(new AgentRewardPrickerBean("昨天", 2));
        rewardTypes.add(new AgentRewardPrickerBean("前天", 3));
        rewardTypes.add(new AgentRewardPrickerBean("一周", 4));
        rewardTypes.add(new AgentRewardPrickerBean("一个月", 5));
        rewardTypes.add(new AgentRewardPrickerBean("三个月", 6));

        // Starts on the first entry so the initial request sends dateType 1 and the label matches
        // it.
        selectedRewardType = rewardTypes.get(0);
        tvAgentType.setText(selectedRewardType.getName());


        // Only the first wheel is used, so options1 is the index into rewardTypes and options2 and
        // options3 are passed along but not read.
        optionsPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) ->
                onRewardSelected(options1, options2, options3, v)).build();
        optionsPicker.setPicker(rewardTypes);

    }

    /**
     * Example: picking the fourth wheel entry gives options1 = 3, selects type code 4, resets to
     * page 1 and reloads the current mode.
     */
    private void onRewardSelected(int options1, int options2, int options3, View v) {
        selectedRewardType = rewardTypes.get(options1);
        tvAgentType.setText(selectedRewardType.getName());
        // A new date range starts again from the first page
        pageIndex = 1;
        loadCurrentPage();
        // Shown only for date changes. Every callback dismisses it only if it is showing, so
        // refresh and load-more responses are unaffected.
        loadingDialog.show();
    }

    /**
     * Resets the summary to a zero value with the mode's prefix before each request. A success
     * overwrites it with the server total, while a failure or empty body leaves the zero.
     */
    private void loadCurrentPage() {
        switch (rewardMode) {
            case 1: {
                tvAgentScore.setText("积分:0");
                loadScoreRewards();
                break;
            }
            case 2: {
                tvAgentScore.setText("收入:0");
                loadCashRewards();
                break;
            }
            case 3: {
                tvAgentScore.setText("人数:0");
                loadRecoUsers();
                break;
            }
            case 4: {
                tvAgentScore.setText("人数:0");
                loadValidRecoUsers();
                break;
            }
            case 5: {
                tvAgentScore.setText("人数:0");
                loadRecoShops();
                break;
            }
            case 6: {
                tvAgentScore.setText("人数:0");
                loadValidRecoShops();
                break;
            }
        }
    }

    /**
     * Score mode identifies the shop by the stored SHOP_ID. The four referral modes send the
     * stored USER_ID as shopUid instead.
     */
    private void loadScoreRewards() {

        BusinessApi api = new BusinessApi();
        HashMap<String, String> params = new HashMap<>();
        // The leading empty string turns whatever the preference returns into text, which is the
        // form the params map needs.
        params.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        params.put("dateType", "" + selectedRewardType.getType());
        params.put("currentPage", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        api.selectShopVasScoreList2(params, new ResponseCallback<BaseResponse<ShopVasScoreBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopVasScoreBean>> call, Response<BaseResponse<ShopVasScoreBean>> response) {
                // Dismiss is guarded because only onRewardSelected shows the dialog.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // With no body, the list, the load-more switch, the total and the empty view all
                // stay as they were.
                if (response.body() != null) {
                    // Example with pageSize 10: 10 rows enable load-more and 7 rows disable it.
                    // When the total is an exact multiple of 10, one more request returns 0 rows
                    // and then disables it.
                    if (response.body().getData().getShopScoreList().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    // Example: with page 1 holding 10 rows, page 2 with 4 rows is appended to give
                    // 14 rows, and the load-more spinner is ended.
                    if (pageIndex > 1) {
                        scoreAdapter.appendAll(response.body().getData().getShopScoreList());
                        scoreAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        // Page 1, whether from the first load, a refresh or a date change, builds
                        // a fresh adapter so earlier rows and ranges are dropped.
                        scoreAdapter = new ShopVasScoreAdapter(AgentListDataActivty.this, response.body().getData().getShopScoreList());
                        lvList.setAdapter(scoreAdapter);
                        refreshLayout.finishRefresh();
                    }
                    // The total is formatted through formatPriceTwoDecimals, unlike the referral
                    // modes, which show their counts raw.
                    tvAgentScore.setText(String.format("积分:%s", CommonUtils.formatPriceTwoDecimals(response.body().getData().getScore())));
                    // The empty view appears only when page 1 is empty. An empty later page keeps
                    // it hidden because earlier rows are still on screen.
                    if (response.body().getData().getShopScoreList().size() == 0 && pageIndex == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopVasScoreBean>> call, Throwable e, Response<BaseResponse<ShopVasScoreBean>> response) {
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(AgentListDataActivty.this, response.body().getMsg());
                }
                // Example: a failed page 3 sets pageIndex back to 2, so the next load-more asks
                // for page 3 again. A failed page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Both indicators are ended with a failure status because the callback does not
                // track whether a refresh or a load-more started the request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as loadScoreRewards, reading the getShopVasCasList rows and the getVasReward
     * total, formatted to two decimals.
     */
    private void loadCashRewards() {
        BusinessApi api = new BusinessApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        params.put("dateType", "" + selectedRewardType.getType());
        params.put("currentPage", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        // The request carries the same shopId, dateType, currentPage and pageSize keys as the
        // score request, only to a different endpoint.
        api.selectShopVasCashList2(params, new ResponseCallback<BaseResponse<ShopVasCashBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopVasCashBean>> call, Response<BaseResponse<ShopVasCashBean>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() != null) {
                    // Same full-page test: fewer than pageSize rows means there is no next page to
                    // offer.
                    if (response.body().getData().getShopVasCasList().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    if (pageIndex > 1) {
                        // Appends to the adapter created by the page-1 success of this mode.
                        cashAdapter.appendAll(response.body().getData().getShopVasCasList());
                        cashAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        cashAdapter = new ShopVasCashAdapter(AgentListDataActivty.this, response.body().getData().getShopVasCasList());
                        lvList.setAdapter(cashAdapter);
                        refreshLayout.finishRefresh();
                    }
                    // Shown with the income prefix that loadCurrentPage set to zero before the
                    // request.
                    tvAgentScore.setText(String.format("收入:%s", CommonUtils.formatPriceTwoDecimals(response.body().getData().getVasReward())));
                    if (response.body().getData().getShopVasCasList().size() == 0 && pageIndex == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopVasCashBean>> call, Throwable e, Response<BaseResponse<ShopVasCashBean>> response) {
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(AgentListDataActivty.this, response.body().getMsg());
                }
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Referral list of members, keyed by shopUid taken from the stored USER_ID rather than the
     * shop id.
     */
    private void loadRecoUsers() {
        BusinessApi api = new BusinessApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopUid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        params.put("dateType", "" + selectedRewardType.getType());
        params.put("currentPage", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        api.selectRecoUserList2(params, new ResponseCallback<BaseResponse<ShopRecoUserBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopRecoUserBean>> call, Response<BaseResponse<ShopRecoUserBean>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() != null) {
                    if (response.body().getData().getRecoUserList().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    if (pageIndex > 1) {
                        recoUserAdapter.appendAll(response.body().getData().getRecoUserList());
                        recoUserAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        recoUserAdapter = new ShopRecoUserAdapter(AgentListDataActivty.this, response.body().getData().getRecoUserList());
                        lvList.setAdapter(recoUserAdapter);
                        refreshLayout.finishRefresh();
                    }
                    // getUsercount is concatenated as-is, so the label shows exactly what the
                    // server returned.
                    tvAgentScore.setText("人数:" + response.body().getData().getUsercount());
                    if (response.body().getData().getRecoUserList().size() == 0 && pageIndex == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopRecoUserBean>> call, Throwable e, Response<BaseResponse<ShopRecoUserBean>> response) {
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(AgentListDataActivty.this, response.body().getMsg());
                }
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Valid-member referrals. The rows come from getValidRecoShopList and the count from
     * getShopValidcount on ShopValidRecoUserBean.
     */
    private void loadValidRecoUsers() {
        BusinessApi api = new BusinessApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopUid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        params.put("dateType", "" + selectedRewardType.getType());
        params.put("currentPage", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        api.selectValidRecoUserList2(params, new ResponseCallback<BaseResponse<ShopValidRecoUserBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopValidRecoUserBean>> call, Response<BaseResponse<ShopValidRecoUserBean>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() != null) {
                    // A short page ends paging for this mode until a refresh or date change
                    // requests page 1 again.
                    if (response.body().getData().getValidRecoShopList().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    if (pageIndex > 1) {
                        validRecoShopAdapter.appendAll(response.body().getData().getValidRecoShopList());
                        validRecoShopAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        // Stored in validRecoShopAdapter, the field later pages append to in this
                        // mode.
                        validRecoShopAdapter = new ShopValidRecoUserAdapter(AgentListDataActivty.this, response.body().getData().getValidRecoShopList());
                        lvList.setAdapter(validRecoShopAdapter);
                        refreshLayout.finishRefresh();
                    }
                    tvAgentScore.setText("人数:" + response.body().getData().getShopValidcount());
                    if (response.body().getData().getValidRecoShopList().size() == 0 && pageIndex == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopValidRecoUserBean>> call, Throwable e, Response<BaseResponse<ShopValidRecoUserBean>> response) {
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(AgentListDataActivty.this, response.body().getMsg());
                }
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shop referrals, using the same USER_ID-based shopUid and paging keys as the member loaders.
     */
    private void loadRecoShops() {
        BusinessApi api = new BusinessApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopUid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        params.put("dateType", "" + selectedRewardType.getType());
        params.put("currentPage", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        api.selectRecoShopList2(params, new ResponseCallback<BaseResponse<ShopRecoBusinessBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopRecoBusinessBean>> call, Response<BaseResponse<ShopRecoBusinessBean>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() != null) {
                    if (response.body().getData().getRecoShopList().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    if (pageIndex > 1) {
                        recoShopAdapter.appendAll(response.body().getData().getRecoShopList());
                        recoShopAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        recoShopAdapter = new ShopRecoBusinessAdapter(AgentListDataActivty.this, response.body().getData().getRecoShopList());
                        lvList.setAdapter(recoShopAdapter);
                        refreshLayout.finishRefresh();
                    }
                    // The count comes from getShopcount and replaces the zero placeholder.
                    tvAgentScore.setText("人数:" + response.body().getData().getShopcount());
                    if (response.body().getData().getRecoShopList().size() == 0 && pageIndex == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopRecoBusinessBean>> call, Throwable e, Response<BaseResponse<ShopRecoBusinessBean>> response) {
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(AgentListDataActivty.this, response.body().getMsg());
                }
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Valid shop referrals; its bean exposes getValidRecoShopList and getShopValidcount, like the
     * valid-member bean.
     */
    private void loadValidRecoShops() {
        BusinessApi api = new BusinessApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopUid", "" + PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        params.put("dateType", "" + selectedRewardType.getType());
        params.put("currentPage", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        api.selectValidRecoShopList2(params, new ResponseCallback<BaseResponse<ShopValidRecoBusinessBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopValidRecoBusinessBean>> call, Response<BaseResponse<ShopValidRecoBusinessBean>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.body() != null) {
                    if (response.body().getData().getValidRecoShopList().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    if (pageIndex > 1) {
                        validRecoBusinessAdapter.appendAll(response.body().getData().getValidRecoShopList());
                        validRecoBusinessAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        // Kept in validRecoBusinessAdapter, separate from the valid-member adapter
                        // field.
                        validRecoBusinessAdapter = new ShopValidRecoBusinessAdapter(AgentListDataActivty.this, response.body().getData().getValidRecoShopList());
                        lvList.setAdapter(validRecoBusinessAdapter);
                        refreshLayout.finishRefresh();
                    }
                    tvAgentScore.setText("人数:" + response.body().getData().getShopValidcount());
                    if (response.body().getData().getValidRecoShopList().size() == 0 && pageIndex == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<ShopValidRecoBusinessBean>> call, Throwable e, Response<BaseResponse<ShopValidRecoBusinessBean>> response) {
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(AgentListDataActivty.this, response.body().getMsg());
                }
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
