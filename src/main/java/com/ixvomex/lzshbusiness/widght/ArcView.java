/*
 * Draws a dial gauge: a white disc, a 270-degree grey track with a colored progress arc over it,
 * two thin rings, the current and maximum values with a subtitle, and a small needle mark. setData
 * stores the labels and color, turns current/max into a sweep angle and starts animateProgress.
 * That method's two animators write arcProgress and currentValue and call postInvalidate. Every
 * onDraw recomputes the center, rebuilds all paints through initPaints and then draws the layers
 * in a fixed order, so later layers paint over earlier ones.
 */
package com.ixvomex.lzshbusiness.widght;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ArcView extends View {

    private Paint arcPaint;
    private Paint backgroundPaint;
    private Paint textPaint;
    /**
     * Canvas angles run clockwise from the 3 o'clock direction, so 135 starts the arc at lower
     * left. With arcSweep 270 it ends at 45, leaving a 90-degree opening at the bottom.
     */
    private float arcStartAngle = 135;
    private float arcGap = 45; // 弧的间隙
    private float arcSweep = 270;
    /**
     * Sweep in degrees of the colored progress arc, from 0 up to arcSweep; the arc animator writes
     * it and drawArcs reads it.
     */
    private float arcProgress = 0;
    private int maxValue;
    /**
     * Number shown on the left. The number animator counts it toward the target, so a new setData
     * starts counting from the value last shown.
     */
    private int currentValue;
    private int tier;
    private float centerX;
    private float centerY;
    private Paint ringPaint;
    private Paint needlePaint;
    /**
     * Used as dp when passed to dpToPx for the arc strokes, but as raw pixels in the inset of
     * every RectF, where it adds 10 px whatever the density.
     */
    private float strokeWidth = 10; // 笔触的宽度
    private float textSize = 14; // 文字大小
    private String subtitle="";
    private String progressColor = "#F33131";
    private ValueAnimator arcAnimator;
    private ValueAnimator numberAnimator;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints are not created here; they exist only after the first onDraw calls initPaints.
     */
    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates every paint anew. The draw methods change color, width and size on textPaint,
     * needlePaint and arcPaint while drawing, so rebuilding them here returns them to these
     * starting values for the next frame.
     */
    private void initPaints() {
        // 背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // 弧画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true); // 画笔为抗锯齿
        arcPaint.setColor(Color.parseColor("#DCDCDC")); // 画笔颜色
        // 画笔透明度（0 - 255）
        arcPaint.setAlpha(100);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(dpToPx(strokeWidth));

        // 文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#FF4A40")); // 画笔颜色
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dpToPx(25));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setAntiAlias(true); // 画笔为抗锯齿
        ringPaint.setColor(Color.parseColor("#DCDCDC")); // 画笔颜色
        // 画笔透明度（0 - 255）
        ringPaint.setAlpha(100);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStyle(Paint.Style.STROKE);

        needlePaint = new Paint();
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setAntiAlias(true); //设置画笔的锯齿效果
        needlePaint.setColor(Color.parseColor("#e6e6e6")); // 画笔颜色
        needlePaint.setStrokeWidth(dpToPx(1));
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The integer division happens before conversion to float: a width of 301 gives centerX
        // 150.0.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // Must run before any draw method, since it creates the paints and undoes the color and
        // size changes the previous frame left behind.
        initPaints();

        // 绘制背景
        drawBackground(canvas);

        // 绘制弧
        drawArcs(canvas);

        // 绘制文字
        drawTexts(canvas);

        drawRings(canvas);

        drawNeedle(canvas);
    }

    /**
     * The first line uses raw pixel offsets (45 and 50), not dp, in the light grey 1 dp paint. The
     * paint is then switched to red at 3 dp for a horizontal bar 14 dp wide, 60 dp below center,
     * and that change lasts until the next initPaints.
     */
    private void drawNeedle(Canvas canvas) {
        canvas.drawLine(centerX, centerY - 45, centerX, centerY + 50, needlePaint);
        needlePaint.setColor(Color.parseColor("#FF4A40")); // 画笔颜色
        needlePaint.setStrokeWidth(dpToPx(3));
        canvas.drawLine(centerX - dpToPx(7), centerY + dpToPx(60), centerX + dpToPx(7), centerY + dpToPx(60), needlePaint);
    }

    /**
     * Two full circles inset 50 dp and 60 dp (plus strokeWidth as raw pixels) from the view edges,
     * stroked 4 dp and 1 dp, both in the translucent grey of ringPaint.
     */
    private void drawRings(Canvas canvas) {
        RectF rectF1 = new RectF(strokeWidth + dpToPx(50), strokeWidth + dpToPx(50), getWidth() - strokeWidth - dpToPx(50), getHeight() - strokeWidth - dpToPx(50));
        ringPaint.setStrokeWidth(dpToPx(4));
        canvas.drawArc(rectF1, 0, 360, false, ringPaint);

        RectF rectF = new RectF(strokeWidth + dpToPx(60), strokeWidth + dpToPx(60), getWidth() - strokeWidth - dpToPx(60), getHeight() - strokeWidth - dpToPx(60));
        ringPaint.setStrokeWidth(dpToPx(1));
        canvas.drawArc(rectF, 0, 360, false, ringPaint);
    }

    private void drawBackground(Canvas canvas) {
        // The radius is centerX, half the width, so the disc spans the view's width; on a view
        // taller than wide, the area above and below it is left uncovered.
        canvas.drawCircle(centerX, centerY, centerX, backgroundPaint);
    }

    /**
     * textPaint is center-aligned, so each x is the middle of its string. Each getTextBounds runs
     * before the following setTextSize, so the current value's height is measured at the 25 dp
     * size from initPaints and the maximum's height at the 5 dp label size. That height only
     * shifts the baseline.
     */
    private void drawTexts(Canvas canvas) {
        Rect mBounds = new Rect();

        String currentString = String.valueOf(currentValue);
        textPaint.getTextBounds(currentString, 0, currentString.length(), mBounds);
        textPaint.setTextSize(dpToPx(40));
        canvas.drawText(String.valueOf(currentValue), centerX - dpToPx(30), centerY + mBounds.height() - dpToPx(3), textPaint);

        // From here on the text is grey; only the current value keeps the red from initPaints.
        textPaint.setColor(Color.parseColor("#999999")); // 画笔颜色

        textPaint.setTextSize(dpToPx(14));
        textPaint.getTextBounds(subtitle, 0, subtitle.length(), mBounds);
        canvas.drawText(subtitle, centerX, centerY - dpToPx(30), textPaint);

        textPaint.setColor(Color.parseColor("#999999")); // 画笔颜色
        textPaint.setTextSize(dpToPx(5));
        textPaint.getTextBounds(subtitle, 0, subtitle.length(), mBounds);
        canvas.drawText("INCENTIVE  SCHEDULE", centerX, centerY + dpToPx(40), textPaint);

        // The maximum sits 30 dp right of center, mirroring the current value on the left, with
        // its baseline offset 11 dp down instead of 3 dp up.
        String maxString = String.valueOf(maxValue); // 画最大值有点不一样
        textPaint.getTextBounds(maxString, 0, maxString.length(), mBounds);
        textPaint.setTextSize(dpToPx(40));
        canvas.drawText(String.valueOf(maxValue), centerX + dpToPx(30), centerY + mBounds.height() + dpToPx(11), textPaint);
    }

    private void drawArcs(Canvas canvas) {

        // Track and progress share one rectangle inset 20 dp (plus strokeWidth as raw pixels), so
        // the progress arc lies exactly on the track. The track is 20 dp wide and the progress 14
        // dp wide over it, leaving a 3 dp grey rim on each side.
        RectF rectF = new RectF(strokeWidth + dpToPx(20), strokeWidth + dpToPx(20), getWidth() - strokeWidth - dpToPx(20), getHeight() - strokeWidth - dpToPx(20));
        arcPaint.setStrokeWidth(dpToPx(strokeWidth + 10));
        canvas.drawArc(rectF, arcStartAngle, arcSweep, false, arcPaint);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // color given to setData must be a valid color string such as "#F33131".
        arcPaint.setColor(Color.parseColor(progressColor));
        arcPaint.setStrokeWidth(dpToPx(strokeWidth + 4));
        canvas.drawArc(rectF, arcStartAngle, arcProgress, false, arcPaint); // 当前进度
    }

    /**
     * 开始动画
     *
     * @param start    起始位置
     * @param end      当前位置
     * @param target   目标数值
     * @param duration 弧动画时长
     */
    private void animateProgress(float start, float end, int target,int duration) {
        // Cancelling both earlier animators stops them from writing arcProgress and currentValue
        // alongside the new ones when setData is called again mid-animation.
        if (arcAnimator != null) arcAnimator.cancel();
        if (numberAnimator != null) numberAnimator.cancel();
        // The arc runs from start to end over the given duration with ValueAnimator's default
        // accelerate-decelerate easing. The number below always takes 2000 ms at a linear rate, so
        // the two can move at different speeds.
        ValueAnimator anim = ValueAnimator.ofFloat(start, end);
        arcAnimator = anim;
        anim.setDuration(duration);
        anim.setTarget(arcProgress);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // postInvalidate may be called from any thread and schedules onDraw, which reads
                // the new value.
                arcProgress = (float) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        anim.start();

        // Counts from whatever currentValue shows now, not from start. The arc restarts at 0 while
        // the number continues from its previous value.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentValue,target);
        numberAnimator = valueAnimator;
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                currentValue = (int)valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * Stores the labels and color, then converts current into a sweep angle: max 200 and current
     * 50 give f = 0.25 and 270 × 0.25 = 67.5 degrees. A ratio above 1, such as current 300, is
     * capped at the full 270. The displayed number still animates to current itself, uncapped.
     */
    public void setData(int tier,int max,int current, String subTitle,String color) {
        subtitle = subTitle;
        maxValue = max;
        this.tier = tier;
        progressColor = color;
        float f = current / (float) max;
        float early = arcSweep * (f > 1 ? 1 : f);
        animateProgress(0,early,current, 2000);
    }


    /**
     * Scales by the system display density: at density 3.0, 10 dp becomes 30 px.
     */
    public float dpToPx(float dp){
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
