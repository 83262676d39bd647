/*
 * Binds VoucherRecordBean rows (name, created time, and money to two decimals) into
 * list_item_voucher_record, and forwards row taps to a VoucherClickListener as the row position.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;
import android.view.View;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.VoucherRecordBean;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.List;

public class VoucherRecordAdapter extends BaseListAdapter<VoucherRecordBean> {
    private VoucherClickListener listener;

    public void setListener(VoucherClickListener listener) {
        this.listener = listener;
    }

    public VoucherRecordAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public VoucherRecordAdapter(Context context, List<VoucherRecordBean> datas) {
        super(context, datas, R.layout.list_item_voucher_record);
    }


    @Override
    protected void convert(int position, VoucherRecordBean item) {

        setText2(R.id.tv_shop_name, item.getName());
        setText2(R.id.tv_shop_date, item.getCreatedTime());
        setText2(R.id.tv_shop_amount, CommonUtils.formatPriceTwoDecimals(item.getMoney()));
        // The listener is replaced on every bind so a recycled row reports the position it now
        // shows; it is only wired when currentView is available.
        if (currentView != null) {
            currentView.setOnClickListener(v -> dispatchClick(position, v));
        }

    }

    private void dispatchClick(int position, View v) {
        // Nothing happens when no listener has been set.
        if (listener != null) {
            listener.itemSelected(position);
        }
    }

    public interface VoucherClickListener {

        void itemSelected(int pos);
    }
}
