/*
 * Glide bitmap transformation that cuts a centered square from the source and paints it as a
 * circle through a bitmap shader. When built with the three-argument constructor it also strokes a
 * ring on top. The single-argument constructor leaves borderPaint null and borderWidth at 0, so no
 * ring is drawn and the square is not trimmed.
 */
package com.ixvomex.lzshbusiness.widght;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {

    private Paint borderPaint;
    private float borderWidth;

    public CircleCropTransformation(Context context) {
        super();
    }

    public CircleCropTransformation(Context context, int width, int color){
        super();
        // The width is taken in dp and turned into pixels with the system density; width 2 at
        // density 3 gives a 6 px stroke.
        this.borderWidth = width *  Resources.getSystem().getDisplayMetrics().density;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The side is trimmed by half the border. For example, a 200x300 source with a 6 px border
        // gives size 197, x = 1 and y = 51, which is the middle of the taller side.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // A pooled bitmap of the exact size and config is reused when one is available; otherwise
        // a new one is allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Both bitmaps are size x size, so the shader maps the cropped pixels straight onto the
        // circle with no scaling.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if(borderPaint != null) {
            // A stroke is centered on its path, so pulling the radius in by half the stroke keeps
            // the whole ring inside the bitmap.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
