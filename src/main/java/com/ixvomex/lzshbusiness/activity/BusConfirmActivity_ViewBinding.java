/*
 * Connects BusConfirmActivity's fields to views in its layout and sends clicks to the activity.
 * The constructor looks up each view by resource id, checks its type and stores it in the
 * activity's field. Clickable views also get a listener that calls the activity's single
 * onViewClicked(View), and the binding keeps its own reference to each of them. unbind() must be
 * called at most once, and only after construction. It clears the activity's fields, then removes
 * each listener through the binding's references, so no view keeps a path back to the activity.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

/**
 * Each instance serves exactly one activity and is single-use: after unbind() it cannot be
 * rebound.
 */
public class BusConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity and becomes null in unbind(), which is how a second unbind() call is
   * detected.
   */
  private BusConfirmActivity target;

  /**
   * The binding keeps its own reference to each clickable view, so unbind() can still remove the
   * listener after it has set the activity's fields to null.
   */
  private View ivBackView;

  private View btnVerCodeView;

  private View btSummitView;

  private View ivBusinessLicenseView;

  private View ivIDcardFrontView;

  private View ivIDcardBackView;

  private View ivOtherCardView;

  private View ivOtherCard2View;

  @UiThread
  public BusConfirmActivity_ViewBinding(BusConfirmActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set as its
    // content; otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusConfirmActivity_ViewBinding(final BusConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from the layout; the
    // description string only appears in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout type change fails here at
    // bind time rather than later.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Views that need no click handling are looked up and cast in one call, and no listener is
    // attached to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_code, "field 'etIdCard'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerCode'", EditText.class);
    target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'etCompanyCode'", EditText.class);
    // Every clickable view uses the same handler, so onViewClicked must branch on view.getId() to
    // tell the verification-code button, the submit button and the image pickers apart.
    view = Utils.findRequiredView(source, R.id.bt_vercode, "field 'btnVerCode' and method 'onViewClicked'");
    target.btnVerCode = Utils.castView(view, R.id.bt_vercode, "field 'btnVerCode'", Button.class);
    btnVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_summit, "field 'btSummit' and method 'onViewClicked'");
    target.btSummit = Utils.castView(view, R.id.btn_summit, "field 'btSummit'", Button.class);
    btSummitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    ivBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIDcardFront' and method 'onViewClicked'");
    target.ivIDcardFront = Utils.castView(view, R.id.iv_idcard_front, "field 'ivIDcardFront'", ImageView.class);
    ivIDcardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIDcardBack' and method 'onViewClicked'");
    target.ivIDcardBack = Utils.castView(view, R.id.iv_idcard_back, "field 'ivIDcardBack'", ImageView.class);
    ivIDcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_card, "field 'ivOtherCard' and method 'onViewClicked'");
    target.ivOtherCard = Utils.castView(view, R.id.iv_other_card, "field 'ivOtherCard'", ImageView.class);
    ivOtherCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_card2, "field 'ivOtherCard2' and method 'onViewClicked'");
    target.ivOtherCard2 = Utils.castView(view, R.id.iv_other_card2, "field 'ivOtherCard2'", ImageView.class);
    ivOtherCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The checkbox is bound as a field only; its checked state is read by the activity rather than
    // reported through a listener.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusConfirmActivity target = this.target;
    // A second call fails fast instead of calling methods on listener references that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the binding is marked unbound even if
    // a later step throws.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.etIdCard = null;
    target.etTel = null;
    target.etVerCode = null;
    target.etCompanyCode = null;
    target.btnVerCode = null;
    target.btSummit = null;
    target.ivBusinessLicense = null;
    target.ivIDcardFront = null;
    target.ivIDcardBack = null;
    target.ivOtherCard = null;
    target.ivOtherCard2 = null;
    target.cbAgree = null;

    // Removing each listener drops the anonymous class, which captured the activity as target, so
    // a view that outlives the activity does not hold it in memory.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnVerCodeView.setOnClickListener(null);
    btnVerCodeView = null;
    btSummitView.setOnClickListener(null);
    btSummitView = null;
    ivBusinessLicenseView.setOnClickListener(null);
    ivBusinessLicenseView = null;
    ivIDcardFrontView.setOnClickListener(null);
    ivIDcardFrontView = null;
    ivIDcardBackView.setOnClickListener(null);
    ivIDcardBackView = null;
    ivOtherCardView.setOnClickListener(null);
    ivOtherCardView = null;
    ivOtherCard2View.setOnClickListener(null);
    ivOtherCard2View = null;
  }
}
