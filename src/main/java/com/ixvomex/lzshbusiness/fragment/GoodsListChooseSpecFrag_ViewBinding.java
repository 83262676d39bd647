/*
 * Binds the spec chooser's fields to views in its layout and sends taps on the minus, plus, cancel
 * and confirm views to its onViewClicked. The constructor takes the fragment and its root view;
 * ButterKnife.bind in BaseFragment builds it and keeps it as the Unbinder. unbind nulls every
 * bound field and removes the four click listeners. It may run only once, since a second call
 * throws.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class GoodsListChooseSpecFrag_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a second call.
   */
  private GoodsListChooseSpecFrag target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the fragment's fields
   * are nulled.
   */
  private View viewIvMinus;

  private View viewIvPlus;

  private View viewBtnCancel;

  private View viewBtnConfirm;

  @UiThread
  public GoodsListChooseSpecFrag_ViewBinding(final GoodsListChooseSpecFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.recyclerTagSpec = Utils.findRequiredViewAsType(source, R.id.recycler_tag_spec, "field 'recyclerTagSpec'", RecyclerView.class);
    // A clickable view serves both the field and the @OnClick method, so it is found once, cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    viewIvMinus = view;
    // DebouncingOnClickListener ignores further taps until the main thread handles the reset
    // posted by the first, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        // Every view shares the single onViewClicked method, which tells them apart by view id.
        target.onViewClicked(source);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    viewIvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    // llAdd, tvSpec and the text views are plain field bindings with no click handling.
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListChooseSpecFrag target = this.target;
    // A second unbind throws instead of quietly working on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later call finds null and throws.
    this.target = null;

    target.tvName = null;
    target.tvSpec = null;
    target.recyclerTagSpec = null;
    target.ivMinus = null;
    target.tvNum = null;
    target.ivPlus = null;
    target.llAdd = null;
    target.tvPrice = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Removing the listeners drops the views' references to the fragment held through
    // target.onViewClicked.
    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
