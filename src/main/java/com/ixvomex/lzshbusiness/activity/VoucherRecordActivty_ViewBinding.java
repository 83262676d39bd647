/*
 * Connects a VoucherRecordActivty to its layout. The constructor fills the activity's six view
 * fields and adds debounced click handlers to the back image and the tv_sub view, each forwarding
 * to the activity's onViewClicked. unbind clears those fields and both listeners, and nulls the
 * target so a second call throws.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoucherRecordActivty_ViewBinding implements Unbinder {
  private VoucherRecordActivty target;

  private View backView;

  /**
   * tv_sub is a click source only, with no matching field on the activity. This reference exists
   * so that unbind can remove its listener.
   */
  private View subButtonView;

  @UiThread
  public VoucherRecordActivty_ViewBinding(VoucherRecordActivty target) {
    // Uses the decor view, so the activity's content must already contain every id looked up
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherRecordActivty_ViewBinding(final VoucherRecordActivty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout, list, empty view and data container are plain lookups. Each throws if
    // the id is absent or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list_data, "field 'lvList'", ListView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
    // The rl_have_order id is cast to LinearLayout and stored in llHaveRoder.
    target.llHaveRoder = Utils.findRequiredViewAsType(source, R.id.rl_have_order, "field 'llHaveRoder'", LinearLayout.class);
    // Even though onViewClicked has no case for tv_sub, the id must still exist in the layout, or
    // this lookup throws.
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
    subButtonView = view;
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
    VoucherRecordActivty target = this.target;
    // The null check works because the line below clears target before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.lvList = null;
    target.llNoOrder = null;
    target.llHaveRoder = null;

    backView.setOnClickListener(null);
    backView = null;
    subButtonView.setOnClickListener(null);
    subButtonView = null;
  }
}
