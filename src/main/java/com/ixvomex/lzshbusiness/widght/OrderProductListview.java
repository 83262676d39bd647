package com.ixvomex.lzshbusiness.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside another list: it measures every row and takes its full content height.
 */
public class OrderProductListview extends ListView {

    public OrderProductListview(Context context) {
        super(context);
    }

    public OrderProductListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
