/*
 * ListView that measures its height with an AT_MOST spec of Integer.MAX_VALUE >> 2. This makes it
 * lay out every row at full content height instead of scrolling within a bounded height.
 */
package com.ixvomex.lzshbusiness.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapContentListView extends ListView {

    public WrapContentListView(Context context) {
        super(context);
    }

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The shift keeps the size within the 30 bits a MeasureSpec leaves for size, since its top two
     * bits hold the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //设置真正的大小
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

}
