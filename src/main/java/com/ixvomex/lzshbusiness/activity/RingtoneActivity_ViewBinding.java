/*
 * Butter Knife view binding for RingtoneActivity. It assigns the title and back icon to the
 * activity and attaches a debouncing click listener on the back icon that calls onViewClicked.
 * unbind clears both fields and the listener, and throws if it is called a second time.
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

public class RingtoneActivity_ViewBinding implements Unbinder {
    private RingtoneActivity target;

    /**
     * Kept so unbind can remove the listener attached in the constructor.
     */
    private View backView;

    @UiThread
    public RingtoneActivity_ViewBinding(RingtoneActivity target) {
        // Without an explicit source view, the lookup covers the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RingtoneActivity_ViewBinding(final RingtoneActivity target, View source) {
        this.target = target;

        View view;
        // A missing tv_title or iv_back view makes these required lookups throw.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing listener ignores a tap that follows too closely on the previous one.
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
        RingtoneActivity target = this.target;
        // unbind nulls target, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;

        // Clearing the listener stops the back icon from keeping the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
    }
}
