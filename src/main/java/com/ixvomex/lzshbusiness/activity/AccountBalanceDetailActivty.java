/*
 * Shows a shop's balance entries as a paged list with spending and income totals, filtered by a
 * date-range picker and a payment-type dialog. initData wires pull-to-refresh and load-more,
 * builds the picker and makes the first request. Refresh, load-more, a picker choice and a dialog
 * choice each change currentPage, selectedOption or paymentType and then call loadBalanceData,
 * which sends all of that state in one request. The callback replaces the list for page 1 and
 * appends for later pages, turns load-more on or off by the size of the returned page, and updates
 * the totals.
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
import com.ixvomex.lzshbusiness.adapter.ShopBalanceAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.AgentRewardPrickerBean;
import com.ixvomex.lzshbusiness.bean.BalanceDetailBean;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.dialog2.BalanceTipDialog;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastUtils;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 余额明细
 **/
public class AccountBalanceDetailActivty extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.lv_list_data)
    ListView lvList;


    /**
     * 1-based page index sent to the server. Refresh and every filter change reset it to 1,
     * load-more increments it, and the error callback steps it back for a failed later page.
     */
    int currentPage = 1;
    /**
     * Also the end-of-data threshold: a page with fewer rows than this turns load-more off.
     */
    int pageSize = 10;
    /**
     * Created when a page-1 response arrives; later pages append into it, so an append relies on a
     * page-1 response having arrived first.
     */
    private ShopBalanceAdapter balanceAdapter;

    @BindView(R.id.ll_option_picker)
    LinearLayout optionPicker;
    @BindView(R.id.tv_agent_type)
    TextView tvAgentType;
    @BindView(R.id.tv_agent_score)
    TextView tvAgentScore;

    private OptionsPickerView pickerView;
    private List<AgentRewardPrickerBean> rewardOptions;
    /**
     * Its type is sent as dateType; it stays null until initPicker runs.
     */
    private AgentRewardPrickerBean selectedOption;
    /**
     * Sent as "payment"; starts at 3, and the type dialog replaces it with 1 or 2.
     */
    int paymentType = 3;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;

    @BindView(R.id.rl_have_order)
    LinearLayout llHaveRoder;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_balance_list_data;
    }


    @Override
    protected void initData() {
        tvTitle.setText("余额明细");
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        // Must run before loadBalanceData below, because the request reads selectedOption.
        initPicker();
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        // Placeholder totals, shown until the first response overwrites them.
        tvAgentScore.setText("支出:￥0"+"  "+"收入:￥0");
        loadBalanceData();
    }

    private void onRefresh(RefreshLayout layout) {
        currentPage = 1;
        loadBalanceData();
    }

    private void onLoadMore(RefreshLayout layout) {
        // The page advances before the request; if the request fails, onError steps it back.
        currentPage++;
        loadBalanceData();
    }


    @OnClick({R.id.iv_back, R.id.ll_option_picker,R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_option_picker:
                pickerView.show();
                break;
            case R.id.tv_sub:
                showTypeDialog();
                break;
        }
    }


    private void initPicker() {
        rewardOptions = new ArrayList<>();
        rewardOptions.add(new AgentRewardPrickerBean("默认", 1));
        rewardOptions.add(new AgentRewardPrickerBean("昨天", 2));
        rewardOptions.add(new AgentRewardPrickerBean("前天", 3));
        rewardOptions.add(new AgentRewardPrickerBean("一周", 4));
        rewardOptions.add(new AgentRewardPrickerBean("一个月", 5));
        rewardOptions.add(new AgentRewardPrickerBean("三个月", 6));


        // The first option (type 1) is the default, so the first request sends dateType 1.
        selectedOption = rewardOptions.get(0);
        tvAgentType.setText(selectedOption.getName());

        // The picker has one column, so only options1, the chosen row index, is used.
        pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onPickerSelected(options1, options2, options3, v))
                .build();
        pickerView.setPicker(rewardOptions);
    }

    private void onPickerSelected(int options1, int options2, int options3, View v) {
        // The row index maps straight into rewardOptions. For example, the fourth row is index 3,
        // "一周", which sends type 4. Paging restarts at 1, so the result replaces the list.
        selectedOption = rewardOptions.get(options1);
        tvAgentType.setText(selectedOption.getName());
        currentPage = 1;
        loadBalanceData();
    }

    private void loadBalanceData() {
        BusinessApi businessApi = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns whatever getValue returns into a String.
        map.put("shopId", "" + PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name"));
        map.put("dateType", "" + selectedOption.getType());
        map.put("currentPage", "" + currentPage);
        map.put("pageSize", "" + pageSize);
        map.put("payment",""+paymentType);
        // Snapshot of the page this request asks for. Example: load-more sends page 3, then a
        // refresh resets currentPage to 1, so the late page-3 reply no longer matches and is
        // dropped.
        final int requestPage = currentPage;
        businessApi.selectShopBalanceList2(map, new ResponseCallback<BaseResponse<BalanceDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<BalanceDetailBean>> call, Response<BaseResponse<BalanceDetailBean>> response) {
                // The loading dialog is shown only on the type-dialog path, so it is dismissed
                // only when it is showing.
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                if (requestPage != currentPage) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (response.body() != null) {
                    // A short page means no more data. For example, 7 rows against a pageSize of
                    // 10 turns load-more off, while exactly 10 rows keeps it on.
                    if (response.body().getData().getShopBalanceList().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    // Later pages append to the existing adapter. Page 1 builds a new adapter,
                    // which replaces whatever list was shown.
                    if (currentPage > 1) {
                        balanceAdapter.appendAll(response.body().getData().getShopBalanceList());
                        balanceAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                    } else {
                        balanceAdapter = new ShopBalanceAdapter(AccountBalanceDetailActivty.this, response.body().getData().getShopBalanceList());
                        lvList.setAdapter(balanceAdapter);
                        refreshLayout.finishRefresh();
                    }
                    // The totals come from every response and are formatted to two decimals.
                    tvAgentScore.setText(String.format("支出:￥" + "%s  收入:￥%s",
                            CommonUtils.formatPriceTwoDecimals(response.body().getData().getSpending()),
                            CommonUtils.formatPriceTwoDecimals(response.body().getData().getIncome()))
                    );

                    // The empty view appears only for an empty first page; an empty later page
                    // leaves the existing rows visible.
                    if (response.body().getData().getShopBalanceList().size() == 0 && currentPage == 1) {
                        llNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        llNoOrder.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onError(Call<BaseResponse<BalanceDetailBean>> call, Throwable t, Response<BaseResponse<BalanceDetailBean>> response) {
                if (response != null && response.body() != null) {
                    ToastUtils.showLong(AccountBalanceDetailActivty.this, response.body().getMsg());
                }
                // Only a failed later page that is still current is rolled back. For example, if
                // page 3 fails while currentPage is 3, it returns to 2 so the next load-more asks
                // for page 3 again. Page 1 is never decremented.
                if (requestPage > 1 && requestPage == currentPage) {
                    currentPage--;
                }
                // Both indicators are finished, because the failing request may have come from
                // either gesture.
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Each of the first two choices sets paymentType to 1 or 2, restarts at page 1, reloads the
     * list, closes this dialog and shows the loading dialog that the callbacks dismiss.
     */
    private void showTypeDialog() {
        BalanceTipDialog dialog = new BalanceTipDialog(this, R.style.dialog_style);
        dialog.setListener(new BalanceTipDialog.BalanceTipListener() {
            @Override
            public void onSecondClick() {
                paymentType = 2;
                currentPage = 1;
                loadBalanceData();
                dialog.dismiss();
                loadingDialog.show();
            }

            @Override
            public void onFirstClick() {
                paymentType = 1;
                currentPage = 1;
                loadBalanceData();
                dialog.dismiss();
                loadingDialog.show();
            }

            @Override
            public void onCancelClick() {
                // Cancelling closes the dialog and leaves the filter unchanged.
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
