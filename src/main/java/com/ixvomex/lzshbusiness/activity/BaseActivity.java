/*
 * Runs each subclass's setup in a fixed order inside onCreate: content view, Butter Knife binding,
 * a loading dialog, registration in ActivityStack, then initData. onDestroy takes the activity
 * back off that stack.
 */
package com.ixvomex.lzshbusiness.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ixvomex.lzshbusiness.utils.ActivityStack;
import com.ixvomex.lzshbusiness.utils.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base for screens that subclasses fill through getLayoutId and initData. A layout id of 0 sets no
 * content view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public LoadingDialog loadingDialog;//加载动画

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            // Set before ButterKnife.bind and initData, because both look up views in this layout.
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);
        // Cancelable, so the back key can dismiss it.
        loadingDialog.setCancelable(true);

        ActivityStack.getInstance().addActivity(this);

        initData();
    }

    protected abstract int getLayoutId();


    protected abstract void initData();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }
}
