/*
 * Custom view that draws an animated progress ring. It paints an arc whose sweep grows with
 * progress, and a filled disk with an oval notch erased near its bottom. Over these it draws a
 * title, a count with its unit, a remaining-count line, and a small tick rotated to the arc's end.
 * animateProgress fixes startAngle and runs a ValueAnimator that scales progress and both counts,
 * redrawing on each frame. All geometry is set once from the screen width: a radius of a quarter
 * width and rectangles inside a 2 x radius square, which matches the half-screen size measured
 * under wrap_content.
 */
package com.ixvomex.lzshbusiness.widght;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.utils.ScreenUtils;

public class WordView extends View {

    private int screenWidth;
    private int screenHeight;

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint maskPaint;
    private Paint titleTextPaint;
    private Paint countTextPaint;
    private Paint subTextPaint;
    private Paint unitTextPaint;

    private float progress = 0.0f;
    private String countText = "";
    private String remainText = "";

    private RectF arcBounds;
    private RectF circleBounds;
    private RectF eraseBounds;

    private int arcColor;
    private int textColor;
    private int maskColor;

    private int startAngle = 0;
    /**
     * Used in place of startAngle whenever startAngle is 0.
     */
    private int defaultStartAngle = 120;

    private int radius, centerX;

    private int measuredSize;

    private Xfermode xfermode;

    private long animationDuration = 2000;

