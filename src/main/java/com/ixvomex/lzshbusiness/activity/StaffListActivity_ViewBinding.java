/*
 * Binds the staff list screen. It finds the list, title and card view under the given root and
 * stores them in the activity. It then makes iv_back and iv_add forward clicks to onViewClicked,
 * which tells them apart by id. Each lookup throws if the view is absent or has the wrong type.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class StaffListActivity_ViewBinding implements Unbinder {
    private StaffListActivity target;
    /**
     * Kept only so that unbind can remove the listeners; neither view is stored on the activity.
     */
    private View backView;
    private View addView;

    @UiThread
    public StaffListActivity_ViewBinding(StaffListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffListActivity_ViewBinding(final StaffListActivity target, View source) {
        this.target = target;

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cardView'", CardView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // Debounced listeners share one static enabled flag, so a click is ignored until the
        // previous one has been processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        addView = view;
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
        StaffListActivity target = this.target;
        // A second unbind finds target already null and throws; the first call clears three fields
        // and both listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.tvTitle = null;
        target.cardView = null;

        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
