/*
 * Fills the activity's bound fields with views found under a root and routes clicks on five of
 * them to onViewClicked. The one-argument constructor uses the window's decor view as that root.
 * Each clickable view is also held in a field so unbind can remove its listener. unbind clears the
 * target, nulls every bound field and detaches the listeners; a second call throws
 * IllegalStateException.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class BusinessComeonActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also uses it to detect a repeated call.
     */
    private BusinessComeonActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View view2131230784;
    private View view2131230948;
    private View view2131231428;
    private View view2131230962;
    private View view2131230979;

    @UiThread
    public BusinessComeonActivity_ViewBinding(BusinessComeonActivity target) {
        // The decor view is the root, so any id in the window's hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessComeonActivity_ViewBinding(final BusinessComeonActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is absent, with the description string naming the
        // field and method in its message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.btn_next, "field 'btNext'", Button.class);
        view2131230948 = view;
        // Debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131230979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'etShopName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_shopicon, "field 'ivShopIcon' and method 'onViewClicked'");
        target.ivShopIcon = Utils.castView(view, R.id.iv_shopicon, "field 'ivShopIcon'", ImageView.class);
        view2131230962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType' and method 'onViewClicked'");
        target.tvShopType = Utils.castView(view, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
        view2131231428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as TextView to match the field's declared type.
        target.etShopAddr = Utils.findRequiredViewAsType(source, R.id.et_shop_addr, "field 'etShopAddr'", TextView.class);
        target.etLinkMan = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'etLinkMan'", EditText.class);
        target.etLinkManNum = Utils.findRequiredViewAsType(source, R.id.et_linkmannum, "field 'etLinkManNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
        target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        view2131230784 = view;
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
        BusinessComeonActivity target = this.target;
        // Bindings can be cleared once; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btNext = null;
        target.ivBack = null;
        target.etShopName = null;
        target.ivShopIcon = null;
        target.tvShopType = null;
        target.etShopAddr = null;
        target.etLinkMan = null;
        target.etLinkManNum = null;
        target.ivLocation = null;

        // Removing listeners stops the views from keeping the activity referenced through the
        // click callbacks.
        view2131230948.setOnClickListener(null);
        view2131230948 = null;
        view2131230979.setOnClickListener(null);
        view2131230979 = null;
        view2131230962.setOnClickListener(null);
        view2131230962 = null;
        view2131231428.setOnClickListener(null);
        view2131231428 = null;
        view2131230784.setOnClickListener(null);
        view2131230784 = null;
    }
}
