/*
 * Stand-in for LabelView v1.1.x (com.lid.lib.LabelView), not served by Maven Central (JitPack
 * only). A TextView shown as a ribbon across a corner of another view: setTargetView puts the
 * target in a FrameLayout (in its place and with its layout params, unless its parent already is
 * a FrameLayout) and lays this label over it, turned 45 degrees, `distance` dp from the corner.
 */
package com.lid.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LabelView extends TextView {

    public enum Gravity { LEFT_TOP }

    private int distancePx = -1;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
        int pad = dp(2);
        setPadding(0, pad, 0, pad);
        setMaxLines(1);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * gravity is never read, so the label always crosses the top-left corner, which is also the
     * only Gravity value declared here.
     */
    public void setTargetView(View target, int distance, Gravity gravity) {
        if (!(target.getParent() instanceof ViewGroup)) {
            return;
        }
        distancePx = dp(distance);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        FrameLayout frame;
        if (target.getParent() instanceof FrameLayout) {
            frame = (FrameLayout) target.getParent();
            // A label set again on the same target replaces the earlier one.
            for (int i = frame.getChildCount() - 1; i >= 0; i--) {
                if (frame.getChildAt(i) instanceof LabelView) {
                    frame.removeViewAt(i);
                }
            }
        } else {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, lp);
        }
        frame.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (distancePx >= 0) {
            // Long enough to cross the corner edge to edge (the frame clips the ends).
            int h = getMeasuredHeight();
            int w = (int) ((distancePx + h) * 2 * Math.sqrt(2)) + h * 2;
            if (getMeasuredWidth() < w) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (distancePx >= 0) {
            // The ribbon's middle line is x + y = k, at distance + half its height from the corner.
            float w = getWidth(), h = getHeight();
            float k = (float) (Math.sqrt(2) * (distancePx + h / 2));
            setPivotX(w / 2);
            setPivotY(h / 2);
            setRotation(-45);
            setTranslationX(k / 2 - w / 2);
            setTranslationY(k / 2 - h / 2);
        }
    }
}
