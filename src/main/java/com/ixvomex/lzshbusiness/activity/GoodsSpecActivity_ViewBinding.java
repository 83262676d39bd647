/*
 * Binds GoodsSpecActivity's spec list view and sends clicks on the back icon, the add control and
 * the save button to its onViewClicked handler. Only the list becomes a field on the activity. The
 * three clickable views are looked up just to attach listeners, and they are kept here so unbind
 * can detach them.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class GoodsSpecActivity_ViewBinding implements Unbinder {
  private GoodsSpecActivity target;

  private View viewIvBack;

  private View viewTvSub;

  private View viewBtnSave;

  @UiThread
  public GoodsSpecActivity_ViewBinding(GoodsSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSpecActivity_ViewBinding(final GoodsSpecActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    // The description names only the method, since this view is not stored on the activity; the
    // lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSpecActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
