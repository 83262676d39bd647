/*
 * Connects AgentListDataActivty's annotated view fields and its click handler to views in the
 * inflated layout, and disconnects them again. The constructors look up each view by id under a
 * root view, store it into the activity's fields and attach click listeners to the back icon and
 * the picker row that forward to onViewClicked. unbind reverses this by nulling the fields and
 * detaching both listeners.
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

public class AgentListDataActivty_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind clears it.
     */
    private AgentListDataActivty target;

    /**
     * Kept only so unbind can detach the listener.
     */
    private View ivBackView;

    private View optionPickerView;

    @UiThread
    public AgentListDataActivty_ViewBinding(AgentListDataActivty target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentListDataActivty_ViewBinding(final AgentListDataActivty target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type makes the lookup throw, with the quoted field
        // name in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // A debouncing listener drops clicks that arrive before its posted re-enable runs, so
        // rapid taps are filtered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list_data, "field 'lvList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ll_option_picker, "field 'optionPicker' and method 'onViewClicked'");
        target.optionPicker = Utils.castView(view, R.id.ll_option_picker, "field 'optionPicker'", LinearLayout.class);
        optionPickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAgentType = Utils.findRequiredViewAsType(source, R.id.tv_agent_type, "field 'tvAgentType'", TextView.class);
        target.tvAgentScore = Utils.findRequiredViewAsType(source, R.id.tv_agent_score, "field 'tvAgentScore'", TextView.class);
        target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
        target.llHaveRoder = Utils.findRequiredViewAsType(source, R.id.rl_have_order, "field 'llHaveRoder'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AgentListDataActivty target = this.target;
        // A second unbind call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.refreshLayout = null;
        target.lvList = null;
        target.optionPicker = null;
        target.tvAgentType = null;
        target.tvAgentScore = null;
        target.llNoOrder = null;
        target.llHaveRoder = null;

        // Detaching the listeners removes their references to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        optionPickerView.setOnClickListener(null);
        optionPickerView = null;
    }
}
