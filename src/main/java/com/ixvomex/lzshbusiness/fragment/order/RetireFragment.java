/*
 * Shows only the empty-orders view: initData hides the list and reveals the empty layout without
 * making any request.
 */
package com.ixvomex.lzshbusiness.fragment.order;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.fragment.BaseFragment;

public class RetireFragment extends BaseFragment {
    @BindView(R.id.lv_neworder)
    ListView lv;
    @BindView(R.id.rl_no_order)
    RelativeLayout rl;
    @Override
    protected void initData() {
        lv.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }
}
