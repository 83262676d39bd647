/*
 * Base for fragments that build their own view and load data once per view, only when the view
 * exists and the fragment has been told it is visible. onViewCreated and setUserVisibleHint(true)
 * each set their flag and call tryLoadData, so whichever comes second triggers loadData. After
 * loading both flags are cleared, so nothing reloads until a new view is created and a visible
 * hint arrives again.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvomex.lzshbusiness.utils.LoadingDialog;

public abstract class BaseLazyLoadFragment extends Fragment{

    Unbinder unbinder;//注解

    private boolean isViewCreated = false;//是否创建了View
    /**
     * Set only by setUserVisibleHint and false at start, so a fragment that never gets a hint
     * never loads.
     */
    private boolean isVisibleToUser;//对用户是可见的

    public LoadingDialog loadingDialog;//加载动画

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //由子类完成View视图的返回
        View view = inflateView(inflater,container);
        //注解
        unbinder = ButterKnife.bind(this, view);
        //初始控件
        initView();


        //加载动画
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCancelable(true);
        return view;
    }

    //由子类去实现完成View的创建
    public abstract View inflateView(LayoutInflater inflater, @Nullable ViewGroup container);

    //由子类去初始化
    public abstract void initView();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLoadData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        unbinder.unbind();
        // Clearing this keeps a late visible hint from calling loadData after the views are
        // unbound.
        isViewCreated = false;
    }

    //尝试去加载数据
    private void tryLoadData() {
        // Both flags are needed: the view may be ready before the hint, or the hint may come
        // before the view.
        if (isViewCreated && isVisibleToUser) {
            //可见状态视图就绪加载数据
            loadData();
            //加载完数标记复位
            isViewCreated = false;
            isVisibleToUser = false;
        }
    }

    protected abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden hint only clears the flag and has no callback, unlike BaseFragment's
        // onInvisible.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            tryLoadData();
        } else {
            this.isVisibleToUser = false;
        }
    }
}
