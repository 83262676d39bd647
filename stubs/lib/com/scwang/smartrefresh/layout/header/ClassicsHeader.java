// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader: a row above the content with an arrow that
// turns up once letting go would refresh, and a spinner while the refresh runs.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView arrowView;
    private final ProgressBar progressView;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Only an arrow and a spinner are shown; the library's header also shows a status title and
     * the last update time, and this stub ignores the success flag given to onFinish.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        arrowView = new TextView(context);
        arrowView.setText("\u2193");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(float percent, boolean release) {
        progressView.setVisibility(GONE);
        arrowView.setVisibility(VISIBLE);
        arrowView.setRotation(release ? 180 : 0);
    }

    @Override
    public void onStartAnimator() {
        arrowView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish(boolean success) {
        progressView.setVisibility(GONE);
    }
}
