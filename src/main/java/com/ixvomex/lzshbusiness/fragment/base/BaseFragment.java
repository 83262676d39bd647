/*
 * Turns visibility hints into callbacks: becoming visible sets userVisible and runs lazyLoad,
 * which by default calls the subclass's initData; becoming hidden clears the flag and calls
 * onInvisible, which does nothing unless overridden.
 */
package com.ixvomex.lzshbusiness.fragment.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected boolean userVisible;

    /**
     * 检测页面可见性
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) { //可见
            userVisible = true; //标记可见
            lazyLoad();         //调用懒加载的处理逻辑
        } else {                //不可见
            userVisible = false;//标记不可见
            onInvisible();      //调用不可见的处理逻辑
        }
    }

    /**
     * 懒加载
     */
    protected void lazyLoad() {
        initData();
    }

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * 不可见时回调
     */
    protected void onInvisible() {
    }

}
