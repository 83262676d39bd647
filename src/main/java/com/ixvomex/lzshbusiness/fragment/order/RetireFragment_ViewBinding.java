/*
 * Wires the lv and rl fields of RetireFragment by id and clears them in unbind. A missing view or
 * wrong type throws at bind time, and a second unbind throws.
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

public class RetireFragment_ViewBinding implements Unbinder {
  private RetireFragment target;

  @UiThread
  public RetireFragment_ViewBinding(RetireFragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_neworder, "field 'lv'", ListView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_no_order, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetireFragment target = this.target;
    // Nulling target first makes any later unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.rl = null;
  }
}
