/*
 * Butter Knife view binding for RegisterActivity. It looks up every view by id in the given source
 * view and assigns it to the activity field. The four clickable views get debouncing listeners
 * that forward to onViewClicked. Those four views are also kept here, so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.ixvomex.lzshbusiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvomex.lzshbusiness.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private RegisterActivity target;

    /**
     * Kept only so unbind can remove the click listeners installed in the constructor.
     */
    private View timeButtonView;
    private View registerButtonView;
    private View backButtonView;
    private View protocolView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // With no source view given, the lookup runs over the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerCode'", EditText.class);
        target.etReferenceCode = Utils.findRequiredViewAsType(source, R.id.et_referenceCode, "field 'etReferenceCode'", EditText.class);
        // The view is looked up first and cast afterwards because it serves as both a field and a
        // click target.
        view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'timeButton' and method 'onViewClicked'");
        target.timeButton = Utils.castView(view, R.id.btn_get_verification_code, "field 'timeButton'", Button.class);
        timeButtonView = view;
        // DebouncingOnClickListener drops a second tap that comes before the first one's handling
        // has been released, so rapid taps do not repeat the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btRegister' and method 'onViewClicked'");
        target.btRegister = Utils.castView(view, R.id.btn_register, "field 'btRegister'", Button.class);
        registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_main_protocol, "field 'tvMainProtocol' and method 'onViewClicked'");
        target.tvMainProtocol = Utils.castView(view, R.id.tv_main_protocol, "field 'tvMainProtocol'", TextView.class);
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_register_agree, "field 'cbAgree'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTel = null;
        target.etVerCode = null;
        target.etReferenceCode = null;
        target.timeButton = null;
        target.etNewPwd = null;
        target.btRegister = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMainProtocol = null;
        target.cbAgree = null;

        // Clearing the listeners stops these views from keeping the activity reachable through the
        // anonymous listener classes.
        timeButtonView.setOnClickListener(null);
        timeButtonView = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
