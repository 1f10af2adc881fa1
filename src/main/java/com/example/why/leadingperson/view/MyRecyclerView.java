/*
 * RecyclerView that stops intercepting a gesture once it moves mostly sideways past the touch
 * slop, which leaves horizontal scrolling to child views such as a header carousel. The down
 * position is stored on ACTION_DOWN, and every later move is compared against it.
 */
package com.example.why.leadingperson.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 列表头部带横向滑动控件（轮播图、横向列表）的 RecyclerView：横向滑动时不拦截，
 * 交给头部控件处理，竖向滑动才由列表滚动。
 */
public class MyRecyclerView extends RecyclerView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                // For example, with a slop of 16, a move with dx 30 and dy 10 counts as horizontal
                // and is not intercepted; a move with dx 10 and dy 30 goes on to the normal check.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
