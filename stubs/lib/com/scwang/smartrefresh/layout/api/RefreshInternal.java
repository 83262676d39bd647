// Stand-in for SmartRefreshLayout 1.x: what the layout asks of a header or footer view (its view,
// how it is shown while pulled, and the pull, start and finish of a refresh or load).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {

    View getView();

    SpinnerStyle getSpinnerStyle();

    /**
     * The content is pulled; percent is the pulled distance over the view's height, release is
     * true once letting go would start the refresh or load.
     */
    void onMoving(float percent, boolean release);

    void onStartAnimator();

    void onFinish(boolean success);
}
