/*
 * Connects TtsNotifyActivity's fields to views in its layout and routes six click targets to
 * onViewClicked. The one-argument constructor binds against the window's decor view, and unbind
 * reverses the binding and may only be called once. Views that carry a listener are also kept in
 * fields, because unbind needs them to remove the listeners.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class TtsNotifyActivity_ViewBinding implements Unbinder {
  private TtsNotifyActivity target;

  private View tvSubView;

  private View cbBaiduTTSView;

  private View cbPrintView;

  private View ivBackView;

  private View rlChooseTtsView;

  private View rlBlueToothView;

  @UiThread
  public TtsNotifyActivity_ViewBinding(TtsNotifyActivity target) {
    // The content view must already be set, since every lookup searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TtsNotifyActivity_ViewBinding(final TtsNotifyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent from the
    // layout. A layout change that drops one of these ids therefore fails at bind time rather than
    // later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    tvSubView = view;
    // DebouncingOnClickListener ignores a click that follows an accepted one before the main
    // thread has moved on. This keeps a fast double tap on a switch from flipping its state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_baidutts, "field 'cbBaiduTTS' and method 'onViewClicked'");
    target.cbBaiduTTS = Utils.castView(view, R.id.cb_baidutts, "field 'cbBaiduTTS'", Switch.class);
    cbBaiduTTSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_print, "field 'cbPring' and method 'onViewClicked'");
    target.cbPring = Utils.castView(view, R.id.cb_print, "field 'cbPring'", Switch.class);
    cbPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTTSType = Utils.findRequiredViewAsType(source, R.id.tv_tts_type, "field 'tvTTSType'", TextView.class);
    target.tvBlueTooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_device, "field 'tvBlueTooth'", TextView.class);
    // These three ids have a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_tts, "method 'onViewClicked'");
    rlChooseTtsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blue_tooth, "method 'onViewClicked'");
    rlBlueToothView = view;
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
    TtsNotifyActivity target = this.target;
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the stored listeners drops the references between the
    // views and the activity once unbinding is done.
    target.tvTitle = null;
    target.tvSub = null;
    target.cbBaiduTTS = null;
    target.cbPring = null;
    target.tvTTSType = null;
    target.tvBlueTooth = null;

    tvSubView.setOnClickListener(null);
    tvSubView = null;
    cbBaiduTTSView.setOnClickListener(null);
    cbBaiduTTSView = null;
    cbPrintView.setOnClickListener(null);
    cbPrintView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlChooseTtsView.setOnClickListener(null);
    rlChooseTtsView = null;
    rlBlueToothView.setOnClickListener(null);
    rlBlueToothView = null;
  }
}
