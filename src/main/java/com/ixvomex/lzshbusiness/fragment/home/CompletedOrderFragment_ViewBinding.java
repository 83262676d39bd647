/*
 * Butter Knife binding for CompletedOrderFragment. The constructor finds the order list, the
 * no-order layout and the refresh layout in the inflated view and stores them in the fragment's
 * fields. unbind clears those fields and drops the reference to the fragment.
 */
package com.ixvomex.lzshbusiness.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompletedOrderFragment_ViewBinding implements Unbinder {
    private CompletedOrderFragment target;

    @UiThread
    public CompletedOrderFragment_ViewBinding(CompletedOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type.
        target.lvWaitingProcess = Utils.findRequiredViewAsType(source, R.id.lv_waiting_process, "field 'lvWaitingProcess'", ListView.class);
        target.rlNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_order, "field 'rlNoOrder'", RelativeLayout.class);
        target.refreshLayout =  Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompletedOrderFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvWaitingProcess = null;
        target.rlNoOrder = null;
        target.refreshLayout = null;
    }
}
