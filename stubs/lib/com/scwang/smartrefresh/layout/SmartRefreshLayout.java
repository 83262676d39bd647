// Stand-in for SmartRefreshLayout 1.x: a layout around one content view. Pulling the content down
// past the header and letting go calls onRefresh; scrolling it to its end, or pulling it up there
// past the footer, calls onLoadMore while load-more is on; the finish calls end either state.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSet;
    private boolean noMoreData;

    private int state = STATE_NONE;
    /** How far the content is moved: above 0 pulled down, below 0 pulled up. */
    private int offset;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    private int lastScrollPosition;
    private ValueAnimator animator;
    private final int touchSlop;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            onContentScrolled();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs reaches only ViewGroup, so the library's XML switches such as srlEnableRefresh or
     * srlEnableLoadMore are not read in this stub and must be set in code instead.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only the first child becomes the content; the library also accepts a header and footer
     * declared as child views in XML, while this stub measures any further children but never lays
     * them out or uses them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (footer == null) {
            setRefreshFooter(new BallPulseFooter(getContext()));
        }
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Turns load-more on as well, unless setEnableLoadMore has decided it. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSet) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSet = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData && state == STATE_LOADING) {
            finishLoadMore();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            header.onFinish(success);
            animateTo(0, 300);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            footer.onFinish(success);
            animateTo(0, 0);
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width), getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (header != null) {
            View view = header.getView();
            view.layout(0, -view.getMeasuredHeight(), width, 0);
        }
        if (footer != null) {
            View view = footer.getView();
            int top = footer.getSpinnerStyle() == SpinnerStyle.Scale ? height - view.getMeasuredHeight() : height;
            view.layout(0, top, width, top + view.getMeasuredHeight());
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY() - downY);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                startDragIfPulled(dy);
                if (dragging) {
                    offset = pullingDown ? (int) Math.max(0, (dy - touchSlop) / 2) : (int) Math.min(0, (dy + touchSlop) / 2);
                    applyOffset();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pullingDown && offset >= header.getView().getMeasuredHeight()) {
                        startRefresh();
                    } else if (!pullingDown && -offset >= footer.getView().getMeasuredHeight()) {
                        startLoadMore();
                    } else {
                        animateTo(0, 0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfPulled(float dy) {
        if (dragging || state != STATE_NONE || offset != 0 || header == null || footer == null) {
            return;
        }
        if (dy > touchSlop && canPullDown()) {
            dragging = true;
            pullingDown = true;
        } else if (dy < -touchSlop && canPullUp()) {
            dragging = true;
            pullingDown = false;
        }
        if (dragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean canPullDown() {
        View target = scrollTarget();
        return enableRefresh && (target == null || !target.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View target = scrollTarget();
        return enableLoadMore && !noMoreData && (target == null || !target.canScrollVertically(1));
    }

    /** Scrolling the content itself to its end starts a load, as a pull up there would. */
    private void onContentScrolled() {
        View target = scrollTarget();
        if (target == null) {
            return;
        }
        int position = scrollPosition(target);
        boolean moved = position != lastScrollPosition;
        lastScrollPosition = position;
        if (moved && state == STATE_NONE && offset == 0 && footer != null && target.canScrollVertically(-1) && canPullUp()) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        animateTo(header.getView().getMeasuredHeight(), 0);
        header.onStartAnimator();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        animateTo(-footer.getView().getMeasuredHeight(), 0);
        footer.onStartAnimator();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void animateTo(int target, long delay) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    private void applyOffset() {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            View view = header.getView();
            view.setTranslationY(offset);
            if (offset > 0 && dragging) {
                notifyMoving(header, offset);
            }
        }
        if (footer != null) {
            View view = footer.getView();
            if (footer.getSpinnerStyle() == SpinnerStyle.Scale) {
                view.setPivotY(view.getMeasuredHeight());
                view.setScaleY(offset < 0 && view.getMeasuredHeight() > 0 ? Math.min(1f, -offset / (float) view.getMeasuredHeight()) : 0f);
            } else {
                view.setTranslationY(offset);
            }
            if (offset < 0 && dragging) {
                notifyMoving(footer, -offset);
            }
        }
    }

    private static void notifyMoving(RefreshInternal internal, int distance) {
        int height = internal.getView().getMeasuredHeight();
        if (height > 0) {
            internal.onMoving(distance / (float) height, distance >= height);
        }
    }

    /** The content, or the first shown list or scroll view inside it. */
    private View scrollTarget() {
        View target = content == null ? null : findScrollable(content);
        return target != null ? target : content;
    }

    private static View findScrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    View found = findScrollable(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private static int scrollPosition(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            View first = list.getChildAt(0);
            return first == null ? 0 : list.getFirstVisiblePosition() * 100000 - first.getTop();
        }
        if (view instanceof ScrollingView) {
            return ((ScrollingView) view).computeVerticalScrollOffset();
        }
        return view.getScrollY();
    }
}
