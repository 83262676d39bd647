/*
 * Binds the duty screen. It finds iv_back and lv under the given root and stores them in the
 * activity, then makes iv_back and tv_sub forward clicks to onViewClicked. Each lookup throws if a
 * view is missing or has the wrong type. unbind works only once: it clears both fields and
 * detaches both listeners, and a second call throws.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class StaffDutyActivity_ViewBinding implements Unbinder {
    private StaffDutyActivity target;
    private View backView;
    private View subView;

    @UiThread
    public StaffDutyActivity_ViewBinding(StaffDutyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffDutyActivity_ViewBinding(final StaffDutyActivity target, View source) {
        this.target = target;

        View view;
        // The back view is looked up once for both its field and its click handler, and castView
        // checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Debounced listeners share one static enabled flag, so a click is ignored until the
        // previous click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
        subView = view;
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
        StaffDutyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.lv = null;

        backView.setOnClickListener(null);
        backView = null;
        subView.setOnClickListener(null);
        subView = null;
    }
}
