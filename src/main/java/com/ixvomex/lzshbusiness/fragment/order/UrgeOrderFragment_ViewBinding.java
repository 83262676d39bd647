/*
 * Wires the list and empty view of UrgeOrderFragment by id and nulls them in unbind. A missing id
 * or mismatched type throws while binding. A second unbind throws.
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

public class UrgeOrderFragment_ViewBinding implements Unbinder {
  private UrgeOrderFragment target;

  @UiThread
  public UrgeOrderFragment_ViewBinding(UrgeOrderFragment target, View source) {
    this.target = target;

    // The quoted name serves only the error message when the view is missing or wrongly typed.
    target.lvNewOrder = Utils.findRequiredViewAsType(source, R.id.lv_neworder, "field 'lvNewOrder'", ListView.class);
    target.rlNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_order, "field 'rlNoOrder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrgeOrderFragment target = this.target;
    // Clearing target first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNewOrder = null;
    target.rlNoOrder = null;
  }
}
