/*
 * Wires GoodsListActivity's views from its layout and sends clicks on the back icon, the confirm
 * button and the shopping-cart row to the activity's single onViewClicked handler. The constructor
 * looks up each required view by id, casts it and stores it in the activity's fields. It also
 * keeps its own reference to each clickable view so that unbind can reverse the wiring. The
 * binding must be built on the UI thread after the layout is inflated, and unbind may run only
 * once.
 */
package com.ixvomex.lzshbusiness.activity;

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

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  private View viewIvBack;

  private View viewBtnConfirm;

  private View viewLlShoppingCart;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a renamed or removed view
    // fails here at binding time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // posted, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTableId = Utils.findRequiredViewAsType(source, R.id.tv_table_id, "field 'tvTableId'", TextView.class);
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'recyclerMenu'", RecyclerView.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "field 'llShoppingCart' and method 'onViewClicked'");
    target.llShoppingCart = Utils.castView(view, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
    viewLlShoppingCart = view;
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
    GoodsListActivity target = this.target;
    // Because target is cleared before anything else, a second call to unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTableId = null;
    target.recyclerMenu = null;
    target.recyclerGoods = null;
    target.tvTotalPrice = null;
    target.tvTotalCount = null;
    target.btnConfirm = null;
    target.llShoppingCart = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLlShoppingCart.setOnClickListener(null);
    viewLlShoppingCart = null;
  }
}
