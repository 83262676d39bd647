/*
 * Wires the list, empty view and refresh layout of OrderAllFrag by id and nulls them in unbind. A
 * missing view or wrong type throws while binding. Calling unbind twice throws.
 */
package com.ixvomex.lzshbusiness.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderAllFrag_ViewBinding implements Unbinder {
  private OrderAllFrag target;

  @UiThread
  public OrderAllFrag_ViewBinding(OrderAllFrag target, View source) {
    this.target = target;

    target.lvNewOrder = Utils.findRequiredViewAsType(source, R.id.lv_neworder, "field 'lvNewOrder'", ListView.class);
    target.rlNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_order, "field 'rlNoOrder'", RelativeLayout.class);
    // SmartRefreshLayout is matched by type like the others, so the layout must declare that exact
    // class for smart_refresh.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAllFrag target = this.target;
    // Clearing target first turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNewOrder = null;
    target.rlNoOrder = null;
    target.refreshLayout = null;
  }
}
