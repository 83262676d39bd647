/*
 * A ListView in which a row can be dragged to a new place. On ACTION_DOWN, a touch right of the
 * left edge of the row's handle view (dragViewId) copies the row into a bitmap and shows it in a
 * floating window through WindowManager. From then on, onTouchEvent moves that window, reorders
 * the adapter through StringReorderAdapter.moveItem as the finger crosses rows, hides the dragged
 * row and scrolls near the edges. ACTION_UP or ACTION_CANCEL removes the window and shows the row
 * again. The adapter must be a StringReorderAdapter, and setDragViewId must be called before drags
 * can start.
 */
package com.ixvomex.lzshbusiness.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixvomex.lzshbusiness.adapter.StringReorderAdapter;

/**
 * 拖拽换位ListView
 */
public class DragListView extends ListView {
    private ImageView dragView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams dragParams;

    /**
     * Distance from the screen top to the list's top (rawY - y), used to turn list coordinates
     * into window coordinates.
     */
    private int touchOffsetY;
    /**
     * Adapter position of the row being dragged; it follows the finger as rows are swapped.
     */
    private int dragPosition;
    private int lastY;
    /**
     * How far below the row's top the finger pressed, so the floating image keeps the same grab
     * point.
     */
    private int itemOffsetY;
    private int dragViewId;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragViewId(int dragViewId) {
        this.dragViewId = dragViewId;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int rawY = (int) ev.getRawY();
            dragPosition = pointToPosition(x, y);
            if (dragPosition == AdapterView.INVALID_POSITION) {
                return super.onInterceptTouchEvent(ev);
            }
            // getChildAt takes an index among visible children, so the adapter position is shifted
            // by the first visible position: position 7 with position 5 first visible is child 2.
            ViewGroup itemView = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());//根据位置点获取View
            touchOffsetY = rawY - y;//计算点击的偏移量
            itemOffsetY = y - itemView.getTop();//计算点击位置与Item顶部的偏移
            View dragger = itemView.findViewById(dragViewId);
            if (dragger != null) {
                int left = dragger.getLeft();
                // x is in list coordinates and getLeft is relative to the handle's parent; touches
                // left of that edge start no drag.
                if (x > left) {
                    itemView.setDrawingCacheEnabled(true);//开启ItemView的缓存
                    // The copy is made before the cache is turned off, since disabling the cache
                    // can release the bitmap getDrawingCache returned.
                    Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());//通过缓存创建ItemView的镜像
                    itemView.setDrawingCacheEnabled(false);//关闭ItemView的缓存
                    startDrag(bitmap, y);//启动拖拽
                }
            }

        }
        // The event is not intercepted here; once startDrag has set dragView, onTouchEvent takes
        // over the gesture.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragView != null) {
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveDrag(y);
                    // Runs after moveDrag, so the row hidden is the one at the possibly updated
                    // dragPosition.
                    getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(View.INVISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopDrag();
                    getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(View.VISIBLE);
                    break;
            }
            // While dragging, every event is consumed so ListView's own scrolling and clicks do
            // not run.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 开始拖拽，通过WindowManager显示Item的镜像
     */
    private void startDrag(Bitmap bitmap, int y) {

        dragParams = new WindowManager.LayoutParams();
        dragParams.gravity = Gravity.TOP;//拖拽的View的重心
        dragParams.x = 0;//拖拽的View的X起点
        // Row top in screen terms: with the list 200 px below the screen top, touch y 350 and row
        // top 300, itemOffsetY is 50 and y becomes 350 - 50 + 200 = 500.
        dragParams.y = y - (itemOffsetY) + touchOffsetY;//拖拽的View的Y起点
        dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // FLAG_NOT_TOUCHABLE lets touches pass through the floating image to the list beneath,
        // which keeps receiving the gesture.
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;//不能给拖拽的View获取焦点和触摸事件,不能触摸拖拽的View，总在最前边,屏幕保持唤醒
        dragParams.windowAnimations = 0;
        //创建一个ImageView用于拖拽
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);//设置ImageView的显示图片
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);//获取WindowManager,用户绘制镜像
        windowManager.addView(imageView, dragParams);
        dragView = imageView;
    }

    /**
     * 更行镜像位置
     */
    private void moveDrag(int y) {
        int newPos = y - itemOffsetY;
        if (dragView != null) {
            // The image only moves while its top would stay between the list top and the top of
            // the last visible row. Swapping and scrolling below still run outside that range.
            if (newPos >= 0 && newPos <= getChildAt(getChildCount() - 1).getTop()) {
                dragParams.alpha = (float) 0.8;//设置dragView的透明度
                dragParams.y = y - (itemOffsetY) + touchOffsetY;//更新位置
                windowManager.updateViewLayout(dragView, dragParams);//更新ImageView位置
            }
        }
        //换位
        updateDragPosition(y);
        //自动滚屏
        autoScroll(y);
    }

    /**
     * 自动滚屏功能
     */
    private void autoScroll(int y) {
        View viewDrag = getChildAt(dragPosition - getFirstVisiblePosition());
        int up = lastY - y;//判断上下
        // Scrolls only in the top third while moving up, or in the bottom third while moving down;
        // with height 900 the zones are y < 300 and y > 600. setSelectionFromTop places the
        // dragged row at its top plus up, so a 20 px move upward shifts the content 20 px down,
        // showing earlier rows.
        if (y < getHeight() / 3 && y < lastY) {
            setSelectionFromTop(dragPosition, up + viewDrag.getTop());//向上滚动
        } else if (y > getHeight() / 3 * 2 && y > lastY) {
            setSelectionFromTop(dragPosition, up + viewDrag.getTop());//向下滚动
        }
        lastY = y;
    }

    /**
     * 更新拖拽View的位置
     */
    private void updateDragPosition(int y) {
        // x 0 picks the row at the left edge. A point on no row, such as a divider or past the
        // last item, keeps the current position.
        int tempPosition = pointToPosition(0, y);//根据位置点获取View
        if (tempPosition == AdapterView.INVALID_POSITION) {
            tempPosition = dragPosition;
        }
        // moveItem receives the two positions directly, so a fast move that skips rows is handled
        // in one call.
        if (dragPosition != tempPosition) {
            //提供交换数据方法
            ((StringReorderAdapter) getAdapter()).moveItem(dragPosition, tempPosition);
            //交换两个Item的可见性
            swapItemVisibility(dragPosition, tempPosition);
        }
        dragPosition = tempPosition;
    }

    /**
     * 显示原位置的Item，隐藏新位置的Item
     */
    private void swapItemVisibility(int dragPosition, int tempPosition) {
        getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(View.VISIBLE);
        getChildAt(tempPosition - getFirstVisiblePosition()).setVisibility(View.INVISIBLE);
    }

    /**
     * 结束拖拽
     */
    public void stopDrag() {
        // Does nothing when no floating image is shown.
        if (dragView != null) {
            windowManager.removeView(dragView);//移除ImageView
            dragView = null;
        }
    }
}
