/*
 * Stand-in for BubbleView 1.0.x's BubbleTextView (com.github.library.bubbleview), not served by
 * Maven Central (JitPack only). A TextView drawn on a speech bubble: a rounded light-grey panel
 * with a small arrow at its top-left, as a reply under a comment.
 */
package com.github.library.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class BubbleTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bubble = new Path();
    private final float arrow;
    private final float corner;

    /**
     * The bubble XML attributes that the library reads, such as arrow location, arrow size and
     * bubble colour, are ignored here: the bubble is always light grey with its arrow on top.
     */
    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrow = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        corner = arrow;
        paint.setColor(0xfff0f0f0);
        setPadding(getPaddingLeft() + (int) arrow, getPaddingTop() + (int) (arrow * 2),
                getPaddingRight() + (int) arrow, getPaddingBottom() + (int) arrow);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        bubble.reset();
        bubble.addRoundRect(new RectF(0, arrow, w, h), corner, corner, Path.Direction.CW);
        bubble.moveTo(arrow * 2, arrow);
        bubble.lineTo(arrow * 3, 0);
        bubble.lineTo(arrow * 4, arrow);
        bubble.close();
        canvas.drawPath(bubble, paint);
        super.onDraw(canvas);
    }
}
