/*
 * Binds ScoreToVoucherBean rows into list_item_voucher_record and reports a tapped row's position
 * to a ScoreClickListener. The label comes from the bean's type, the date from its created time,
 * and the amount from its conversion score formatted to two decimals.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.View;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.ScoreToVoucherBean;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.List;

/**
 * Description:转卷记录
 */
public class ScoreToVoucherAdapter extends BaseListAdapter<ScoreToVoucherBean> {
    private ScoreClickListener listener;

    public void setListener(ScoreClickListener listener) {
        this.listener = listener;
    }

    public ScoreToVoucherAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public ScoreToVoucherAdapter(Context context, List<ScoreToVoucherBean> datas) {
        super(context, datas, R.layout.list_item_voucher_record);
    }

    @Override
    protected void convert(int position, ScoreToVoucherBean item) {
        // Types 0, 1 and 2 each map to a fixed label; any other type leaves tv_shop_name unset in
        // this call.
        switch (item.getType()) {
            case 0:
                setText2(R.id.tv_shop_name, "营业积分转奖励");
                break;
            case 1:
                setText2(R.id.tv_shop_name, "消费积分转消费券");
                break;
            case 2:
                setText2(R.id.tv_shop_name, "代理商积分转消费券");
                break;
        }

        setText2(R.id.tv_shop_date, item.getCreatedTime());
        setText2(R.id.tv_shop_amount, CommonUtils.formatPriceTwoDecimals(item.getConversionScore()));
        // The listener is replaced on every bind, so a recycled row reports its current position;
        // it is only wired when currentView is available.
        if (currentView != null) {
            currentView.setOnClickListener(v -> dispatchClick(position, v));
        }

    }

    private void dispatchClick(int position, View v) {
        // Nothing happens when no listener has been set.
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public interface ScoreClickListener {

        void onItemSelected(int pos);
    }
}
