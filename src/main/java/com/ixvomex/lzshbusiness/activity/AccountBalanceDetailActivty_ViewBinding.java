/*
 * Binds AccountBalanceDetailActivty's views and click handlers, as ButterKnife does for its
 * @BindView and @OnClick annotations. The constructor finds each required view in the source
 * hierarchy and stores it in the activity's package-visible fields. It routes clicks on the back
 * icon, the picker row and tv_sub to onViewClicked through DebouncingOnClickListener. unbind
 * reverses both steps, and the activity's view fields stay null until the constructor has run.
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

/**
 * @ClassName: AccountBalanceDetailActivty_ViewBinding
 **/

public class AccountBalanceDetailActivty_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared.
     */
    private AccountBalanceDetailActivty target;

    /**
     * The clickable views are kept here so unbind can remove their listeners. tv_sub has no field
     * in the activity, so subView is its only reference.
     */
    private View ivBackView;
    private View optionPickerView;
    private View subView;

    @UiThread
    public AccountBalanceDetailActivty_ViewBinding(AccountBalanceDetailActivty target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBalanceDetailActivty_ViewBinding(final AccountBalanceDetailActivty target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description string is used in the exception message if the id is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener filters out rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list_data, "field 'lvList'", ListView.class);
        View view1 = Utils.findRequiredView(source, R.id.ll_option_picker, "field 'optionPicker' and method 'onViewClicked'");
        target.optionPicker = Utils.castView(view1, R.id.ll_option_picker, "field 'optionPicker'", LinearLayout.class);
        optionPickerView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAgentType = Utils.findRequiredViewAsType(source, R.id.tv_agent_type, "field 'tvAgentType'", TextView.class);
        target.tvAgentScore = Utils.findRequiredViewAsType(source, R.id.tv_agent_score, "field 'tvAgentScore'", TextView.class);
        target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
        target.llHaveRoder = Utils.findRequiredViewAsType(source, R.id.rl_have_order, "field 'llHaveRoder'", LinearLayout.class);
        // tv_sub is bound only for its click, not as a field.
        View view2 = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
        subView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBalanceDetailActivty target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the activity from holding view references after unbind.
        target.tvTitle = null;
        target.ivBack = null;
        target.refreshLayout = null;
        target.lvList = null;
        target.optionPicker = null;
        target.tvAgentType = null;
        target.tvAgentScore = null;
        target.llNoOrder = null;
        target.llHaveRoder = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // listeners.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        optionPickerView.setOnClickListener(null);
        optionPickerView = null;
        subView.setOnClickListener(null);
        subView = null;
    }
}
