/*
 * Custom view that draws a single white filled circle. Its size comes from the screen dimensions,
 * read once through ScreenUtils at construction. Under wrap_content, both sides measure to the
 * screen width, giving a square. An exact size is kept as given, and an unspecified size falls
 * back to the screen width.
 */
package com.ixvomex.lzshbusiness.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixvomex.lzshbusiness.utils.ScreenUtils;

public class ProgressView extends View {

    private int screenWidth;
    private int screenHeight;

    private Paint fillPaint;
    private Paint grayPaint;

    private int radius;

    private int defaultSize;

    private int progress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Log.i("ProgressView","11111");
        screenWidth= ScreenUtils.getScreenWidth(context);
        screenHeight=ScreenUtils.getScreenHeight(context);
        // The radius is half the screen width, so a circle centered at (radius, radius) fits a
        // square as wide as the screen.
        radius=screenWidth/2;

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        grayPaint=new Paint();
        grayPaint.setColor(Color.GRAY);
        fillPaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawn radius is 120 px smaller than the field; for a 1080 px wide screen the center
        // is (540, 540) and the drawn radius is 420.
        canvas.drawCircle(radius,radius,(radius-120),fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width  = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width , height);
    }
    private int measureWidth(int widthMeasureSpec) {
        int measureType = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // defaultSize is set here and read by measureHeight, so onMeasure must measure the width
        // before the height.
        defaultSize = screenWidth;
        switch (measureType) {
            case MeasureSpec.AT_MOST: {
                defaultSize = screenWidth;
                measureWidth = screenWidth;
                break;
            }

            case MeasureSpec.EXACTLY: {
                break;
            }

            case MeasureSpec.UNSPECIFIED: {
                measureWidth = defaultSize;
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
                Log.e("cmos---->" , "size "+measureHeight+" screenHeight "+screenHeight);
                // Under wrap_content the height copies the default width, so the view comes out
                // square and as wide as the screen.
                measureHeight = defaultSize;
                break;
            }

            case MeasureSpec.EXACTLY: {

                break;
            }

            case MeasureSpec.UNSPECIFIED: {
                measureHeight = defaultSize;
                break;
            }
        }
        return measureHeight;
    }
}
