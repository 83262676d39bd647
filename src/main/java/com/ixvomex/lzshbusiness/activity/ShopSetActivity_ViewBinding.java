/*
 * Wires the shop settings screen to its layout. It looks up six display views and the exit button
 * by id and stores them in the activity's fields. It then attaches click listeners to nine views,
 * and all of them forward to the activity's onViewClicked, which tells them apart by view id. The
 * constructor must run after the activity's content view is set, because every lookup starts from
 * the given root view. unbind reverses this work exactly once: it clears the activity's fields and
 * detaches every listener, so that neither the views nor the activity stay referenced.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class ShopSetActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private ShopSetActivity target;
    /**
     * Each stored view here exists only so that unbind can remove its click listener. btn_exit is
     * also kept on the activity, as a Button.
     */
    private View btnExitView;
    private View withdrawAccountView;
    private View withdrawPwdView;
    private View backView;
    private View shopStatusView;
    private View shopTimeView;
    private View shopIconView;
    private View shopIntroduceView;
    private View linkmanNumberView;

    @UiThread
    public ShopSetActivity_ViewBinding(ShopSetActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSetActivity_ViewBinding(final ShopSetActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a TextView; the quoted text names the
        // field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'tvShopStatus'", TextView.class);
        target.tvShopTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tvShopTime'", TextView.class);
        target.tvShopIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_shop_introduce, "field 'tvShopIntroduce'", TextView.class);
        target.tvLinkmanNumber = Utils.findRequiredViewAsType(source, R.id.tv_linkman_number, "field 'tvLinkmanNumber'", TextView.class);
        target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.ivShopIcon, "field 'ivShopIcon'", ImageView.class);

        View view;
        // One lookup serves both the btExit field and the click binding, and castView then checks
        // that this same view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btExit' and method 'onViewClicked'");
        target.btExit = Utils.castView(view, R.id.btn_exit, "field 'btExit'", Button.class);
        btnExitView = view;
        // DebouncingOnClickListener shares one static enabled flag among all such listeners. A
        // click is dropped until the previous one has been handled and the flag is re-enabled on
        // the next pass of the main loop.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining rows need only a click handler, so they are found as plain View and no
        // activity field is set for them.
        view = Utils.findRequiredView(source, R.id.rl_withdraw_account, "method 'onViewClicked'");
        withdrawAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_withdraw_pwd, "method 'onViewClicked'");
        withdrawPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_status, "method 'onViewClicked'");
        shopStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_time, "method 'onViewClicked'");
        shopTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_icon, "method 'onViewClicked'");
        shopIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_introduce, "method 'onViewClicked'");
        shopIntroduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_linkman_number, "method 'onViewClicked'");
        linkmanNumberView = view;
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
        ShopSetActivity target = this.target;
        // A second call finds target already null and throws, instead of touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears only the fields that the constructor set; the clickable rows were never stored on
        // the activity.
        target.tvTitle = null;
        target.tvShopStatus = null;
        target.tvShopTime = null;
        target.tvShopIntroduce = null;
        target.tvLinkmanNumber = null;
        target.ivShopIcon = null;
        target.btExit = null;

        // Detaching a listener drops the anonymous class that holds the activity, so a view that
        // outlives the activity does not keep it alive.
        btnExitView.setOnClickListener(null);
        btnExitView = null;
        withdrawAccountView.setOnClickListener(null);
        withdrawAccountView = null;
        withdrawPwdView.setOnClickListener(null);
        withdrawPwdView = null;
        backView.setOnClickListener(null);
        backView = null;
        shopStatusView.setOnClickListener(null);
        shopStatusView = null;
        shopTimeView.setOnClickListener(null);
        shopTimeView = null;
        shopIconView.setOnClickListener(null);
        shopIconView = null;
        shopIntroduceView.setOnClickListener(null);
        shopIntroduceView = null;
        linkmanNumberView.setOnClickListener(null);
        linkmanNumberView = null;
    }
}
