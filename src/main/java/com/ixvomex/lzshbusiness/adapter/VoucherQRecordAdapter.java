/*
 * Binds VoucherQRecordBean rows into list_item_voucher_record. The row label is picked by the
 * adapter-wide mode, not by each item, and the date and the two-decimal withdraws money come from
 * the bean.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.VoucherQRecordBean;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.List;

/**
 * Description:转卷记录
 */
public class VoucherQRecordAdapter extends BaseListAdapter<VoucherQRecordBean> {
    /**
     * 1, 2 and 3 select fixed labels. Any other value, including the default 0, leaves
     * tv_shop_name unset by convert.
     */
    private int mode;
    private VoucherQClickListener listener;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(VoucherQClickListener listener) {
        this.listener = listener;
    }

    public VoucherQRecordAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public VoucherQRecordAdapter(Context context, List<VoucherQRecordBean> datas) {
        super(context, datas, R.layout.list_item_voucher_record);
    }

    @Override
    protected void convert(int position, VoucherQRecordBean item) {
        // Every row gets the same label, because mode is a single value for the whole adapter.
        switch (mode) {
            case 1:
                setText2(R.id.tv_shop_name, "营业奖励");
                break;
            case 2:
                setText2(R.id.tv_shop_name, "千元激励奖励");
                break;
            case 3:
                setText2(R.id.tv_shop_name, "推荐奖励");
                break;
        }

        setText2(R.id.tv_shop_date, item.getCreatedTime());
        setText2(R.id.tv_shop_amount, CommonUtils.formatPriceTwoDecimals(item.getWithdrawsMoney()));

    }

    public interface VoucherQClickListener {

        void onItemSelected(int pos);
    }
}
