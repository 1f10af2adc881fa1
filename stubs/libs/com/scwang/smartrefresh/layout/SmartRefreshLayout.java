/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * Maven Central does not serve (only the incompatible 2.x kernel under com.scwang.smart.refresh).
 *
 * A ViewGroup that wraps its content child (the first child from XML) between a text header and a
 * text footer, in the manner of the library's classic header and footer. A user's pull down on
 * content that cannot scroll further up opens the header; released past the header's height it
 * refreshes and calls OnRefreshListener.onRefresh. A pull up at the bottom does the same for
 * load-more while load-more is enabled and not marked "no more data". autoRefresh()/autoLoadMore()
 * start the same refresh/load-more from code (posted to the main looper, as the library's are), so
 * a test or the phone console can trigger them the way a pull would. finishRefresh/finishLoadMore
 * show the outcome, then close the header/footer and return to the idle state.
 * As in 1.1.x: a load-more listener enables load-more unless setEnableLoadMore was called, a new
 * refresh clears "no more data", and with no listener a refresh/load-more ends by itself.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulls come only from touch events this layout intercepts, unlike the library's class, which also
 * implements NestedScrollingParent and takes pulls from nested scrolling.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private enum State { NONE, PULL_DOWN, RELEASE_TO_REFRESH, REFRESHING, REFRESH_FINISH,
        PULL_UP, RELEASE_TO_LOAD, LOADING, LOAD_FINISH }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int touchSlop;

    private State state = State.NONE;
    private float spinner; // > 0: header pulled open by this much; < 0: footer
    private ValueAnimator animator;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private long openedAt;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    private float dragStartY;

    /**
     * Only the XML constructor exists, and no srl attributes are read; the library also has a
     * Context-only constructor and reads srlEnableRefresh, srlEnableLoadMore and the like.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = edge(context);
        footer = edge(context);
        addView(header);
        addView(footer);
    }

    private TextView edge(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xff666666);
        view.setVisibility(INVISIBLE);
        return view;
    }

    /** The content: the first child that is not the header or the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = 0, height = 0;
        View content = content();
        if (content != null) {
            measureChildWithMargins(content, widthSpec, 0, heightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec);
        int edgeWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY);
        header.measure(edgeWidth, edgeHeight);
        footer.measure(edgeWidth, edgeHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        View content = content();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        header.layout(0, -headerHeight, width, 0);
        footer.layout(0, height, width, height + headerHeight);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    // ---- the user's pull ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        if (dragging) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    pullTo((event.getY() - dragStartY) / 2);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    release();
                    break;
            }
        }
        return true;
    }

    /** Decides, from the down point and the moves, whether this layout takes over the gesture. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && state == State.NONE && Math.abs(dy) > touchSlop) {
                    pullingDown = dy > 0;
                    if (dy > 0 && enableRefresh && !canScroll(-1)) {
                        dragging = true;
                    } else if (dy < 0 && enableLoadMore && !canScroll(1)) {
                        dragging = true;
                    }
                    dragStartY = downY + (dy > 0 ? touchSlop : -touchSlop);
                }
                break;
        }
        return dragging;
    }

    private boolean canScroll(int direction) {
        View content = content();
        View scrollable = scrollable(content);
        View target = scrollable != null ? scrollable : content;
        return target != null && target.canScrollVertically(direction);
    }

    private static View scrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void pullTo(float offset) {
        float max = headerHeight * 2.5f;
        if (pullingDown) {
            offset = Math.max(0, Math.min(offset, max));
            state = offset >= headerHeight ? State.RELEASE_TO_REFRESH : State.PULL_DOWN;
            // The texts are fixed here, where the library's ClassicsHeader and ClassicsFooter take
            // them from resources, and the header also shows an arrow, a progress icon and the
            // last update time.
            header.setText(state == State.RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉可以刷新");
        } else {
            offset = Math.min(0, Math.max(offset, -max));
            state = -offset >= headerHeight && !noMoreData ? State.RELEASE_TO_LOAD : State.PULL_UP;
            footer.setText(noMoreData ? "没有更多数据了"
                    : state == State.RELEASE_TO_LOAD ? "释放立即加载" : "上拉加载更多");
        }
        moveSpinner(offset);
    }

    private void release() {
        if (state == State.RELEASE_TO_REFRESH) {
            startRefresh();
        } else if (state == State.RELEASE_TO_LOAD) {
            startLoadMore();
        } else if (state == State.PULL_DOWN || state == State.PULL_UP) {
            state = State.NONE;
            animateSpinner(0);
        }
    }

    // ---- the header/footer offset ----

    private void moveSpinner(float offset) {
        spinner = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setTranslationY(Math.max(offset, 0));
        footer.setTranslationY(Math.min(offset, 0));
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateSpinner(float to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, to);
        // Every rebound takes a fixed 250 ms, while the library's rebound duration defaults to 300
        // ms and can be changed.
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Float) a.getAnimatedValue()));
        animator.start();
    }

    // ---- refresh ----

    private void startRefresh() {
        state = State.REFRESHING;
        noMoreData = false;
        openedAt = SystemClock.uptimeMillis();
        header.setText("正在刷新...");
        animateSpinner(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            handler.postDelayed(() -> finishRefresh(true), 3000);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (state != State.NONE || !enableRefresh) {
            return false;
        }
        handler.post(() -> {
            if (state == State.NONE && enableRefresh) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == State.REFRESHING) {
            state = State.REFRESH_FINISH;
            header.setText(success ? "刷新完成" : "刷新失败");
            // The outcome stays in view for a moment, at least 300 ms after the header opened.
            long shown = Math.max(0, 300 - (SystemClock.uptimeMillis() - openedAt));
            // The outcome stays 200 ms beyond that minimum before closing, while the library's
            // classic header keeps it in view 500 ms by default.
            handler.postDelayed(this::close, shown + 200);
        }
        return this;
    }

    // ---- load more ----

    private void startLoadMore() {
        state = State.LOADING;
        openedAt = SystemClock.uptimeMillis();
        footer.setText("正在加载...");
        animateSpinner(-headerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            handler.postDelayed(() -> finishLoadMore(true), 2000);
        }
    }

    @Override
    public boolean autoLoadMore() {
        if (state != State.NONE || !enableLoadMore || noMoreData) {
            return false;
        }
        handler.post(() -> {
            if (state == State.NONE && enableLoadMore && !noMoreData) {
                startLoadMore();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(() -> finishLoadMore(true), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoad(success, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoad(true, true);
    }

    private RefreshLayout finishLoad(boolean success, boolean noMore) {
        if (noMore) {
            noMoreData = true;
        }
        if (state == State.LOADING) {
            state = State.LOAD_FINISH;
            footer.setText(noMoreData ? "没有更多数据了" : success ? "加载完成" : "加载失败");
            long shown = Math.max(0, 300 - (SystemClock.uptimeMillis() - openedAt));
            handler.postDelayed(this::close, shown + 200);
        }
        return this;
    }

    private void close() {
        if (state == State.REFRESH_FINISH || state == State.LOAD_FINISH) {
            state = State.NONE;
            animateSpinner(0);
        }
    }

    // ---- switches and listeners ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
