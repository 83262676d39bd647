/*
 * Binds RecardToVoucherBean rows into list_item_voucher_record and reports a tapped row's position
 * to a RecordClickListener. The label comes from the bean's type, the date from its created time,
 * and the amount from its withdraws money formatted to two decimals.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.View;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.RecardToVoucherBean;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.List;

/**
 * Description:转卷记录
 */
public class RecordToVoucherAdapter extends BaseListAdapter<RecardToVoucherBean> {
    private RecordClickListener listener;

    public void setListener(RecordClickListener listener) {
        this.listener = listener;
    }

    public RecordToVoucherAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public RecordToVoucherAdapter(Context context, List<RecardToVoucherBean> datas) {
        super(context, datas, R.layout.list_item_voucher_record);
    }

    @Override
    protected void convert(int position, RecardToVoucherBean item) {
        // Types 0, 1 and 2 each map to a fixed label; any other type leaves tv_shop_name unset in
        // this call.
        switch (item.getType()) {
            case 0:
                setText2(R.id.tv_shop_name, "推荐奖励");
                break;
            case 1:
                setText2(R.id.tv_shop_name, "营业奖励");
                break;
            case 2:
                setText2(R.id.tv_shop_name, "千元奖励");
                break;
        }
        setText2(R.id.tv_shop_date, item.getCreatedTime());
        setText2(R.id.tv_shop_amount, CommonUtils.formatPriceTwoDecimals(item.getWithdrawsMoney()));
        // A new click listener is set on every bind, so a recycled row reports the position it now
        // shows; the click is only wired when currentView is available.
        if (currentView != null) {
            currentView.setOnClickListener(v -> dispatchClick(position, v));
        }

    }

    private void dispatchClick(int position, View v) {
        // Taps made before setListener is called are dropped without effect.
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public interface RecordClickListener {

        void onItemSelected(int pos);
    }
}
