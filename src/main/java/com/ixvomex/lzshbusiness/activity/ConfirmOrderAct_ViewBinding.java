/*
 * Binds ConfirmOrderAct's views. Each required view is found by id under the source view and
 * written to the matching activity field. The back and confirm buttons get debounced click
 * listeners that call onViewClicked. unbind clears every field and both listeners, and it throws
 * if called a second time.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class ConfirmOrderAct_ViewBinding implements Unbinder {
  private ConfirmOrderAct target;

  private View ivBackView;

  private View confirmView;

  @UiThread
  public ConfirmOrderAct_ViewBinding(ConfirmOrderAct target) {
    // The default source is the activity window's decor view, so every id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderAct_ViewBinding(final ConfirmOrderAct target, View source) {
    this.target = target;

    View view;
    // Found once and used for both the field and the click listener; ivBackView keeps it so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    // A plain View with the id "view", so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvTableId = Utils.findRequiredViewAsType(source, R.id.tv_table_id, "field 'tvTableId'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Same pattern as the back button: the view fills the field, gets a listener, and is kept in
    // confirmView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAct target = this.target;
    // Nulling target before the fields makes any repeated unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSub = null;
    target.view = null;
    target.tvShopName = null;
    target.tvTableId = null;
    target.llContainer = null;
    target.etRemark = null;
    target.btnConfirm = null;

    // The listeners are detached so the retained views no longer refer to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
