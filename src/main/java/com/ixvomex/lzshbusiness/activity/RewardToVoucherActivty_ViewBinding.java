/*
 * Butter Knife view binding for RewardToVoucherActivty. It looks up the title, back icon, refresh
 * layout, list and both container layouts by id and assigns them to the activity. Click listeners
 * that forward to onViewClicked are attached to the back icon and the tv_sub view. unbind clears
 * the fields, detaches both listeners, and fails if it is called twice.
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

public class RewardToVoucherActivty_ViewBinding implements Unbinder {
    private RewardToVoucherActivty target;

    private View backView;
    /**
     * tv_sub has no field in the activity, so this reference is the only way unbind can reach it.
     */
    private View subView;

    @UiThread
    public RewardToVoucherActivty_ViewBinding(RewardToVoucherActivty target) {
        // The whole window's decor view is searched when no source view is passed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardToVoucherActivty_ViewBinding(final RewardToVoucherActivty target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, so a layout without one of these ids makes the constructor
        // throw.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list_data, "field 'lvList'", ListView.class);
        target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
        target.llHaveRoder = Utils.findRequiredViewAsType(source, R.id.rl_have_order, "field 'llHaveRoder'", LinearLayout.class);
        // The view is looked up only to attach the click handler; it is not cast or assigned to
        // the activity.
        view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
        subView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardToVoucherActivty target = this.target;
        // The target is nulled on the first unbind, so a second call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.refreshLayout = null;
        target.lvList = null;
        target.llNoOrder = null;
        target.llHaveRoder = null;

        // Removing the listeners drops their references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        subView.setOnClickListener(null);
        subView = null;
    }
}
