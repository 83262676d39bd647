/*
 * Binds BusinessScoreBean rows into the list_item_voucher_record layout: a shop-name label chosen
 * by mode, the created time, and the score formatted to two decimals. Callers set mode and label
 * before the list is drawn, because convert reads both on every row.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.BusinessScoreBean;
import com.ixvomex.lzshbusiness.utils.CommonUtils;

import java.util.List;

/**
 * Description:积分
 */
public class BusinessScoreAdapter extends BaseListAdapter<BusinessScoreBean> {
    /**
     * 1 shows label as it is and 2 shows label with a fixed suffix. Any other value, including the
     * default 0, leaves tv_shop_name unset by convert.
     */
    int mode;
    String label;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public BusinessScoreAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public BusinessScoreAdapter(Context context, List<BusinessScoreBean> datas) {
        super(context, datas, R.layout.list_item_voucher_record);
    }

    @Override
    protected void convert(int position, BusinessScoreBean item) {
        switch (mode) {
            case 1:
                setText2(R.id.tv_shop_name, label);
                break;
            case 2:
                setText2(R.id.tv_shop_name, label + "转奖励");
                break;
        }

        setText2(R.id.tv_shop_date, item.getCreatedTime());
        setText2(R.id.tv_shop_amount, CommonUtils.formatPriceTwoDecimals(item.getScore()));


    }
}
