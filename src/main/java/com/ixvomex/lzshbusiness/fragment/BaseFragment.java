/*
 * Base for fragments that inflate a layout chosen by the subclass, bind it with ButterKnife and
 * call initData when the fragment is visible after its view exists. Visibility is checked both at
 * view creation and on each setUserVisibleHint call, so initData runs again on every visible hint.
 * onInvisible runs on a hidden hint once data has loaded. onDestroyView unbinds and resets both
 * flags so a new view loads afresh.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvomex.lzshbusiness.utils.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    private View mRootView;
    Unbinder unbinder;
    /**
     * Guards checkVisibility so initData never runs before the bound views exist.
     */
    protected boolean isViewCreated = false;
    protected boolean isVisibleLoaded = false;

    public LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);

        isViewCreated = true;

        // Covers a visible hint that arrived before the view existed, when checkVisibility
        // returned early; loadingDialog is only created after this, so initData run from here sees
        // it unset.
        checkVisibility();


        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancelable(true);


        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisibility();
    }

    // 视图创建后：可见时加载数据，已加载过且不可见时回调 onInvisible
    private void checkVisibility() {

        if (!isViewCreated) {
            return;
        }

        // With the hint visible, initData runs on each call, not just the first.
        if (getUserVisibleHint()) {
            initData();
            isVisibleLoaded = true;
        } else if (isVisibleLoaded) {
            onInvisible();
        }
    }

    protected void onInvisible() {
    }

    protected abstract int getLayoutId();


    protected abstract void initData();


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();

        isViewCreated = false;
        isVisibleLoaded = false;
    }


}
