// Stand-in for the hedgehog RatingBar: a row of five star ImageViews, drawn in code, filled from
// the left up to the given star value (a part star is filled in part).
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private final ClipDrawable[] fills = new ClipDrawable[STAR_COUNT];

    public RatingBar(Context context) {
        this(context, null);
    }

    /**
     * Always five stars of one fixed colour at 16dp: attrs goes only to LinearLayout, so the
     * library's XML attributes such as starCount, starFill or starEmpty have no effect in this
     * stub.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            fills[i] = new ClipDrawable(star(0xFFFFB300, size), Gravity.LEFT, ClipDrawable.HORIZONTAL);
            ImageView starView = new ImageView(context);
            starView.setImageDrawable(new LayerDrawable(new Drawable[]{star(Color.LTGRAY, size), fills[i]}));
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 4;
            addView(starView, lp);
        }
    }

    public void setStar(float starCount) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float part = Math.max(0f, Math.min(1f, starCount - i));
            fills[i].setLevel((int) (part * 10000));
        }
    }

    private static Drawable star(int color, int size) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double radius = i % 2 == 0 ? 50 : 20;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = (float) (50 + radius * Math.cos(angle));
            float y = (float) (50 + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }
}
