/*
 * Binds each MessageBean's title and date into the shared list_item_voucher_record layout. Only
 * the name and date fields are filled.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.content.Context;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageBean> {

    public MessageAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Uses the same row layout as the other record adapters in this package.
     */
    public MessageAdapter(Context context, List<MessageBean> datas) {
        super(context, datas, R.layout.list_item_voucher_record);
    }

    @Override
    protected void convert(int position, MessageBean item) {

        setText2(R.id.tv_shop_name, item.getTitle());
        setText2(R.id.tv_shop_date, item.getDate());


    }
}
