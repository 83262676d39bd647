/*
 * Attaches views from an inflated layout to the fields of a GoodsListShoppingCartFrag and routes
 * clicks on three of them to its onViewClicked method. The constructor finds each view by id and
 * casts it where the field's type is narrower than View. It also keeps its own references to the
 * three clickable views, so unbind can still detach their listeners after it has nulled the
 * fragment's fields. unbind works only once, because the target reference is what marks the
 * binding as live.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class GoodsListShoppingCartFrag_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null here means the bindings are already
     * cleared.
     */
    private GoodsListShoppingCartFrag target;

    /**
     * These three keep the clickable views reachable after unbind nulls the matching fragment
     * fields, so their listeners can still be removed.
     */
    private View viewBackView;
    private View ivCloseView;
    private View btnConfirmView;

    @UiThread
    public GoodsListShoppingCartFrag_ViewBinding(final GoodsListShoppingCartFrag target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.view_back, "field 'viewBack' and method 'onViewClicked'");
        target.viewBack = view;
        viewBackView = view;
        // The debouncing listener merges rapid repeat taps into one doClick call, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        // findRequiredView fails if the id is absent, and castView fails with the given
        // description if the view is not an ImageView.
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one step, and no extra reference is
        // kept for them.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.llShoppingCart = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        GoodsListShoppingCartFrag target = this.target;
        // A second unbind lands here and throws rather than silently nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBack = null;
        target.ivClose = null;
        target.recyclerView = null;
        target.tvTotalPrice = null;
        target.tvTotalCount = null;
        target.btnConfirm = null;
        target.llShoppingCart = null;

        // The anonymous listeners capture the fragment, so clearing them keeps the views from
        // reaching it after unbind.
        viewBackView.setOnClickListener(null);
        viewBackView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
