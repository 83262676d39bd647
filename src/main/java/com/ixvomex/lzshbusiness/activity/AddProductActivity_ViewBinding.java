/*
 * Connects AddProductActivity to its layout. The constructor looks up each required view under
 * source in a fixed order, stores it in the activity's fields, and attaches a click listener to
 * ten views. Every one of those listeners forwards to the activity's single onViewClicked. A
 * missing or wrongly typed view stops binding with an exception that names the field or method.
 * unbind reverses this once: it clears the activity's view fields, removes the listeners and drops
 * the references held here, so the views no longer point back to the activity.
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

public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private AddProductActivity target;

  /**
   * Each View field here keeps a clicked view only so unbind can remove its listener. The back,
   * save and save-and-continue views have no field on the activity, so these are the only
   * references to them.
   */
  private View chooseTypeView;

  private View coverView;

  private View goodsSpecView;

  private View productDetail1View;

  private View productDetail2View;

  private View productDetail3View;

  private View btnUpdateView;

  private View ivBackView;

  private View saveView;

  private View saveContinueView;

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // Binds against the window's decor view, so any view in the activity's content tree can be
    // found. The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it also needs an activity field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not a TextView. The quoted description is what that message names.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, then kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'tvChooseType' and method 'onViewClicked'");
    target.tvChooseType = Utils.castView(view, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    chooseTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap does not call onViewClicked twice. All ten listeners call the
    // same method, which must tell views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_spec, "field 'tvGoodsSpec' and method 'onViewClicked'");
    target.tvGoodsSpec = Utils.castView(view, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    goodsSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_product_detail1, "field 'ivProductDetail1' and method 'onViewClicked'");
    target.ivProductDetail1 = Utils.castView(view, R.id.iv_product_detail1, "field 'ivProductDetail1'", ImageView.class);
    productDetail1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_detail2, "field 'ivProductDetail2' and method 'onViewClicked'");
    target.ivProductDetail2 = Utils.castView(view, R.id.iv_product_detail2, "field 'ivProductDetail2'", ImageView.class);
    productDetail2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_detail3, "field 'ivProductDetail3' and method 'onViewClicked'");
    target.ivProductDetail3 = Utils.castView(view, R.id.iv_product_detail3, "field 'ivProductDetail3'", ImageView.class);
    productDetail3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llInsert = Utils.findRequiredViewAsType(source, R.id.ll_insert, "field 'llInsert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity has no field for the back icon, so only the listener is attached and the view
    // is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_continue, "method 'onViewClicked'");
    saveContinueView = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is reset.
    AddProductActivity target = this.target;
    // A second unbind throws instead of running again, because the stored views below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds the view tree, and any code that touches these
    // fields sees null.
    target.tvTitle = null;
    target.etName = null;
    target.tvChooseType = null;
    target.ivCover = null;
    target.etPrice = null;
    target.etNum = null;
    target.tvGoodsSpec = null;
    target.etDesc = null;
    target.ivProductDetail1 = null;
    target.ivProductDetail2 = null;
    target.ivProductDetail3 = null;
    target.llInsert = null;
    target.btnUpdate = null;

    // Removing each listener breaks the link from the view back to the activity captured by the
    // anonymous listener. The reference kept here is then dropped.
    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    goodsSpecView.setOnClickListener(null);
    goodsSpecView = null;
    productDetail1View.setOnClickListener(null);
    productDetail1View = null;
    productDetail2View.setOnClickListener(null);
    productDetail2View = null;
    productDetail3View.setOnClickListener(null);
    productDetail3View = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    saveContinueView.setOnClickListener(null);
    saveContinueView = null;
  }
}