    public WordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WordView);
        // The indexes are positions in the WordView styleable array, so they must follow the order
        // of its declared attributes.
        arcColor = array.getColor(0, Color.WHITE);
        maskColor = array.getColor(2, Color.RED);
        textColor = array.getColor(1, Color.MAGENTA);
        array.recycle();
        init(context);
    }

    private void init(Context context) {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);

        fillPaint = new Paint();
        fillPaint.setColor(arcColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(6);

        strokePaint = new Paint();
        strokePaint.setColor(arcColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(6);

        maskPaint = new Paint();
        maskPaint.setColor(maskColor);
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);

        titleTextPaint = new Paint();
        titleTextPaint.setColor(textColor);
        titleTextPaint.setTextAlign(Paint.Align.CENTER);
        titleTextPaint.setAntiAlias(true);
        titleTextPaint.setTextSize(25);

        countTextPaint = new Paint();
        countTextPaint.setColor(Color.WHITE);
        countTextPaint.setTextAlign(Paint.Align.CENTER);
        countTextPaint.setAntiAlias(true);
        countTextPaint.setTextSize( 70);

        unitTextPaint = new Paint();
        unitTextPaint.setColor(Color.WHITE);
        unitTextPaint.setTextAlign(Paint.Align.CENTER);
        unitTextPaint.setAntiAlias(true);
        unitTextPaint.setTextSize(25);

        subTextPaint = new Paint();
        subTextPaint.setColor(textColor);
        subTextPaint.setTextAlign(Paint.Align.CENTER);
        subTextPaint.setAntiAlias(true);
        subTextPaint.setTextSize(25);

        centerX = screenWidth / 2;
        // For a 1080 px screen, radius is 270: arcBounds spans 10..530, circleBounds 20..520, and
        // eraseBounds (60, 480, 480, 600).
        radius = screenWidth / 4;
        arcBounds = new RectF(10, 10, radius * 2 - 10, radius * 2 - 10);
        circleBounds = new RectF(20, 20, radius * 2 - 20, radius * 2 - 20);
        // The erase oval is centered on the bottom edge of the 2 x radius square, so only its
        // upper half cuts a notch into the disk.
        eraseBounds = new RectF(60, radius * 2 - 60, radius * 2 - 60, radius * 2 + 60);
        // DST_OUT clears the destination wherever the source is drawn opaque, which is how the
        // notch is cut.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full sweep is 360 minus twice (startAngle - 90). With startAngle 120 that is 300
        // degrees, starting at the lower left; progress 0.5 sweeps 150 degrees.
        canvas.drawArc(arcBounds, startAngle, progress * (360 - (startAngle - 90) * 2), false, strokePaint);

        // The color is reset on every draw because a later step in this method changes it on the
        // same paint.
        maskPaint.setColor(maskColor);
        // The offscreen layer confines DST_OUT to the disk, so the erase does not clear the arc
        // already drawn beneath it.
        int saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawArc(circleBounds, 0, 360, true, maskPaint);
        maskPaint.setXfermode(xfermode);
        // Under DST_OUT only the source alpha matters, so any opaque color works for the erase.
        maskPaint.setColor(Color.parseColor("#FF00FF00"));
        canvas.drawArc(eraseBounds, 0, 360, true, maskPaint);
        // Clearing the xfermode lets the disk draw normally again on the next frame.
        maskPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);

        canvas.drawText("激励进度", radius, arcBounds.top + 100, titleTextPaint);

        float countWidth = countTextPaint.measureText(countText);
        float unitWidth = unitTextPaint.measureText("个");
        float totalWiidth = countWidth + unitWidth;
        // With center alignment, each x is a text center. With a count width of 80 and a unit
        // width of 25, the total is 105, so the count is centered at 270 - 52.5 + 40 = 257.5 and
        // the unit at 310 (radius 270).
        float countStart = radius - totalWiidth / 2 + countWidth / 2;
        float unitStart = radius - totalWiidth / 2 + countWidth + unitWidth / 2;

        canvas.drawText(countText, countStart, radius + 20, countTextPaint);

        canvas.drawText(remainText, radius, arcBounds.bottom - 100, subTextPaint);

        // A nonzero startAngle enables the unit and the tick. The parse below is skipped while
        // countText is empty, as it is until the animator's first update.
        if (startAngle != 0) {
            canvas.drawText("个", unitStart, radius + 20, unitTextPaint);
            // The tick is drawn at the top of the arc, which is 270 degrees in drawArc terms. With
            // startAngle 120 and progress 0, the rotation is 210, and 270 + 210 = 480, which is
            // 120, the arc's start. Each step of progress then adds the same share of the
            // 300-degree sweep, keeping the tick on the arc's end.
            float rotateAngle = (startAngle - 90) + 180 + (360 - (startAngle - 90) * 2) * progress;
            canvas.rotate(rotateAngle, radius, radius);
            if (!countText.isEmpty() && Integer.parseInt(countText) > 0) {
                canvas.drawLine(radius, arcBounds.top, radius, arcBounds.top + 20, fillPaint);
            }
        }

    }

    public void animateProgress(final int count1, final int count2) {
        // For counts of 30 and 70, the target is 0.3.
        final float targetProgress = (float) count1 / (float) (count1 + count2);
        // This value lasts only until the animator's first update, which replaces it.
        progress = targetProgress;
        startAngle = getStartAng();
        // The animated value runs as a percentage from 1 to 100, and each update scales the
        // targets by it.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // At value 50 with target 0.3, progress is 0.15; with count1 30, countText becomes
                // 15.
                progress = ((float) animation.getAnimatedValue() * targetProgress) / 100f;
                countText = "" + (int) (((float) animation.getAnimatedValue() * count1) / 100f);
                remainText = "未学习生词" + (int) (((float) animation.getAnimatedValue() * count2) / 100f) + "个";
                // postInvalidate queues a redraw, so the new values appear on the next frame.
                postInvalidate();
            }
        });
        animator.setDuration(getAnimationDuration());
        animator.start();
    }

    /**
     * Takes effect only if called before animateProgress; a value of 0 makes animateProgress use
     * the default of 120.
     */
    public void setStartAng(int start) {
        startAngle = start;
    }

    public int getStartAng() {
        if (startAngle == 0)
            return defaultStartAngle;
        return startAngle;
    }

    public void setAnimationDuration(long millis) {
        animationDuration = millis;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int widthMeasureSpec) {
        int measureType = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // measuredSize is set here and read by measureHeight, so the width must be measured first.
        measuredSize = screenWidth;
        switch (measureType) {
            case MeasureSpec.AT_MOST: {
                // Half the screen width equals 2 x radius, the square that all the drawing
                // rectangles assume.
                measuredSize = screenWidth / 2;
                measureWidth = measuredSize;
                break;
            }
            case MeasureSpec.EXACTLY: {
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                measureWidth = measuredSize;
                break;
            }
        }
        return measureWidth;
    }

    private int measureHeight(int heightMeasureSpec) {
        int measureType = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        switch (measureType) {
            case MeasureSpec.AT_MOST: {
                Log.e("cmos---->", "size " + measureHeight + " screenHeight " + screenHeight);
                measureHeight = measuredSize;
                break;
            }

            case MeasureSpec.EXACTLY: {

                break;
            }

            case MeasureSpec.UNSPECIFIED: {
                measureHeight = measuredSize;
                break;
            }
        }
        return measureHeight;
    }


}
