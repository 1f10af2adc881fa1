/*
 * Drags the vertical panel down by changing its translationY, clamped between 0 (fully shown) and
 * the offset where only the first child stays visible. Interception takes a gesture over once it
 * moves past the touch slop. The touch handler then moves the panel by each raw-Y step and, on
 * release, animates it to the nearer end.
 */
package com.example.why.leadingperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可上拉/下拉的面板（运动轨迹页底部的数据面板）：竖直排列子 view，
 * 向下拖动收起到只露出第一个子 view，向上拖动展开，松手后停在较近的一端。一开始是展开的。
 */
public class PullUpDragLayout extends LinearLayout {

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public PullUpDragLayout(Context context) {
        this(context, null);
    }

    public PullUpDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    //收起时向下移动的距离
    private float collapsedOffset() {
        View first = getChildAt(0);
        // This is the height below the first child's bottom: a 600px panel whose first child ends
        // at 120px collapses by 480px. With no child, the panel cannot move.
        return first == null ? 0 : Math.max(0, getHeight() - first.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getRawY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the translation moves the view under the
                // finger, which would skew view-local Y values.
                float y = getTranslationY() + event.getRawY() - lastY;
                setTranslationY(Math.max(0, Math.min(collapsedOffset(), y)));
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float offset = collapsedOffset();
                // Past half the offset the panel collapses, otherwise it expands: with an offset
                // of 480, a translation of 300 goes to 480.
                animate().translationY(getTranslationY() > offset / 2 ? offset : 0).setDuration(200).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
