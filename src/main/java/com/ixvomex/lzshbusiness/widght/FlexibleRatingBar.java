/*
 * A plain AppCompatRatingBar with the two usual constructors and no added behavior, so stars, step
 * size and rating come from XML attributes or setRating.
 */
package com.ixvomex.lzshbusiness.widght;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * 评分条: shows a shop rating set through setRating.
 */
public class FlexibleRatingBar extends AppCompatRatingBar {

    public FlexibleRatingBar(Context context) {
        super(context);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
