/*
 * Connects ScoreActivty's annotated fields and its click handler to views in the activity's
 * layout. The constructor finds each required view by id and stores it in the matching activity
 * field. It also attaches a debouncing listener to each of the four clickable views, and every
 * listener forwards to onViewClicked. The four clickable views are kept in this class so that
 * unbind can detach their listeners. unbind clears the target before anything else, so calling it
 * a second time throws IllegalStateException.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class ScoreActivty_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks that the bindings were already cleared.
   */
  private ScoreActivty target;

  /**
   * This field and the three below exist only so that unbind can remove the click listeners.
   */
  private View viewIvBack;

  private View viewVoucherItem1;

  private View viewVoucherItem2;

  private View viewVoucherItem3;

  @UiThread
  public ScoreActivty_ViewBinding(ScoreActivty target) {
    // This constructor uses the window's decor view as the search root, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreActivty_ViewBinding(final ScoreActivty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class. The quoted string names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back is both a field and a click target, so it is looked up once without a type, cast for
    // the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A debouncing listener drops a click that arrives before the previous one has been released,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_score_consumption, "field 'tvConsumption'", TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_score_business, "field 'tvBusiness'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_score_agent, "field 'tvAgent'", TextView.class);
    // The voucher items have no field, only a listener, so each view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.voucher_item_1, "method 'onViewClicked'");
    viewVoucherItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voucher_item_2, "method 'onViewClicked'");
    viewVoucherItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voucher_item_3, "method 'onViewClicked'");
    viewVoucherItem3 = view;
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
    ScoreActivty target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity stops holding the old view hierarchy
    // after unbind.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvConsumption = null;
    target.tvBusiness = null;
    target.tvAgent = null;

    // Removing each listener drops the views' reference to the activity, which the anonymous
    // listeners captured.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewVoucherItem1.setOnClickListener(null);
    viewVoucherItem1 = null;
    viewVoucherItem2.setOnClickListener(null);
    viewVoucherItem2 = null;
    viewVoucherItem3.setOnClickListener(null);
    viewVoucherItem3 = null;
  }
}
