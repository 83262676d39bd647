/*
 * Shows a merchant's withdrawable balance and a list of bills, and opens the withdraw,
 * withdraw-record, history-bill and per-day income screens. initData sets up the list adapter and
 * starts two independent requests, both keyed by the user id stored in preferences. One request
 * fills the balance label and the balance field. The other fills allBills and the at most twelve
 * bills shown. Click handling reads whatever those requests have stored so far, so before a reply
 * arrives the withdraw screen gets an empty balance and the history button reports no bills.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.ReconciliationAdapter;
import com.ixvomex.lzshbusiness.api.BusinessApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.FinancialReconciliationBean;
import com.ixvomex.lzshbusiness.bean.FinancialReconciliationBean2;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.CommonUtils;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * des: 财务对账
 */

public class FinancialReconciliationAct extends BaseActivity
        implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_history_bill)
    TextView tvHistoryBill;
    @BindView(R.id.tv_withdraw_cash)
    TextView tvWithdrawCash;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Renders displayedBills, so its row positions are indexes into displayedBills.
     */
    private ReconciliationAdapter adapter;
    private FinancialReconciliationBean reconciliationBean;
    /**
     * Raw balance string from the server, passed unformatted to the withdraw screen; stays empty
     * until loadBalance succeeds.
     */
    private String balance = "";
    /**
     * At most the first 12 entries of allBills: the rows shown in the list.
     */
    private List<FinancialReconciliationBean2> displayedBills;
    /**
     * Full bill list from the server, handed to the history screen; null until loadBills succeeds.
     */
    private List<FinancialReconciliationBean2> allBills;

    @OnClick({R.id.iv_back, R.id.ll_record, R.id.tv_withdraw_cash, R.id.tv_history_bill})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_record:
                // 提现记录
                startActivity(new Intent(this, WithdrawCashRecordActivity.class));
                break;
            case R.id.tv_withdraw_cash:
                // 提现
                intent = new Intent(this, WithdrawCashActivity.class);
                // Sends the raw balance string, not the two-decimal text shown in tvPrice.
                intent.putExtra("yue", balance);
                startActivity(intent);
                break;
            case R.id.tv_history_bill:
                // 历史账单
                if(allBills != null){
                    if(allBills.size() == 0){
                        ToastHelper.showLong(this, "没有历史账单");
                    } else {
                        intent = new Intent(this, HistoryBillActivity.class);
                        Bundle bundle = new Bundle();
                        // The cast relies on the list object from the response being Serializable,
                        // as the Bundle requires.
                        bundle.putSerializable("infoList", (Serializable) allBills);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    ToastHelper.showLong(this, "没有历史账单");
                }

                break;
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("财务对账");
        adapter = new ReconciliationAdapter(this);
        lv.setAdapter(adapter);
        // Row taps go to onItemClick in this activity.
        lv.setOnItemClickListener(this);

        // The two requests run independently; neither waits for the other, and their replies may
        // arrive in either order.
        loadBalance();
        loadBills();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_financial_reconciliation;
    }

    private void loadBalance() {
        BusinessApi api = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        // getValue is given an empty default, the key and the preference file name, and its result
        // is cast to String.
        map.put("uid", (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        api.getWithdrawBalance(map, new ResponseCallback<BaseResponse<FinancialReconciliationBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<FinancialReconciliationBean>> call,
                                  Response<BaseResponse<FinancialReconciliationBean>> response) {
                reconciliationBean = response.body().getData();
                if (reconciliationBean != null) {
                    // The balance string is parsed to a double only for display; for example
                    // "12.5" is shown to two decimals while balance keeps "12.5".
                    tvPrice.setText(CommonUtils.formatPriceTwoDecimals(Double
                            .valueOf(reconciliationBean.getTiXianYuEr()).doubleValue()));
                    balance = reconciliationBean.getTiXianYuEr();
                }
            }

            // A failure leaves tvPrice and balance as they were.
            @Override
            public void onError(Call<BaseResponse<FinancialReconciliationBean>> call,
                                Throwable t, Response<BaseResponse<FinancialReconciliationBean>> response) {
            }
        });
    }

    private void loadBills() {
        // Shown before the request; both the success and error callbacks dismiss it.
        loadingDialog.show();
        BusinessApi api = new BusinessApi();
        Map<String, String> map = new HashMap<>();
        map.put("uid", (String) PreferenceUtils.getValue("", "USER_ID", "SharePreference_Name"));
        api.getHistoryBill2(map, new ResponseCallback<BaseResponse<List<FinancialReconciliationBean2>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<FinancialReconciliationBean2>>> call,
                                  Response<BaseResponse<List<FinancialReconciliationBean2>>> response) {
                allBills = response.body().getData();
                if (allBills != null) {
                    // Only the first 12 bills are listed; for example 20 bills give 12 rows, while
                    // allBills still holds all 20 for the history screen.
                    if(allBills.size() > 12){
                        displayedBills = new ArrayList<>();
                        for(int i =0; i< 12; i++){
                            displayedBills.add(response.body().getData().get(i));
                        }
                        adapter.addItems(displayedBills);
                    } else {
                        // With 12 or fewer bills, displayedBills is the same list object as
                        // allBills.
                        displayedBills = response.body().getData();
                        adapter.addItems(displayedBills);
                    }
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Call<BaseResponse<List<FinancialReconciliationBean2>>> call,
                                Throwable t, Response<BaseResponse<List<FinancialReconciliationBean2>>> response) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes displayedBills, which matches the adapter rows, and that bill's date
        // string is forwarded under the key "date".
        String date = displayedBills.get(position).getShijian();
        Intent intent = new Intent(this, TodayIncomeDetailActivity.class);
        intent.putExtra("date", date);
        startActivity(intent);
    }
}
