/*
 * Draws a 300-degree arc with round caps, stroked with a sweep gradient between two resource
 * colours and inset so the whole stroke stays inside the view. The gradient and the arc bounds are
 * built on the first onDraw and reused after that. So setStrokePx must be called before the first
 * draw, and later changes to size or stroke width do not move them.
 */
package com.example.why.leadingperson.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.example.why.leadingperson.R;

public class PbView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStrokePx;

    /**
     * Odd widths are rounded up to the next even number, so 5 becomes 6. This keeps mStrokePx / 2
     * in onDraw exact, and the inset is exactly half the stroke.
     */
    public void setStrokePx(int mStrokePx) {
        if (mStrokePx % 2 == 0) {
            this.mStrokePx = mStrokePx;
        } else {
            this.mStrokePx = mStrokePx + 1;
        }
    }

    public PbView(Context context, AttributeSet attrs) {
        super(context, attrs);

        colors = new int[]{
                ContextCompat.getColor(context, R.color.colorWhiteA87),
                ContextCompat.getColor(context, R.color.colorPb)
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    int[] colors;
    SweepGradient gradient;
    RectF rectF;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The gradient centre uses this one value for both x and y, taken from the width alone.
        // For example, width 100 with stroke 6 gives a centre of (47, 47).
        int rX = (canvas.getWidth() - mStrokePx) / 2;

        if (gradient == null) {
            gradient = new SweepGradient(rX, rX, colors, null);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setShader(gradient);
        mPaint.setStrokeWidth(mStrokePx);
        mPaint.setStrokeCap(Paint.Cap.ROUND);


        /**
         * 考虑线宽
         * 这里要/2  需按照中间标准来计算
         */

        if (rectF == null) {
            // With stroke 6 on a 100x100 canvas the bounds are (3, 3, 97, 97). The stroke spreads
            // 3 px either side of the path, so it just reaches the edges.
            rectF = new RectF(mStrokePx / 2, mStrokePx / 2,
                    canvas.getWidth() - (mStrokePx / 2), canvas.getHeight() - (mStrokePx / 2));
        }


        // The sweep starts at 0 degrees, the three o'clock position, and runs 300 degrees
        // clockwise, leaving a 60-degree gap. useCenter false draws only the curved outline, not a
        // wedge.
        canvas.drawArc(rectF, 0, 300, false, mPaint);

    }

}
