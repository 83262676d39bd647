// Stand-in for SmartRefreshLayout 1.x's BallPulseFooter: a row of three dots below the content that
// pulse one after another while the next page loads.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends LinearLayout implements RefreshFooter {

    private final View[] balls = new View[3];
    private final ObjectAnimator[] animators = new ObjectAnimator[3];
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    /**
     * The dots are always gray and pulse by fading their alpha; the library's footer lets the
     * normal and animating colours be set, which this stub does not offer.
     */
    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        int size = (int) (10 * density);
        for (int i = 0; i < balls.length; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.GRAY);
            View ball = new View(context);
            ball.setBackground(dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(ball, lp);
            balls[i] = ball;
            ObjectAnimator animator = ObjectAnimator.ofFloat(ball, "alpha", 1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setStartDelay(120 * i);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animators[i] = animator;
        }
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void onMoving(float percent, boolean release) {
    }

    @Override
    public void onStartAnimator() {
        for (ObjectAnimator animator : animators) {
            animator.start();
        }
    }

    @Override
    public void onFinish(boolean success) {
        for (int i = 0; i < balls.length; i++) {
            animators[i].cancel();
            balls[i].setAlpha(1f);
        }
    }
}
