/*
 * Lists one date's score records for the shop and opens order details for tapped rows. initData
 * sets the title and attaches an empty ScoreAdapter. It then loads the list for the "date" intent
 * extra, or shows a toast if that extra is missing. loadScoreList sends the shop id and the date
 * to getScoreList. It stores the reply's list in scoreList, which the item click listener reads by
 * position, and passes the list to the adapter only when it is non-empty. A row of type "1" opens
 * OrderDetailAct and a row of type "4" opens OrderDetailUnderLineAct; both receive the row's id,
 * type and pid.
 */
package com.ixvomex.lzshbusiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.ScoreAdapter;
import com.ixvomex.lzshbusiness.api.ScoreApi;
import com.ixvomex.lzshbusiness.bean.BaseResponse;
import com.ixvomex.lzshbusiness.bean.ScoreBean;
import com.ixvomex.lzshbusiness.common.ResponseCallback;
import com.ixvomex.lzshbusiness.utils.PreferenceUtils;
import com.ixvomex.lzshbusiness.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ScoreListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Created once in initData and filled later through setScores when a non-empty reply arrives.
     */
    ScoreAdapter adapter;
    /**
     * Replaced by each successful load; the click listener looks up the tapped row in this list by
     * its position.
     */
    private List<ScoreBean> scoreList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("积分纪录");
        // The date string is sent to the server as it is, without being parsed or checked here.
        String date = getIntent().getStringExtra("date");
        adapter = new ScoreAdapter(this);
        // The adapter is attached before the request, so the list is shown empty until data
        // arrives.
        lv.setAdapter(adapter);
        if (date != null) {
            loadScoreList(date);
        } else {
            ToastHelper.showLong(ScoreListActivity.this, "日期为空");
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String id_ = scoreList.get(position).getId();
                String type_ = scoreList.get(position).getType();
                String pid = scoreList.get(position).getPid();
                // Rows whose type is neither "1" nor "4" open nothing when tapped.
                if ("1".equals(scoreList.get(position).getType())) {//线上
                    Intent itent = new Intent(ScoreListActivity.this, OrderDetailAct.class);
                    itent.putExtra("id", id_);
                    itent.putExtra("type", type_);
                    itent.putExtra("pid", pid);
                    startActivity(itent);
                } else if ("4".equals(scoreList.get(position).getType())) {//线下
                    Intent itent = new Intent(ScoreListActivity.this, OrderDetailUnderLineAct.class);
                    itent.putExtra("id", id_);
                    itent.putExtra("type", type_);
                    itent.putExtra("pid", pid);
                    startActivity(itent);
                }
            }
        });
    }

    private void loadScoreList(String date) {
        ScoreApi scoreApi = new ScoreApi();
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", PreferenceUtils.getValue("", "SHOP_ID", "SharePreference_Name") + "");
        // The request carries exactly two keys, shopId and date; the shop id comes from the same
        // preference lookup the other score screens use.
        map.put("date", date);
        scoreApi.getScoreList(map, new ResponseCallback<BaseResponse<List<ScoreBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<ScoreBean>>> call, Response<BaseResponse<List<ScoreBean>>> response) {
                scoreList = response.body().getData();
                // When the list is null or empty, the adapter is left as it was and a toast is
                // shown instead.
                if (scoreList != null && scoreList.size() != 0) {
                    adapter.setScores(scoreList);
                } else {
                    ToastHelper.showLong(ScoreListActivity.this, "没有更多数据");
                }

            }

            // Errors are ignored here, so a failed load leaves the list unchanged and shows no
            // message.
            @Override
            public void onError(Call<BaseResponse<List<ScoreBean>>> call, Throwable t, Response<BaseResponse<List<ScoreBean>>> response) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
