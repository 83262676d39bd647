/*
 * Connects ProductActivity's views to its fields and routes clicks to its onViewClicked, in the
 * ButterKnife view-binding form. The constructor looks up each required view by id in source and
 * assigns it to the activity. For the six clickable ids it also keeps the view and installs a
 * DebouncingOnClickListener. unbind reverses this: it nulls the activity's fields and removes
 * those listeners. It may run only once, because it clears target and throws on a second call.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ProductActivity target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View viewTvType;

  private View viewTvProduct;

  private View viewIvTypeAdd2;

  private View viewIvTypeAdd;

  private View viewIvProductAdd;

  private View viewIvBack;

  /**
   * Binds against the window's decor view, so the lookups cover the whole activity layout.
   */
  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    viewTvProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_type_add2, "field 'ivTypeAdd2' and method 'onViewClicked'");
    target.ivTypeAdd2 = Utils.castView(view, R.id.iv_type_add2, "field 'ivTypeAdd2'", ImageView.class);
    viewIvTypeAdd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_add, "field 'ivTypeAdd' and method 'onViewClicked'");
    target.ivTypeAdd = Utils.castView(view, R.id.iv_type_add, "field 'ivTypeAdd'", ImageView.class);
    viewIvTypeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_add, "field 'ivProductAdd' and method 'onViewClicked'");
    target.ivProductAdd = Utils.castView(view, R.id.iv_product_add, "field 'ivProductAdd'", ImageView.class);
    viewIvProductAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", ListView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
    // iv_back has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if called twice. target is cleared before the fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvType = null;
    target.tvProduct = null;
    target.rlProduct = null;
    target.ivTypeAdd2 = null;
    target.ivTypeAdd = null;
    target.ivProductAdd = null;
    target.lvType = null;
    target.lvGoods = null;

    // Removing each listener drops the reference that the view held to the activity through the
    // anonymous listener.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvProduct.setOnClickListener(null);
    viewTvProduct = null;
    viewIvTypeAdd2.setOnClickListener(null);
    viewIvTypeAdd2 = null;
    viewIvTypeAdd.setOnClickListener(null);
    viewIvTypeAdd = null;
    viewIvProductAdd.setOnClickListener(null);
    viewIvProductAdd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
