/*
 * Stand-in for RuleView 0.0.1 (com.zjun.widget.RuleView), which Maven Central does not serve. A
 * horizontal ruler: setValue(min, max, current, unit, perCount) lays out one tick per unit between
 * min and max, every perCount-th tick long and labelled; the current value sits under a centre
 * line. Dragging sideways moves the ruler; on release it settles on the nearest tick. Like the
 * library it counts in tenths (one decimal place), and it tells the OnValueChangedListener each
 * new value, including the one setValue puts in place.
 */
package com.zjun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RuleView extends View {

    /** Hears each value the ruler settles on or passes. */
    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }

    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;
    private int minNumber = 0;
    private int maxNumber = 1000;
    private int unitNumber = 10;
    private int perCount = 10;
    /** Ticks from min to the centre line; fractional while dragging. */
    private float offset;
    private int currentNumber;
    private float lastX;
    private OnValueChangedListener listener;

    public RuleView(Context context) {
        this(context, null);
    }

    /**
     * This stub never reads styled attributes from attrs, unlike RuleView, which takes its look
     * from them.
     */
    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(8);
        line.setColor(0xFF999999);
        line.setStrokeWidth(dp(1));
        label.setColor(0xFF333333);
        label.setTextSize(dp(12));
        label.setTextAlign(Paint.Align.CENTER);
        indicator.setColor(0xFF4CAF50);
        indicator.setStrokeWidth(dp(3));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float minValue, float maxValue, float curValue, float unit, int perCount) {
        minNumber = Math.round(minValue * 10);
        maxNumber = Math.round(maxValue * 10);
        unitNumber = Math.max(1, Math.round(unit * 10));
        this.perCount = Math.max(1, perCount);
        offset = Math.round((curValue * 10 - minNumber) / unitNumber);
        settle(true);
        invalidate();
    }

    public float getCurrentValue() {
        return currentNumber / 10f;
    }

    private int tickCount() {
        return (maxNumber - minNumber) / unitNumber;
    }

    /** Keeps the offset on the ruler, and tells the listener when the nearest tick changes (or always). */
    private void settle(boolean always) {
        offset = Math.max(0, Math.min(tickCount(), offset));
        int number = minNumber + Math.round(offset) * unitNumber;
        boolean changed = number != currentNumber;
        currentNumber = number;
        if ((changed || always) && listener != null) {
            listener.onValueChanged(getCurrentValue());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) dp(80), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                setPressed(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset -= (event.getX() - lastX) / gap;
                lastX = event.getX();
                settle(false);
                invalidate();
                return true;
            // Release settles on the nearest tick at once, with no fling; RuleView first keeps
            // scrolling with the finger's velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                offset = Math.round(offset);
                settle(false);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float height = getHeight();
        int first = Math.max(0, (int) Math.floor(offset - cx / gap));
        int last = Math.min(tickCount(), (int) Math.ceil(offset + cx / gap));
        for (int i = first; i <= last; i++) {
            float x = cx + (i - offset) * gap;
            boolean longTick = i % perCount == 0;
            canvas.drawLine(x, 0, x, height * (longTick ? 0.45f : 0.25f), line);
            if (longTick) {
                int number = minNumber + i * unitNumber;
                String text = number % 10 == 0 ? String.valueOf(number / 10) : String.valueOf(number / 10f);
                canvas.drawText(text, x, height * 0.75f, label);
            }
        }
        canvas.drawLine(cx, 0, cx, height * 0.55f, indicator);
    }
}
