/*
 * Draws a light grey divider under every child of a vertical RecyclerView. getItemOffsets reserves
 * dividerHeight pixels below each item, and onDraw paints a rectangle into exactly that gap,
 * spanning the parent's width inside its padding.
 */
package com.example.why.leadingperson.activity.keep_health.personal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的分隔线：每个条目下方留 1dp，画成浅灰色的线
 */
public class SimpleDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final Paint paint = new Paint();

    public SimpleDecoration(Context context) {
        // Converts one density-independent pixel to pixels by truncation; for example, density
        // 2.75 gives 2, while density 0.75 would give 0, so the max keeps the divider at least 1
        // pixel tall.
        dividerHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the gap, including the last one, so a divider also appears below the
        // final row.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle starts at the child's bottom edge, which is the top of the gap
            // reserved in getItemOffsets.
            float top = child.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
