/*
 * Wires the three views of WaitingProcessFragment by id when constructed and nulls them in unbind.
 * findRequiredViewAsType throws if a view is missing or of another type, so the layout must hold
 * all three ids. unbind may run only once per binding.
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

public class WaitingProcessFragment_ViewBinding implements Unbinder {
  private WaitingProcessFragment target;

  @UiThread
  public WaitingProcessFragment_ViewBinding(WaitingProcessFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the view is missing or of the
    // wrong type.
    target.lvWaitingProcess = Utils.findRequiredViewAsType(source, R.id.lv_waiting_process, "field 'lvWaitingProcess'", ListView.class);
    target.rlNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_order, "field 'rlNoOrder'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingProcessFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvWaitingProcess = null;
    target.rlNoOrder = null;
    target.refreshLayout = null;
  }
}
